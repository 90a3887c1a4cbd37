/*
 * Handles a main-activity dialog button in one of two ways chosen by mode. Mode 0 finishes the
 * activity and every activity below it in the task through finishAffinity. Any other mode calls
 * proceedStartup(true).
 */
package app.activity.callbacks;

import android.content.DialogInterface;

import nl.garlatro.app.activity.MainActivity;

public final class MainDialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final MainActivity activity;

    public MainDialogClickListener(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        MainActivity activity = this.activity;
        switch (mode) {
            case 0:
            {
                final int mode = MainActivity.defaultFlags;
                activity.finishAffinity();
                return;
            }

            default:
            {
                final int mode = MainActivity.defaultFlags;
                activity.proceedStartup(true);
                return;
            }
        }
    }
}
