package loaders;

/**
 * A loader made from its options alone (kind 1, the only one used).
 */
public final class WrappedLoader implements Loader {

    public final LoaderOptions options;

    public WrappedLoader(int kind, LoaderOptions options) {
        this.options = options;
    }
}
