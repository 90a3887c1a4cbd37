package app.util;

/**
 * config.AnalyticsTracker's event logging under the name some screens use.
 */
public class EventLogger extends config.AnalyticsTracker {
}
