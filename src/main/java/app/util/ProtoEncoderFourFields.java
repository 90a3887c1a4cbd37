/*
 * At class load, hands e_2.A a chain built from FieldBuilder(1), alternating e_2.t over
 * MessageType.class with e_2.h over 2, 3 and 4. The singleton's encode never returns normally.
 */
package app.util;

import androidx.datastore.preferences.protobuf.e_2;
import encoding.ObjectEncoder;

public final class ProtoEncoderFourFields implements ObjectEncoder {
    public static final ProtoEncoderFourFields INSTANCE = new ProtoEncoderFourFields();

    @Override
    public final void encode(Object source, Object target) {
        // Throws what e_2.j returns for the source; a null return becomes a NullPointerException.
        throw e_2.j(source);
    }

    static {
        e_2.A(
                e_2.t(MessageType.class,
                    e_2.h(
                        e_2.t(MessageType.class,
                            e_2.h(
                                e_2.t(MessageType.class,
                                    e_2.h(
                                        e_2.t(MessageType.class,
                                            new FieldBuilder(1)
                                        ), 2
                                    )
                                ), 3
                            )
                        ), 4
                    )
                )
        );
    }
}
