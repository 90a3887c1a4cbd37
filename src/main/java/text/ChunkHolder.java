package text;

/**
 * Text being gathered in a borrowed StringBuilder; the builder is dropped once its text is taken.
 */
public final class ChunkHolder {

    public StringBuilder builder;
}
