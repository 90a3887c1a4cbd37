package nl.garlatro.app.utils;

import java.util.ArrayList;

/**
 * {@link FavoritesDatabase#parseIdList} under the name the recently purchased list reads its
 * deleted product ids by.
 */
public final class ListParser {

    private ListParser() {
    }

    public static ArrayList<Long> parseList(String json) {
        return FavoritesDatabase.parseIdList(json);
    }
}
