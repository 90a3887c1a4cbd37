package helper;

import android.content.Context;

import nl.garlatro.app.model.gson.startup.Settings;

/**
 * Makes a page for a WebView out of a piece of shop HTML (a category or product description): the
 * shop's font, links in its main colour, and the width of the screen.
 */
public final class HtmlUtils {

    private HtmlUtils() {
    }

    /**
     * The HTML as a whole page. openParagraph starts the text in a paragraph, for content whose
     * first part is closed by a "</p>" of its own.
     */
    public static String wrap(Context context, String html, boolean openParagraph) {
        Settings.Layout layout = config.AnalyticsTracker.getSettings().getLayout();
        String font = layout.getFont();
        String fontFamily = font == null || font.trim().isEmpty() ? "sans-serif" : "'" + font + "', sans-serif";
        String linkColor = String.format("#%06X", layout.getMainColorInt(context) & 0xFFFFFF);
        return "<html><head>"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<style>body{margin:0;padding:0;font-family:" + fontFamily + ";word-wrap:break-word;}"
                + "a{color:" + linkColor + ";}img{max-width:100%;height:auto;}</style>"
                + "</head><body>"
                + (openParagraph ? "<p>" : "")
                + (html != null ? html : "")
                + "</body></html>";
    }
}
