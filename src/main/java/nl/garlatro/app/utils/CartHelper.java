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
     * The product lines of the cart, gifts left out, in the order they were added.
     */
    public ArrayList<CartItem> getCartProducts() {
        return cartLines(false);
    }

    /**
     * The chosen gift lines.
     */
    public ArrayList<CartItem> getGiftProducts() {
        return cartLines(true);
    }
}
