package nl.garlatro.app.utils;

/**
 * The top-bar actions of the cart screen: the shared five of ActionListener, plus opening the
 * navigation drawer (onMenu) and going back (e).
 */
public interface HeaderListener extends ActionListener {
    void onMenu();

    void e();
}
