package d6;

/**
 * The settings repository config.AnalyticsTracker under the name ProductDetailFragment3.kt uses.
 */
public class ConfigManager extends config.AnalyticsTracker {
}
