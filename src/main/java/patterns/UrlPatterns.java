package patterns;

import kotlin.text.Regex;

/**
 * Url shapes the deep-link handler tells apart.
 */
public final class UrlPatterns {

    /**
     * A product page: a web address with a path, whose last part is the product's slug (the
     * product page loads the product by it).
     */
    public static final Regex productUrl = new Regex("^https?://[^/?#]+/(?:[^?#]*/)?[^/?#]+/?(?:[?#].*)?$");

    private UrlPatterns() {
    }
}
