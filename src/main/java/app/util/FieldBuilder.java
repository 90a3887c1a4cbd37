package app.util;

import java.lang.annotation.Annotation;

/**
 * A {@link MessageType} value made at run time for one field number, for the encoders that build
 * their field descriptors in code rather than reading annotations.
 */
public final class FieldBuilder implements MessageType {

    private final int tag;

    public FieldBuilder(int tag) {
        this.tag = tag;
    }

    @Override
    public int tag() {
        return tag;
    }

    @Override
    public Class<? extends Annotation> annotationType() {
        return MessageType.class;
    }
}
