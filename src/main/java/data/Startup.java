package data;

/**
 * The settings repository config.AnalyticsTracker under the name CartFragment uses.
 */
public class Startup extends config.AnalyticsTracker {
}
