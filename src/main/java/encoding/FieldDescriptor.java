package encoding;

import java.util.Map;

/**
 * Names one field of an encoded record, together with its properties keyed by annotation type
 * (for a protobuf record, the field's tag under app.util.MessageType).
 */
public final class FieldDescriptor {

    public final String name;
    public final Map<Class<?>, Object> properties;

    public FieldDescriptor(String name, Map<Class<?>, Object> properties) {
        this.name = name;
        this.properties = properties;
    }
}
