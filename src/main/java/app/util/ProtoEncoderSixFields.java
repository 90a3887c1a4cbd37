/*
 * At class load, runs e_2.A once on a chain that starts from FieldBuilder(1) and alternates e_2.t
 * over MessageType.class with e_2.h over 2 through 6. The singleton's encode never returns
 * normally.
 */
package app.util;

import androidx.datastore.preferences.protobuf.e_2;
import encoding.ObjectEncoder;

public final class ProtoEncoderSixFields implements ObjectEncoder {
    public static final ProtoEncoderSixFields INSTANCE = new ProtoEncoderSixFields();

    @Override
    public final void encode(Object source, Object target) {
        // Throws what e_2.j returns for the source; a null return would raise NullPointerException
        // at the throw.
        throw e_2.j(source);
    }

    static {
        // The innermost call runs first, so e_2.h sees 2 before 3 and 6 last, followed by one
        // outer e_2.t.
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
                        ), 6
                    )
                )
        );
    }
}
