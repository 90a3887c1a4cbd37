package app.storage;

import nl.garlatro.app.model.gson.startup.ContentItem;
import nl.garlatro.app.model.gson.startup.Settings;

/**
 * The settings repository config.AnalyticsTracker under the name this package's callers use. Here
 * getStartupConfig() gives the custom content, not the settings, so this class hands each call on
 * instead of extending the repository.
 */
public final class AnalyticsTracker {

    private AnalyticsTracker() {
    }

    public static Settings getSettings() {
        return config.AnalyticsTracker.getSettings();
    }

    public static ContentItem getStartupConfig() {
        return config.AnalyticsTracker.getHeaderStyleOptions();
    }

    /**
     * The filters ProductListFragment2 kept when it was last saved, or null when there are none.
     */
    public static FilterSnapshot getFilters() {
        return SessionStore.get("FILTER_TOP_LIST", FilterSnapshot.class);
    }
}
