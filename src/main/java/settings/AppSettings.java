package settings;

/**
 * The settings repository config.AnalyticsTracker under the name ResultHandler uses.
 */
public class AppSettings extends config.AnalyticsTracker {
}
