package sources;

/**
 * Where Remote Config values of one kind come from (the active, fetched or default config).
 */
public interface ConfigSource {
}
