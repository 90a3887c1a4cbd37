/*
 * At class load, builds a nested chain of e_2 calls once and exposes a singleton encoder whose
 * encode never returns normally. The chain starts from a FieldBuilder created with 1. It then
 * alternates e_2.t with MessageType.class and e_2.h with the integers 2 through 9, and the
 * outermost value goes to e_2.A.
 */
package app.util;

import androidx.datastore.preferences.protobuf.e_2;
import encoding.ObjectEncoder;

public final class ProtoEncoderEightFields implements ObjectEncoder {
    /**
     * Static initialisers run in source order, so INSTANCE exists before the static block runs.
     */
    public static final ProtoEncoderEightFields INSTANCE = new ProtoEncoderEightFields();

    @Override
    public final void encode(Object source, Object target) {
        // Throws whatever e_2.j returns for the source; a null return would surface as a
        // NullPointerException from the throw itself.
        throw e_2.j(source);
    }

    static {
        // Arguments are evaluated innermost first: FieldBuilder(1), then e_2.t, then e_2.h with 2,
        // and so on up to e_2.h with 9 and a final e_2.t. Adding a level means wrapping the
        // outside with the next integer.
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
                                ), 8
                            )
                        ), 9
                    )
                )
        );
    }
}
