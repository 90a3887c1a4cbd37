/*
 * Handles the back key for a dialog shared by four kinds of owner, with the integer mode fixed at
 * construction choosing the behaviour. Mode 0 hands the press to an ExpandablePanel owner. Modes
 * 1, 2 and any other value run a two-press exit on a CountryPickerDialog, PromoCodeDialog or
 * ShopIdFragment owner, reading and setting that owner's backPressEnabled flag. The owner must
 * match the type its mode casts to, or a back press throws ClassCastException.
 */
package app.ui;

import android.app.Dialog;
import android.os.Handler;
import android.widget.Toast;

import g.g_2;
import m0.m_2;
import nl.garlatro.app.activity.MainActivity;
import nl.garlatro.app.utils.StringResources;
import app.actions.DeferredAction;

public final class ExitConfirmDialog extends Dialog {
    /**
     * Selects the branch of onBackPressed: 0, 1, 2, or any other value for the ShopIdFragment
     * branch.
     */
    public final int mode;
    public final m_2 owner;

    public ExitConfirmDialog(m_2 dialogOwner, g_2 activity, int theme, int mode) {
        super(activity, theme);
        this.mode = mode;
        this.owner = dialogOwner;
    }

    @Override
    public final void onBackPressed() {
        switch (this.mode) {
            // Only delegates; super.onBackPressed is not called in this mode, so the dialog's
            // default back handling is skipped.
            case 0:
                ((ExpandablePanel) this.owner).onBackRequested();
                return;
            case 1:
                {
                    CountryPickerDialog countryPickerDialog = (CountryPickerDialog) this.owner;
                    // Exit needs both the armed flag and a non-null host. If the flag is set but
                    // host is null, control falls through to the arming branch and the toast shows
                    // again.
                    if (countryPickerDialog.backPressEnabled) {
                        StartupLoadCallback callback = countryPickerDialog.host;
                        if (callback != null) {
                            SplashFragment splashFragment = callback.home;
                            splashFragment.pendingDialog.t0(false, false);
                            ((MainActivity) splashFragment.E()).finishAffinity();
                            // finishAffinity finishes this activity and those below it in the task
                            // that share its affinity. The dialog's default back handling runs
                            // after that.
                            super.onBackPressed();
                            return;
                        }
                    }
                    // A second back press within two seconds closes the app.
                    countryPickerDialog.backPressEnabled = true;
                    Toast.makeText(countryPickerDialog.requireActivity(), StringResources.get(2131886193), 0).show();
                    // new Handler() uses the calling thread's Looper. DeferredAction code 12,
                    // holding this dialog, runs 2000 ms after the first press.
                    new Handler().postDelayed(new DeferredAction(12, this), 2000L);
                    return;
                }
            case 2:
                {
                    PromoCodeDialog promoCodeDialog = (PromoCodeDialog) this.owner;
                    if (promoCodeDialog.backPressEnabled) {
                        SplashDialogListener splashHolder = promoCodeDialog.listener;
                        if (splashHolder != null) {
                            SplashFragment splashFragment2 = splashHolder.splash;
                            splashFragment2.accessDialog.t0(false, false);
                            ((MainActivity) splashFragment2.E()).finishAffinity();
                            super.onBackPressed();
                            return;
                        }
                    }
                    promoCodeDialog.backPressEnabled = true;
                    Toast.makeText(promoCodeDialog.requireActivity(), StringResources.get(2131886193), 0).show();
                    // Same two-press flow as mode 1, but it goes through the owner's listener and
                    // accessDialog, with DeferredAction code 13.
                    new Handler().postDelayed(new DeferredAction(13, this), 2000L);
                    return;
                }
            default:
                {
                    ShopIdFragment shopIdFragment = (ShopIdFragment) this.owner;
                    if (shopIdFragment.backPressEnabled) {
                        SplashDialogListener splashHolder2 = shopIdFragment.listener;
                        if (splashHolder2 != null) {
                            SplashFragment splashFragment3 = splashHolder2.splash;
                            splashFragment3.shopIdDialog.t0(false, false);
                            ((MainActivity) splashFragment3.E()).finishAffinity();
                            super.onBackPressed();
                            return;
                        }
                    }
                    shopIdFragment.backPressEnabled = true;
                    Toast.makeText(shopIdFragment.requireActivity(), StringResources.get(2131886193), 0).show();
                    // Same two-press flow again, through shopIdDialog, with DeferredAction code
                    // 14.
                    new Handler().postDelayed(new DeferredAction(14, this), 2000L);
                    return;
                }
        }
    }

    /**
     * Fixes mode 0, so back presses always go to the ExpandablePanel owner.
     */
    public ExitConfirmDialog(ExpandablePanel expandablePanel, g_2 activity) {
        super(activity, 2131951916);
        this.mode = 0;
        this.owner = expandablePanel;
    }
}
