package loaders;

/**
 * The settings a wrapped loader is made with (kind 7, the only one used).
 */
public final class LoaderOptions {

    public final int kind;

    public LoaderOptions(int kind) {
        this.kind = kind;
    }
}
