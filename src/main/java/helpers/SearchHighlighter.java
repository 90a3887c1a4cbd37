package helpers;

/**
 * Marks the typed part of a search suggestion: the text wrapped in HTML font markup of the given
 * colour, for Html.fromHtml.
 */
public final class SearchHighlighter {

    private SearchHighlighter() {
    }

    public static String highlight(int color, String text) {
        return String.format("<font color=\"#%06X\">%s</font>", color & 0xFFFFFF, text);
    }
}
