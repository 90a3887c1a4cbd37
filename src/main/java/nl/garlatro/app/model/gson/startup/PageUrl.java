package nl.garlatro.app.model.gson.startup;

/**
 * The menu item types under the name CartFragment uses.
 */
public abstract class PageUrl {

    /** MenuItem2.MenuType as CartFragment names it. */
    public interface Type {
        MenuItem2.MenuType URL_CART = MenuItem2.MenuType.URL_CART;
    }
}
