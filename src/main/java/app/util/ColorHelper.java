package app.util;

import android.graphics.Color;

/**
 * A colour at a given opacity.
 */
public class ColorHelper {

    /**
     * The colour with its alpha set to the fraction (0 to 1) of full opacity.
     */
    public static int withAlpha(float alpha, int color) {
        return Color.argb(Math.round(alpha * 255), Color.red(color), Color.green(color), Color.blue(color));
    }
}
