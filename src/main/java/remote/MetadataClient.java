package remote;

/**
 * Keeps the Remote Config fetch metadata (last fetch status and times).
 */
public interface MetadataClient {
}
