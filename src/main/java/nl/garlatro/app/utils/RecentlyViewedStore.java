package nl.garlatro.app.utils;

import android.content.Context;
import android.database.Cursor;

import app.model.Product;

import java.util.ArrayList;

import app.model.Product;

/**
 * The enterprise_db helper under the name the home page uses: the recently viewed products it
 * shows, and the wishlist and cart counts of its badges.
 */
public class RecentlyViewedStore extends FavoritesDatabase {

    public RecentlyViewedStore(Context context) {
        super(context);
    }

    public boolean isWishlisted(long productId) {
        return isFavorite(productId);
    }

    public void removeFromWishlist(long productId) {
        removeFavorite(productId);
    }

    /** Puts the product on the wishlist (the heart of a home card). */
    public void addToWishlist(Product product) {
        insertFavorite(product.getId());
    }

    /**
     * The ids of the recently viewed products, the last viewed first.
     */
    public synchronized long[] getRecentIds() {
        ArrayList<Long> ids = ids(RECENTLY_VIEWED_TABLE, "product_id", null);
        long[] array = new long[ids.size()];
        for (int i = 0; i < array.length; i++) {
            array[i] = ids.get(i);
        }
        return array;
    }

    /**
     * The recently viewed products as stored when they were last viewed, the last viewed first.
     */
    public synchronized ArrayList<Product> getRecentProducts() {
        ArrayList<Product> products = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query(RECENTLY_VIEWED_TABLE, null, null, null, null,
                null, "date_time_ms DESC, rowid DESC");
        while (cursor.moveToNext()) {
            products.add(new Product(
                    cursor.getLong(cursor.getColumnIndexOrThrow("product_id")),
                    cursor.getString(cursor.getColumnIndexOrThrow("product_name")),
                    cursor.getString(cursor.getColumnIndexOrThrow("product_brand")),
                    cursor.getString(cursor.getColumnIndexOrThrow("product_label_name")),
                    cursor.getString(cursor.getColumnIndexOrThrow("product_label_color")),
                    cursor.getDouble(cursor.getColumnIndexOrThrow("product_price")),
                    cursor.getDouble(cursor.getColumnIndexOrThrow("product_price_ex")),
                    cursor.getDouble(cursor.getColumnIndexOrThrow("product_original_price")),
                    cursor.getDouble(cursor.getColumnIndexOrThrow("product_original_price_ex")),
                    cursor.getString(cursor.getColumnIndexOrThrow("product_image_url")),
                    cursor.getString(cursor.getColumnIndexOrThrow("product_image_url_small"))));
        }
        cursor.close();
        return products;
    }
}
