/*
 * At class load, passes e_2.A one chain: FieldBuilder(1), e_2.t with MessageType.class, e_2.h with
 * 2, then e_2.t again. encode never returns normally; it throws e_2.j's result for the source.
 */
package app.util;

import androidx.datastore.preferences.protobuf.e_2;
import encoding.ObjectEncoder;

public final class ProtoEncoderOneFieldC implements ObjectEncoder {
    public static final ProtoEncoderOneFieldC INSTANCE = new ProtoEncoderOneFieldC();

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
