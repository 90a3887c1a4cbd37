package nl.garlatro.app.utils;

import android.content.Context;

import java.util.ArrayList;

/**
 * The enterprise_db helper under the name the wishlist page uses: the wishlisted product ids it
 * loads, and the cart its products go to.
 */
public class WishlistStore extends ProductListStore {

    public WishlistStore(Context context) {
        super(context);
    }

    /**
     * The wishlisted product ids, the last added first.
     */
    public ArrayList<Long> getItems() {
        return favoriteIds();
    }

    /**
     * The product id when the product is on the wishlist, else null.
     */
    public Long findItem(long productId) {
        return isFavorite(productId) ? Long.valueOf(productId) : null;
    }

    /**
     * Empties the wishlist.
     */
    public void clear() {
        deleteFavorites();
    }
}
