/*
 * At class load, runs e_2.A on e_2.t(MessageType.class, …) wrapped around e_2.h with 2 over an
 * innermost FieldBuilder(1). encode never returns normally; it throws what e_2.j returns for its
 * source.
 */
package app.util;

import androidx.datastore.preferences.protobuf.e_2;
import encoding.ObjectEncoder;

public final class ProtoEncoderOneField implements ObjectEncoder {
    public static final ProtoEncoderOneField INSTANCE = new ProtoEncoderOneField();

    @Override
    public final void encode(Object source, Object target) {
        throw e_2.j(source);
    }

    static {
        e_2.A(
                e_2.t(MessageType.class,
                    e_2.h(
                        e_2.t(MessageType.class,
                            new FieldBuilder(1)
                        ), 2
                    )
                )
        );
    }
}
