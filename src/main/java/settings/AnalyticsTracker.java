package settings;

import nl.garlatro.app.model.gson.startup.ContentItem;

/**
 * The settings repository config.AnalyticsTracker under the name this package's callers use. They
 * also reach the custom content under three more names.
 */
public class AnalyticsTracker extends config.AnalyticsTracker {

    public static ContentItem instance() {
        return getHeaderStyleOptions();
    }

    public static ContentItem getStyleConfig() {
        return getHeaderStyleOptions();
    }

    public static ContentItem getHeaderStyles() {
        return getHeaderStyleOptions();
    }
}
