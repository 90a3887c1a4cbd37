package nl.garlatro.app.utils;

import android.content.Context;

import app.model.Product;
import app.model.ProductVariantInfo;

import java.util.ArrayList;

import nl.garlatro.app.model.CartItem;

/**
 * The enterprise_db helper under the name the product list and the cart page use: the cart lines
 * and gifts, and the wishlist the list's heart buttons toggle.
 */
public class CartManager extends FavoritesDatabase {

    public CartManager(Context context) {
        super(context);
    }

    /**
     * Whether the product is on the wishlist: the list's heart button shows and toggles with this,
     * removeProduct and addProduct(product).
     */
    public boolean containsProduct(long productId) {
        return isFavorite(productId);
    }

    public void removeProduct(long productId) {
        removeFavorite(productId);
    }

    public void addProduct(Product product) {
        addFavorite(product);
    }

    public CartItem getItem(long productId, String variantId, ArrayList optionIds) {
        return findCartItem(productId, variantId, optionIds);
    }

    /**
     * Adds a product line with the variant and option values chosen for a list product; details
     * holds the product's variants.
     */
    public void addProductWithOptions(Product product, ProductVariantInfo details,
            String variantId, ArrayList optionIds, ArrayList optionValues, double taxRate,
            int quantity) {
        insertLine(product, details.getVariants(), variantId, optionIds, optionValues, taxRate,
                quantity);
    }

    /**
     * Adds a product line without variant or options.
     */
    public void addProduct(int quantity, Product product) {
        insertLine(product, null, "", new ArrayList<>(), new ArrayList<>(), 0.0, quantity);
    }

    public void removeItem(CartItem item, boolean notify) {
        deleteLine(item, false, notify);
    }

    public void removeGift(CartItem item) {
        deleteLine(item, true, true);
    }

    /**
     * The gifts.
     */
    public ArrayList<CartItem> getStoredItems() {
        return cartLines(true);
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
