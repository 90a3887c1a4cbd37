package nl.garlatro.app.utils;

import android.content.Context;

/**
 * The enterprise_db helper under the name the gift picker and the order summary use: the cart
 * lines and the chosen gift.
 */
public class CartHelper extends FavoritesDatabase {

    public CartHelper(Context context) {
        super(context);
    }

    /**
     * Drops the chosen gift, before another one is added.
     */
    public void reset() {
        deleteGifts();
    }
}
