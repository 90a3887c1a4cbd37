package load;

/**
 * The options an image load or encode runs with; the encoders here need none of their own.
 */
public final class Options {
}
