package remote;

/**
 * Fetches Remote Config from its back end; the realtime handler asks it for a new fetch when the
 * config changed on the server.
 */
public interface ConfigFetcher {
}
