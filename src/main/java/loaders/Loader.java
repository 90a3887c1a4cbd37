package loaders;

/**
 * Loads the data of one kind of image model (a model loader).
 */
public interface Loader {
}
