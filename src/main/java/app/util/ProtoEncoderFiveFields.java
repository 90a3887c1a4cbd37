/*
 * At class load, passes a chain to e_2.A. The chain begins with FieldBuilder(1) and alternates
 * e_2.t over MessageType.class with e_2.h over 2 through 5. The singleton's encode never returns
 * normally.
 */
package app.util;

import androidx.datastore.preferences.protobuf.e_2;
import encoding.ObjectEncoder;

public final class ProtoEncoderFiveFields implements ObjectEncoder {
    public static final ProtoEncoderFiveFields INSTANCE = new ProtoEncoderFiveFields();

    @Override
    public final void encode(Object source, Object target) {
        // Throws what e_2.j returns for the source; a null return becomes a NullPointerException
        // at the throw.
        throw e_2.j(source);
    }

    static {
        // Evaluation runs inside out, so e_2.h with 2 runs first and with 5 last.
        e_2.A(
                e_2.t(MessageType.class,
                    e_2.h(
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
                        ), 5
                    )
                )
        );
    }
}
