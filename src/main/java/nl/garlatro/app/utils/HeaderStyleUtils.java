package nl.garlatro.app.utils;

import android.content.Context;
import android.view.View;

import app.decoration.ItemDecorConfig;
import nl.garlatro.app.R;
import nl.garlatro.app.model.gson.startup.HeaderStyles.HeaderLayoutType;

/**
 * How the home page headers look per header style: the sizes of their title and subtitle, and the
 * divider line of the centre-divider styles. (HeaderViewHolder2 answers the same for the section
 * headers it builds.)
 */
public final class HeaderStyleUtils {

    private HeaderStyleUtils() {
    }

    /**
     * Shows the divider as a default line, or hides it. A null view is ignored.
     */
    public static void setDividerVisible(View view, boolean visible) {
        if (view == null) {
            return;
        }
        if (!visible) {
            view.setVisibility(View.GONE);
            return;
        }
        ItemDecorConfig line = ItemDecorConfig.DEFAULT_VIEW_LINE;
        view.setBackgroundColor(line.lineColor);
        view.getLayoutParams().height = (int) line.lineHeight;
        view.setVisibility(View.VISIBLE);
    }

    /**
     * The subtitle size in pixels: the three *_3 styles have their own, the others the small one.
     */
    public static float getSubtitleTextSize(HeaderLayoutType type, Context context) {
        switch (type) {
            case HEADER_LEFT_3:
            case HEADER_CENTER_DIVIDER_3:
            case HEADER_CENTER_3:
                return context.getResources().getDimension(R.dimen.header_text_size_medium);
            default:
                return context.getResources().getDimension(R.dimen.header_text_size_small);
        }
    }

    /**
     * The title size in pixels; a style without a title size gives 0.
     */
    public static float getTitleTextSize(HeaderLayoutType type, Context context) {
        switch (type) {
            case HEADER_1:
                return context.getResources().getDimension(R.dimen.header_1_title_text_size);
            case HEADER_33:
                return context.getResources().getDimension(R.dimen.header_33_title_text_size);
            case HEADER_32:
                return context.getResources().getDimension(R.dimen.header_text_size_small);
            case HEADER_35:
                return context.getResources().getDimension(R.dimen.header_35_title_text_size);
            case HEADER_2:
            case HEADER_31_DUPLICATE_OF_HEADER_2:
            case HEADER_LEFT_1:
            case HEADER_LEFT_2:
            case HEADER_CENTER_1:
            case HEADER_CENTER_2:
            case HEADER_CENTER_DIVIDER_1:
            case HEADER_CENTER_DIVIDER_2:
                return context.getResources().getDimension(R.dimen.header_text_size_medium);
            case HEADER_LEFT_3:
            case HEADER_CENTER_DIVIDER_3:
            case HEADER_CENTER_3:
                return context.getResources().getDimension(R.dimen.header_3_title_text_size);
            default:
                return 0f;
        }
    }

    /**
     * Whether the style is one of the three centre-divider styles.
     */
    public static boolean isCenterDividerType(HeaderLayoutType type) {
        switch (type) {
            case HEADER_CENTER_DIVIDER_1:
            case HEADER_CENTER_DIVIDER_2:
            case HEADER_CENTER_DIVIDER_3:
                return true;
            default:
                return false;
        }
    }
}
