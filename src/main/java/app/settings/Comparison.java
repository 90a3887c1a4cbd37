package app.settings;

import nl.garlatro.app.model.gson.startup.ContentItem;
import nl.garlatro.app.model.gson.startup.Settings;

/**
 * The settings repository config.AnalyticsTracker under the name ProductFragment3 uses. Here
 * getSettings() gives the custom content, so this class hands each call on instead of extending
 * the repository.
 */
public final class Comparison {

    private Comparison() {
    }

    public static ContentItem getSettings() {
        return config.AnalyticsTracker.getHeaderStyleOptions();
    }

    public static Settings getConfig() {
        return config.AnalyticsTracker.getSettings();
    }
}
