package app.util;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a field of an encoded telemetry record as a protobuf field. The encoders store a
 * {@link FieldBuilder} under this type in each field's property map; its tag is the field number.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface MessageType {

    /**
     * The protobuf field number.
     */
    int tag();
}
