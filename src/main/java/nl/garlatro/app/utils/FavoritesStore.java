package nl.garlatro.app.utils;

import android.content.Context;

/**
 * {@link FavoritesDatabase} under the name ProductDetailFragment creates.
 */
public class FavoritesStore extends FavoritesDatabase {

    public FavoritesStore(Context context) {
        super(context);
    }
}
