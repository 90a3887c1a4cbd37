package app.util;

import android.graphics.Color;

/**
 * Lighter and darker versions of a colour.
 */
public final class ColorUtils {

    private ColorUtils() {
    }

    /**
     * The colour moved the given fraction towards white: 0.9 gives a pale tint of it.
     */
    public static int lighten(float amount, int color) {
        return Color.argb(Color.alpha(color),
                Math.round(Color.red(color) + (255 - Color.red(color)) * amount),
                Math.round(Color.green(color) + (255 - Color.green(color)) * amount),
                Math.round(Color.blue(color) + (255 - Color.blue(color)) * amount));
    }

    /**
     * The colour with each channel scaled by the factor: 0.9 gives it a tenth darker.
     */
    public static int shade(float factor, int color) {
        return Color.argb(Color.alpha(color),
                Math.round(Color.red(color) * factor),
                Math.round(Color.green(color) * factor),
                Math.round(Color.blue(color) * factor));
    }
}
