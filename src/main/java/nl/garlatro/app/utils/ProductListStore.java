package nl.garlatro.app.utils;

import android.content.Context;

/**
 * The enterprise_db helper under the name the undo of a removed wishlist or recently purchased
 * product uses.
 */
public class ProductListStore extends FavoritesDatabase {

    public ProductListStore(Context context) {
        super(context);
    }
}
