package app.helper;

import androidx.recyclerview.widget.RecyclerView;

import app.helpers.CrashReporter;

import nl.garlatro.app.activity.MainActivity;

/**
 * app.helpers.CrashReporter under the name the order detail screen calls it by, with its top bar
 * and list set-up under that screen's names.
 */
public class UiHelper extends CrashReporter {

    /** The shell's top bar for the screen (menu button, back button, style): setupToolbar. */
    public static void hideCartButton(MainActivity activity, boolean showMenuButton, boolean showBackButton, int toolbarStyle) {
        setupToolbar(activity, showMenuButton, showBackButton, toolbarStyle);
    }

    /** A LinearLayoutManager for the list, vertical (1) or horizontal (0): setupRecyclerView. */
    public static void applyLayoutManager(int orientation, RecyclerView recyclerView) {
        setupRecyclerView(orientation, recyclerView);
    }
}
