/*
 * At class load, hands e_2.A a chain from FieldBuilder(1) that alternates e_2.t over
 * MessageType.class with e_2.h over 2 and 3. encode never returns normally.
 */
package app.util;

import androidx.datastore.preferences.protobuf.e_2;
import encoding.ObjectEncoder;

public final class ProtoEncoderTwoFields implements ObjectEncoder {
    public static final ProtoEncoderTwoFields INSTANCE = new ProtoEncoderTwoFields();

    @Override
    public final void encode(Object source, Object target) {
        // Throws what e_2.j returns for the source; null would become a NullPointerException.
        throw e_2.j(source);
    }

    static {
        e_2.A(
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
                )
        );
    }
}
