package app.util;

import android.graphics.Color;

/**
 * Lighter versions of a colour.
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
     * The name the confirmation page calls lighten by: as the cart's summary card, its button is a
     * pale tint of the main colour (0.9) under darker text (the accent colour).
     */
    public static int shade(float factor, int color) {
        return lighten(factor, color);
    }
}
