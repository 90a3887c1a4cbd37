package nl.garlatro.app.utils;

import android.content.ContentValues;
import android.content.Context;

import app.model.Product;
import app.model.ProductVariantInfo;

import java.util.ArrayList;

import nl.garlatro.app.model.CartItem;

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

    /**
     * The product lines, in the order they were added.
     */
    public ArrayList<CartItem> getProducts() {
        return cartLines(false);
    }

    public ArrayList<CartItem> getGifts() {
        return cartLines(true);
    }

    /**
     * The first product line of a product, whatever its variant, or null.
     */
    public CartItem findByProductId(long productId) {
        ArrayList<CartItem> items = cartItems("product_gift = 0 AND product_id = ?",
                String.valueOf(productId));
        return items.isEmpty() ? null : items.get(0);
    }

    /**
     * Adds a product line with the variant and option values chosen for a list product; details
     * holds the product's variants.
     */
    public void addVariant(Product product, ProductVariantInfo details, String variantId,
            ArrayList optionIds, ArrayList optionValues, double taxRate, int quantity) {
        insertLine(product, details.getVariants(), variantId, optionIds, optionValues, taxRate,
                quantity);
    }

    /**
     * Adds a product line without variant or options.
     */
    public void addProduct(int quantity, Product product) {
        insertLine(product, null, "", new ArrayList<>(), new ArrayList<>(), 0.0, quantity);
    }

    /**
     * Stores a cart line as it is, with its variant, options, quantity and gift flag (the cart's
     * undo puts a removed line back this way).
     */
    public void addItem(CartItem item) {
        insertItem(item);
    }

    public void removeProduct(CartItem item, boolean notify) {
        deleteLine(item, false, notify);
    }

    public void removeGift(CartItem item) {
        deleteLine(item, true, true);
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

    /**
     * Empties the cart, product lines and gifts alike (after a paid order).
     */
    public synchronized void clearCart() {
        android.database.sqlite.SQLiteDatabase db = getWritableDatabase();
        db.delete(CART_TABLE, null, null);
        CartEvents.notifyChanged();
        db.close();
    }
}
