package app.util;

import android.text.TextUtils;

/**
 * Small pieces of HTML for the texts screens show with Html.fromHtml.
 */
public class HtmlUtils {

    /**
     * The text in the given colour.
     */
    public static String colorize(int color, String text) {
        return String.format("<font color=\"#%06X\">%s</font>", color & 0xFFFFFF, TextUtils.htmlEncode(text));
    }
}
