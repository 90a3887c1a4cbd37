/*
 * Holds one WatchedFormField in a final field, set once at construction.
 */
package nl.garlatro.app.utils;

public final class WatchedFormFieldHolder {
    public final WatchedFormField field;

    public WatchedFormFieldHolder(WatchedFormField field) {
        this.field = field;
    }
}
