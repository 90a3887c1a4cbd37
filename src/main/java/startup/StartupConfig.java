package startup;

/**
 * The settings repository config.AnalyticsTracker under the name SearchFragment and
 * ShareLinkListener use.
 */
public class StartupConfig extends config.AnalyticsTracker {
}
