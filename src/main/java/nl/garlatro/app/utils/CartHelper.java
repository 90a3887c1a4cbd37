package nl.garlatro.app.utils;

import android.content.Context;

import java.util.ArrayList;

import nl.garlatro.app.model.CartItem;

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

    /**
     * Stores the item as it is (the chosen gift, with its variant, options and quantity set).
     */
    public void addItem(CartItem item) {
        insertItem(item);
    }

    /**
     * The product lines, in the order they were added.
     */
    public ArrayList<CartItem> getCartProducts() {
        return cartLines(false);
    }

    public ArrayList<CartItem> getGiftProducts() {
        return cartLines(true);
    }
}
