/*
 * Five click callbacks to implement; onReset defaults to doing nothing.
 */
package nl.garlatro.app.utils;

public interface ActionListener {
    void onEdit();
    void onHide();
    void onLike();
    void onNext();
    void onWish();

    default void onReset() {}
}
