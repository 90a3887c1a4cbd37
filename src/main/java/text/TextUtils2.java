package text;

import org.jsoup.internal.StringUtil;

/**
 * Builder pooling for gathering text, handed on to jsoup's StringUtil.
 */
public final class TextUtils2 {

    private TextUtils2() {
    }

    /**
     * The builder's text; the builder goes back to the pool for reuse.
     */
    public static String release(StringBuilder builder) {
        return StringUtil.releaseBuilder(builder);
    }
}
