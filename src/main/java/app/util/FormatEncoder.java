/*
 * Encodes a FormatRecord by writing its format value under one field descriptor named "format".
 * That descriptor is built once, when the class loads, from a FieldBuilder created with 1.
 */
package app.util;

import java.io.IOException;
import java.util.HashMap;

import androidx.datastore.preferences.protobuf.e_2;
import collect.ViewInflater;
import encoding.FieldDescriptor;
import encoding.ObjectEncoder;
import encoding.ObjectEncoderContext;

public final class FormatEncoder implements ObjectEncoder {
    public static final FormatEncoder INSTANCE = new FormatEncoder();
    public static final FieldDescriptor FORMAT_FIELD;

    @Override
    public final void encode(Object record, Object context) throws IOException {
        FormatRecord formatRecord = (FormatRecord) record;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        // Both arguments are cast without checks, so any other record or context type fails with
        // ClassCastException.
        encoderContext.add(FORMAT_FIELD, formatRecord.format);
    }

    static {
        FieldBuilder builder = new FieldBuilder(1);
        HashMap properties = e_2.t(MessageType.class, builder);
        // The properties map from e_2.t is passed through ViewInflater.wrap before the descriptor
        // is built.
        FORMAT_FIELD = new FieldDescriptor("format", ViewInflater.wrap(properties));
    }
}
