/*
 * Maps a dialog button press on the splash screen to an app-level action, chosen by the action
 * code given at construction. Each action either calls into the owner's callback cast to
 * MainActivity or reloads startup data. Codes 5, 6 and 7 also record in preferences that the
 * update warning was shown, together with a stored version string.
 */
package app.ui;

import android.content.DialogInterface;

import nl.garlatro.app.activity.MainActivity;
import nl.garlatro.app.utils.CustomerPreferences;

public final class MainDialogClickListener implements DialogInterface.OnClickListener {
    public final SplashFragment dialogOwner;
    public final int action;

    public MainDialogClickListener(final SplashFragment dialogOwner, final int action) {
        this.action = action;
        this.dialogOwner = dialogOwner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // Codes 1, 3 and any unlisted value call finishAffinity, which closes this activity and
        // those below it in the same task. Codes 2 and 4 reload startup data using the owner's
        // forceReloadApp flag.
        switch (action) {
            case 0:
                ((MainActivity) dialogOwner.callback).handleAppRating(true);
                break;
            case 1:
                ((MainActivity) dialogOwner.callback).finishAffinity();
                break;
            case 2:
                dialogOwner.loadStartupData(dialogOwner.forceReloadApp);
                break;
            case 3:
                ((MainActivity) dialogOwner.callback).finishAffinity();
                break;
            case 4:
                dialogOwner.loadStartupData(dialogOwner.forceReloadApp);
                break;
            case 5:
                CustomerPreferences.setFlag("update_warning_shown");
                CustomerPreferences.putString("update_warning_last_version", "9.30");
                ((MainActivity) dialogOwner.callback).initMainView();
                break;
            // Unlike code 5, this also sets the update_warning_ignored flag before the main view
            // is set up.
            case 6:
                CustomerPreferences.setFlag("update_warning_shown");
                CustomerPreferences.setFlag("update_warning_ignored");
                CustomerPreferences.putString("update_warning_last_version", "9.30");
                ((MainActivity) dialogOwner.callback).initMainView();
                break;
            // Like code 5, but it goes to handleAppRating with false instead of calling
            // initMainView; code 0 passes true.
            case 7:
                CustomerPreferences.setFlag("update_warning_shown");
                CustomerPreferences.putString("update_warning_last_version", "9.30");
                ((MainActivity) dialogOwner.callback).handleAppRating(false);
                break;
            default:
                ((MainActivity) dialogOwner.callback).finishAffinity();
                break;
        }
    }
}
