package app.ui;

import android.app.Dialog;
import android.os.Handler;
import android.widget.Toast;

import base.AppActivity;
import fragment.DialogOwner;
import nl.garlatro.app.activity.MainActivity;
import nl.garlatro.app.utils.StringResources;
import tasks.DeferredAction;

/**
 * Dialog that hands back presses to its owner. mode picks the owner type: 0 ExpandablePanel, 1
 * CountryPickerDialog, 2 PromoCodeDialog, and any other value ShopIdFragment. An owner of the
 * wrong type fails on the cast.
 */
public final class ExitConfirmDialog extends Dialog {
    public final int mode;
    public final DialogOwner owner;

    public ExitConfirmDialog(DialogOwner dialogOwner, AppActivity activity, int theme, int mode) {
        super(activity, theme);
        this.mode = mode;
        this.owner = dialogOwner;
    }

    @Override
    public final void onBackPressed() {
        switch (this.mode) {
            case 0:
                ((ExpandablePanel) this.owner).onBackRequested();
                return;
            case 1:
                {
                    CountryPickerDialog countryPickerDialog = (CountryPickerDialog) this.owner;
                    // When armed and a host is present, the press dismisses the splash's dialog.
                    // finishAffinity then finishes this activity and those below it in the task
                    // that share its affinity.
                    if (countryPickerDialog.backPressEnabled) {
                        StartupLoadCallback callback = countryPickerDialog.host;
                        if (callback != null) {
                            SplashFragment splashFragment = callback.home;
                            splashFragment.countryPickerDialog.dismissInternal(false, false);
                            ((MainActivity) splashFragment.hostActivity).finishAffinity();
                            super.onBackPressed();
                            return;
                        }
                    }
                    // A second back press within two seconds closes the app.
                    countryPickerDialog.backPressEnabled = true;
                    Toast.makeText(countryPickerDialog.requireActivity(), StringResources.get(2131886193), 0).show();
                    // DeferredAction is given this dialog and runs after 2000 ms. A press while
                    // armed but with no host only shows the toast again and posts another action.
                    new Handler().postDelayed(new DeferredAction(12, this), 2000L);
                    return;
                }
            case 2:
                {
                    PromoCodeDialog promoCodeDialog = (PromoCodeDialog) this.owner;
                    if (promoCodeDialog.backPressEnabled) {
                        SplashHolder splashHolder = promoCodeDialog.host;
                        if (splashHolder != null) {
                            SplashFragment splashFragment2 = splashHolder.splash;
                            splashFragment2.promoCodeDialog.dismissInternal(false, false);
                            ((MainActivity) splashFragment2.hostActivity).finishAffinity();
                            super.onBackPressed();
                            return;
                        }
                    }
                    // Same two-press rule as the country picker, applied to the promo code dialog.
                    promoCodeDialog.backPressEnabled = true;
                    Toast.makeText(promoCodeDialog.requireActivity(), StringResources.get(2131886193), 0).show();
                    new Handler().postDelayed(new DeferredAction(13, this), 2000L);
                    return;
                }
            default:
                {
                    ShopIdFragment shopIdFragment = (ShopIdFragment) this.owner;
                    if (shopIdFragment.backPressEnabled) {
                        SplashHolder splashHolder2 = shopIdFragment.listener;
                        if (splashHolder2 != null) {
                            SplashFragment splashFragment3 = splashHolder2.splash;
                            splashFragment3.shopIdDialog.dismissInternal(false, false);
                            ((MainActivity) splashFragment3.hostActivity).finishAffinity();
                            super.onBackPressed();
                            return;
                        }
                    }
                    // Same two-press rule, applied to the shop id dialog.
                    shopIdFragment.backPressEnabled = true;
                    Toast.makeText(shopIdFragment.requireActivity(), StringResources.get(2131886193), 0).show();
                    new Handler().postDelayed(new DeferredAction(14, this), 2000L);
                    return;
                }
        }
    }

    /**
     * Back presses from a dialog built here always go to the panel (mode 0).
     */
    public ExitConfirmDialog(ExpandablePanel expandablePanel, AppActivity activity) {
        super(activity, 2131951916);
        this.mode = 0;
        this.owner = expandablePanel;
    }
}
