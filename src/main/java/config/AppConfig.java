package config;

/**
 * The settings repository config.AnalyticsTracker under the name HomeRecyclerHolder and NotificationParams uses.
 */
public class AppConfig extends config.AnalyticsTracker {
}
