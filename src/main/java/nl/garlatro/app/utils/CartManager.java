package nl.garlatro.app.utils;

import android.content.Context;

/**
 * The enterprise_db helper under the name the product list and the cart page use: the cart lines
 * and gifts, and the wishlist the list's heart buttons toggle.
 */
public class CartManager extends FavoritesDatabase {

    public CartManager(Context context) {
        super(context);
    }

    /**
     * Whether the product is on the wishlist: the list's heart button shows and toggles with this
     * and isInCart, removeProduct and addProduct(product).
     */
    public boolean containsProduct(long productId) {
        return isFavorite(productId);
    }

    public boolean isInCart(long productId) {
        return isFavorite(productId);
    }

    public void removeProduct(long productId) {
        removeFavorite(productId);
    }

    /**
     * Drops the gifts; the cart page does so when its last product line is removed.
     */
    public void clearStoredItems() {
        deleteGifts();
    }

    // The two badge counts: first the wishlist badge, then the cart badge.

    public int getItemsCount() {
        return getFavoriteCount();
    }

    public int getTotalQuantity() {
        return getCartCount();
    }
}
