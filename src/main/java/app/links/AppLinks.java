package app.links;

import kotlin.text.Regex;

/**
 * Links the payment page keeps in its WebView when no app takes them: plain web pages (http and
 * https), which the WebView can show itself, unlike a bank app's own scheme.
 */
public final class AppLinks {

    public static final Regex patterns = new Regex("(?i)https?://.+");

    private AppLinks() {
    }
}
