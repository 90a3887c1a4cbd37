package engine;

/**
 * A loaded resource (an image, a drawable) that can be handed out.
 */
public interface Resource {

    Object get();
}
