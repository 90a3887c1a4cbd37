package encoding;

import java.io.IOException;

/**
 * The sink an {@link ObjectEncoder} writes a record's fields into, one named field at a time.
 */
public interface ObjectEncoderContext {

    /**
     * Writes value as the field that descriptor names, and returns this context for the next field.
     */
    ObjectEncoderContext add(FieldDescriptor descriptor, int value) throws IOException;
}
