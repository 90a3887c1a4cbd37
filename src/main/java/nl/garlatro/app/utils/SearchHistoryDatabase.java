package nl.garlatro.app.utils;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;

/**
 * The search history in enterprise_db: one row per typed term (search_input) with the time it was
 * last searched (date_time_ms). SearchFragment inserts a new term or refreshes its time, and a tap
 * on a history row deletes that term; both write the table themselves while holding this helper.
 */
public class SearchHistoryDatabase extends FavoritesDatabase {

    public SearchHistoryDatabase(Context context) {
        super(context);
    }

    public synchronized boolean containsSearch(String searchInput) {
        return count(SEARCH_HISTORY_TABLE, "search_input = ?", searchInput) > 0;
    }

    /**
     * The searched terms, the last searched first.
     */
    public synchronized ArrayList<String> getSearchHistory() {
        ArrayList<String> terms = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query(SEARCH_HISTORY_TABLE,
                new String[]{"search_input"}, null, null, null, null,
                "date_time_ms DESC, rowid DESC");
        while (cursor.moveToNext()) {
            terms.add(cursor.getString(0));
        }
        cursor.close();
        return terms;
    }

    public synchronized ArrayList<String> getRecentSearches() {
        return getSearchHistory();
    }
}
