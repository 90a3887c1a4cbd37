package app.startup;

/**
 * The settings repository config.AnalyticsTracker under the name HomePageAdapter uses.
 */
public class StartupRepository extends config.AnalyticsTracker {
}
