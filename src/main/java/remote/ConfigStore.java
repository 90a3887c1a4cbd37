package remote;

/**
 * Keeps one Remote Config (the active one, or the defaults).
 */
public final class ConfigStore {

    private volatile FetchedConfig config;

    /**
     * The config kept, or null when there is none yet.
     */
    public FetchedConfig getConfig() {
        return config;
    }

    public void put(FetchedConfig config) {
        this.config = config;
    }
}
