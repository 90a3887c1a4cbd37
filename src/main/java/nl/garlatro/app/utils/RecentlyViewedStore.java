package nl.garlatro.app.utils;

import android.content.Context;

import java.util.ArrayList;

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
}
