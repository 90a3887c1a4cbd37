/*
 * Reports a selected position. onReset is optional and does nothing unless it is overridden.
 */
package nl.garlatro.app.utils;

public interface IndexCallback {
    void onSelected(int position);
    default void onReset(){}
}
