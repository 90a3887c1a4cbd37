package nl.garlatro.app.utils;

import android.util.Log;

/**
 * Called after every write to the recently viewed table (products_recently_viewed_table) while the
 * writer still holds the database helper. No screen listens; the home page reads the table again
 * when it builds its rows, so the change is only written to the log.
 */
public final class RecentlyViewedEvents {

    private RecentlyViewedEvents() {
    }

    public static void notifyChanged() {
        Log.d("enterprise_db", "products_recently_viewed_table changed");
    }
}
