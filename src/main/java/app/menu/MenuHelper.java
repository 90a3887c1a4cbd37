package app.menu;

import app.helpers.CrashReporter;

import nl.garlatro.app.activity.MainActivity;

/**
 * app.helpers.CrashReporter under the name the guest address screen calls it by, with the top bar
 * set-up under that screen's name.
 */
public class MenuHelper extends CrashReporter {

    /** Whether the top bar shows the menu and back buttons, and its style: setupToolbar. */
    public static void setMenuSpacing(MainActivity activity, boolean showMenuButton, boolean showBackButton, int toolbarStyle) {
        setupToolbar(activity, showMenuButton, showBackButton, toolbarStyle);
    }
}
