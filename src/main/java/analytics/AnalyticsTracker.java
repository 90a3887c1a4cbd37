package analytics;

/**
 * The settings repository config.AnalyticsTracker under the name this package's callers use.
 */
public class AnalyticsTracker extends config.AnalyticsTracker {
}
