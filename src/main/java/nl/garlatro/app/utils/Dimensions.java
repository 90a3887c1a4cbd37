package nl.garlatro.app.utils;

import android.content.Context;

/**
 * The enterprise_db helper under the name the wishlist screen uses for its two badge counts: the
 * top one goes to the wishlist (the top bar's item count and the wishlist tab), the bottom one to
 * the cart.
 */
public class Dimensions extends FavoritesDatabase {

    public Dimensions(Context context) {
        super(context);
    }

    /** The number of wishlisted products. */
    public int getTop() {
        return getFavoriteCount();
    }

    /** The number of cart lines. */
    public int getBottom() {
        return getCartCount();
    }
}
