package nl.garlatro.app.utils;

/**
 * The top bar actions of the cart page: the bar's ActionListener, with the side menu button under
 * the name the cart page gives it (onMenu, which is the bar's onWish) and the back action e().
 */
public interface HeaderListener extends ActionListener {

    /** Opens the side menu. */
    void onMenu();

    /** Leaves the page. */
    void e();

    /** The bar's side menu button. */
    @Override
    default void onWish() {
        onMenu();
    }
}
