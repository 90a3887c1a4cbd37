/*
 * At class load, builds a chain once and passes it to e_2.A. It starts from FieldBuilder(1) and
 * alternates e_2.t over MessageType.class with e_2.h over the integers 2 through 7. The singleton
 * encoder's encode never returns normally.
 */
package app.util;

import androidx.datastore.preferences.protobuf.e_2;
import encoding.ObjectEncoder;

public final class ProtoEncoderSevenFields implements ObjectEncoder {
    /**
     * INSTANCE is initialised before the static block, since static initialisers run in source
     * order.
     */
    public static final ProtoEncoderSevenFields INSTANCE = new ProtoEncoderSevenFields();

    @Override
    public final void encode(Object source, Object target) {
        // Throws what e_2.j returns for the source; if that is null, the throw itself raises
        // NullPointerException.
        throw e_2.j(source);
    }

    static {
        // Evaluation is innermost first: FieldBuilder(1), e_2.t, e_2.h with 2, and so on outward
        // to e_2.h with 7 and a last e_2.t.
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
                        ), 7
                    )
                )
        );
    }
}
