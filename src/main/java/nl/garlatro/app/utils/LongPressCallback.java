/*
 * Single callback invoked when a long press is delivered.
 */
package nl.garlatro.app.utils;

public interface LongPressCallback {
    void onLongPress();
}
