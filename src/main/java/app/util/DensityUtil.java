package app.util;

import android.content.res.Resources;

/**
 * Converts sizes given in dp to pixels of this screen.
 */
public final class DensityUtil {

    private DensityUtil() {
    }

    public static float dpToPx(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
