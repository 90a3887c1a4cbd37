package app.config;

/**
 * The settings repository config.AnalyticsTracker under the name OrderResponseCallback uses.
 */
public class SettingsRepository extends config.AnalyticsTracker {
}
