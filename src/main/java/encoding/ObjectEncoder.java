package encoding;

import java.io.IOException;

/**
 * Writes the fields of one value into an encoder context, the way a Firebase encoders
 * ObjectEncoder does for the telemetry records the app's encoders (app.util.FormatEncoder and the
 * ProtoEncoder classes) describe.
 */
public interface ObjectEncoder {

    /**
     * Writes value into context, which is an {@link ObjectEncoderContext}.
     */
    void encode(Object value, Object context) throws IOException;
}
