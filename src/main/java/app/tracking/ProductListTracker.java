package app.tracking;

/**
 * The settings repository config.AnalyticsTracker under the name the product page's
 * recommendations link uses when it resets the list state (reset) before opening a product list.
 */
public class ProductListTracker extends config.AnalyticsTracker {
}
