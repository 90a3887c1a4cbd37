package nl.garlatro.app.utils;

import android.content.Context;

/**
 * {@link FavoritesDatabase} under the name ProductFragment, ProductFragment2 and
 * ProductDetailFragment2 create.
 */
public class FavoritesDb extends FavoritesDatabase {

    public FavoritesDb(Context context) {
        super(context);
    }
}
