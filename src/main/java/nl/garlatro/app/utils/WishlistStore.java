package nl.garlatro.app.utils;

import android.content.Context;

import app.model.Product;
import app.model.ProductVariantInfo;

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

    /**
     * Adds a product line without variant or options to the cart.
     */
    public void add(int quantity, Product product) {
        insertLine(product, null, "", new ArrayList<>(), new ArrayList<>(), 0.0, quantity);
    }

    /**
     * Adds a product line with the chosen variant and option values to the cart; variantInfo
     * holds the product's variants.
     */
    public void addWithOptions(Product product, ProductVariantInfo variantInfo, String variantId,
            ArrayList optionIds, ArrayList optionValues, double taxRate, int quantity) {
        insertLine(product, variantInfo.getVariants(), variantId, optionIds, optionValues,
                taxRate, quantity);
    }
}
