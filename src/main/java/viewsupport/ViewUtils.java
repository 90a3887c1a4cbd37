package viewsupport;

import android.view.View;

import androidx.core.view.ViewCompat;

/**
 * View helpers.
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    /**
     * Asks for window insets again for a view that has just been attached.
     */
    public static void handleAttached(View view) {
        ViewCompat.requestApplyInsets(view);
    }
}
