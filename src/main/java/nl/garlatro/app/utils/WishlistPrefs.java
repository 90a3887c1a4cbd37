package nl.garlatro.app.utils;

import android.content.Context;

import java.util.ArrayList;

/**
 * The enterprise_db helper under the name the home page uses to put products of the customer's
 * own brands first: the brands of the products the customer viewed.
 */
public class WishlistPrefs extends FavoritesDatabase {

    public WishlistPrefs(Context context) {
        super(context);
    }

    /**
     * The ids of the brands whose products the customer viewed, the last seen first.
     */
    public ArrayList<Long> getBrandIds() {
        return brandIds();
    }
}
