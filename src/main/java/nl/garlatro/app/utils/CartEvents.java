package nl.garlatro.app.utils;

import android.util.Log;

/**
 * Called after every write to the cart table (products_shoppingcart_table) while the writer still
 * holds the database helper. No screen listens; each reads the cart again when it needs it, so the
 * change is only written to the log.
 */
public final class CartEvents {

    private CartEvents() {
    }

    public static void notifyChanged() {
        Log.d("enterprise_db", "products_shoppingcart_table changed");
    }
}
