package loaders;

/**
 * The registry of model loaders a {@link LoaderFactory} may build on.
 */
public interface LoaderRegistry {
}
