package loaders;

/**
 * Builds a {@link Loader}, from the loaders already registered.
 */
public interface LoaderFactory {

    Loader buildLoader(LoaderRegistry registry);
}
