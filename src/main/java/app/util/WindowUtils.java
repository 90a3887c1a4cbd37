package app.util;

import android.graphics.Color;
import android.view.Window;
import android.view.WindowManager;

/**
 * The system bar set-up of the splash screen's window.
 */
public final class WindowUtils {

    private WindowUtils() {
    }

    /**
     * Lets the window draw the system bar backgrounds, so the colours set below take effect.
     */
    public static void prepareSystemBars(Window window) {
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    }

    public static void setNavigationBarColor(Window window, int color) {
        window.setNavigationBarColor(color);
    }

    /**
     * Before API 27 the navigation bar's buttons cannot be drawn dark, so the bar stays black
     * instead of taking the splash's white.
     */
    public static void applyLegacyNavigationBar(Window window) {
        window.setNavigationBarColor(Color.BLACK);
    }
}
