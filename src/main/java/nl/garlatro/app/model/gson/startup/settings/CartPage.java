package nl.garlatro.app.model.gson.startup.settings;

/**
 * The cart page section under the name CartFragment uses.
 */
public abstract class CartPage extends CartPageSettings {

    /**
     * CartPageLayout as CartFragment names it; it is also the type of its variables, so
     * CartPageLayout implements it.
     */
    public interface Style {
        CartPageLayout CARTPAGE_2 = CartPageLayout.CARTPAGE_2;
        CartPageLayout CARTPAGE_4 = CartPageLayout.CARTPAGE_4;
        CartPageLayout CARTPAGE_5 = CartPageLayout.CARTPAGE_5;
        CartPageLayout CARTPAGE_9 = CartPageLayout.CARTPAGE_9;
        CartPageLayout CARTPAGE_10 = CartPageLayout.CARTPAGE_10;
    }
}
