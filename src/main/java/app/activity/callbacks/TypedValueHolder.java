/*
 * Holds a ValueSource together with an int mode; both fields are final and set only by the
 * constructor.
 */
package app.activity.callbacks;

import values.ValueSource;

public final class TypedValueHolder {
    public final ValueSource source;
    public final int mode;

    public TypedValueHolder(ValueSource source, int mode) {
        this.mode = mode;
        this.source = source;
    }
}
