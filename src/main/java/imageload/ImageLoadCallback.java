package imageload;

/**
 * A Glide request listener with the two outcomes the home rows act on: the image is ready, or
 * the load failed and the target was cleared. It is handed to the obfuscated request builder as
 * the shortened listener f1.e_2, whose a(resource) and b() go on to these two.
 */
public interface ImageLoadCallback extends f1.e_2 {

    void onResourceReady(Object resource);

    void onLoadCleared();

    @Override
    default void a(Object resource) {
        onResourceReady(resource);
    }

    @Override
    default void b() {
        onLoadCleared();
    }
}
