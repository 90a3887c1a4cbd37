package app.util;

/**
 * HtmlUtils under the name CartFragment uses.
 */
public class TextFormatter extends HtmlUtils {
}
