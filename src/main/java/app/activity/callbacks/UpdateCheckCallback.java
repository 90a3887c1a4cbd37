/*
 * Shows a forced-update prompt on the main activity when response.b is an UpdateStatus that
 * reports an update is required. An open rating dialog is dismissed first. A confirm dialog
 * already on screen stops a second one from being built. The new dialog is stored in the
 * activity's confirmDialog field, so later checks see it while it is showing.
 */
package app.activity.callbacks;

import Z6.P_2;
import Z6.d_2;
import Z6.g_2;

import android.app.Dialog;

import app.helpers.CrashReporter;

import nl.garlatro.app.activity.MainActivity;
import nl.garlatro.app.model.gson.startup.UpdateStatus;
import nl.garlatro.app.utils.LogUtils;
import nl.garlatro.app.utils.StringResources;

import app.util.DialogFactory;

public final class UpdateCheckCallback implements g_2 {
    public final MainActivity activity;

    public UpdateCheckCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void e(d_2 call, P_2 response) {
        // Returns with no effect when call.r() is true.
        if (call.r()) return;

        int flag = MainActivity.defaultFlags;
        LogUtils.debug();
        if (response.a.e() && response.b != null) {
            if (((UpdateStatus) response.b).isUpdateAppRequired()) {
                MainActivity switched = activity;
                Dialog booleans = switched.ratingDialog;
                // The rating dialog is dismissed only when it exists and is showing.
                if (booleans != null && booleans.isShowing()) {
                    switched.ratingDialog.dismiss();
                }

                Dialog activity1 =  activity.confirmDialog;
                // A null or hidden confirmDialog allows a new prompt; one already showing,
                // whatever it holds, is left in place.
                if (activity1 == null || !activity1.isShowing()) {
                    String notNull = StringResources.get(2131886695);
                    String nonNull = StringResources.get(2131886694);
                    String resourceValue = StringResources.get(2131886132);
                    // Positive button closes the app, negative button continues the startup
                    MainDialogClickListener mainDialogClickListener = new MainDialogClickListener(this.activity, 0);
                    String resourceValue1 = StringResources.get(2131886113);
                    MainDialogClickListener button = new MainDialogClickListener(this.activity, 1);
                    // Title, message and the two button labels come from string resources, passed
                    // as label, mode 0 listener, label, mode 1 listener.
                    Dialog updateDialog = DialogFactory.createConfirmDialog(this.activity, notNull, nonNull, resourceValue, mainDialogClickListener, resourceValue1, button);
                    activity.confirmDialog = updateDialog;
                    updateDialog.show();
                }
            }
        }
    }

    @Override
    public void q(d_2 call, Throwable e1) {
        if (call.r()) return;

        int flag = MainActivity.defaultFlags;
        // A throwable is only reported; no prompt is shown on this path.
        CrashReporter.report(e1, e1);
    }
}
