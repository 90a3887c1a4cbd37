package encoding;

/**
 * The options a {@link DataEncoder} writes with; the stream encoder needs none.
 */
public final class EncodeOptions {
}
