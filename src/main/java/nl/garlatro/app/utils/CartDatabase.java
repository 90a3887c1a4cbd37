package nl.garlatro.app.utils;

import android.content.ContentValues;
import android.content.Context;

import java.util.ArrayList;

/**
 * The enterprise_db helper under the name the cart page and the recently purchased list use: the
 * cart lines and gifts, and the refresh of a line's variant, prices and images from the shop.
 */
public class CartDatabase extends FavoritesDatabase {

    public CartDatabase(Context context) {
        super(context);
    }

    public int getProductCount() {
        return getCartCount();
    }

    public void removeGifts() {
        deleteGifts();
    }

    /**
     * Moves a cart line to another variant and selection of option values, with a new quantity.
     */
    public void updateVariant(long productId, String variantId, String newVariantId,
            ArrayList optionIds, ArrayList newOptionIds, ArrayList newOptionValues, int quantity,
            boolean notify) {
        ContentValues values = new ContentValues();
        values.put("product_selected_variant_id", newVariantId);
        values.put("product_selected_options_ids", join(newOptionIds));
        values.put("product_selected_options_values", join(newOptionValues));
        values.put("product_quantity", quantity);
        updateLine(values, productId, variantId, optionIds, notify);
    }

    /**
     * Stores a cart line's prices, including and excluding VAT, and its prices before discount.
     */
    public void updatePrices(long productId, String variantId, ArrayList optionIds,
            double price, double priceEx, double originalPrice, double originalPriceEx) {
        ContentValues values = new ContentValues();
        values.put("product_price", price);
        values.put("product_price_ex", priceEx);
        values.put("product_original_price", originalPrice);
        values.put("product_original_price_ex", originalPriceEx);
        updateLine(values, productId, variantId, optionIds, true);
    }

    /**
     * Stores a cart line's product images and the image of its variant.
     */
    public void updateImages(long productId, String variantId, ArrayList optionIds,
            String imageUrl, String imageUrlSmall, String variantImageUrl) {
        ContentValues values = new ContentValues();
        values.put("product_image_url", imageUrl);
        values.put("product_image_url_small", imageUrlSmall);
        values.put("product_image_url_variant", variantImageUrl);
        updateLine(values, productId, variantId, optionIds, true);
    }
}
