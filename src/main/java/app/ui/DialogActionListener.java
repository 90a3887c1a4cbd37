/*
 * Routes a dialog button press by kind, casting target to the type that kind expects, so a
 * mismatched pair throws ClassCastException. Kind 0 sends a back press to the MainActivity behind
 * an ExternalLinkWebViewClient's payment fragment. Kind 1 opens the recently purchased tab through
 * the host's MainActivity. Any other kind marks the rate banner as shown, then opens the store
 * listing, or a no_google_play dialog when availability.c returns 1.
 */
package app.ui;

import android.content.Context;
import android.content.DialogInterface;

import app.activity.callbacks.UpdateCheckCallback;
import app.host.HostActivity;
import app.util.DialogFactory;
import app.util.IntentUtil;

import nl.garlatro.app.R;
import nl.garlatro.app.activity.MainActivity;
import nl.garlatro.app.utils.ActionType;
import nl.garlatro.app.utils.CustomerPreferences;
import nl.garlatro.app.utils.StringResources;

public final class DialogActionListener implements DialogInterface.OnClickListener {
    public final Object target;
    public final int kind;

    public DialogActionListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                HostActivity host = ((ExternalLinkWebViewClient) target).host.paymentListener;
                if (host != null) {
                    ((MainActivity) host).onBackPressed();
                }
                break;
            case 1:
                HostCallback listener = ((RecentlyPurchasedFragment) target).callbacks;
                if (listener != null) {
                    // The casts require the callbacks object to be a WishlistFragment whose host
                    // is a MainActivity; -1L and false go to newInstance as they stand.
                    WishlistFragment host2 = (WishlistFragment) listener;
                    MainActivity main = (MainActivity) host2.host;
                    main.openFragment(
                            NavigationTabsFragment.newInstance(-1L, ActionType.OPEN_RECENTLY_PURCHASED, false),
                            null);
                }
                break;
            default:
                UpdateCheckCallback checkCallback = (UpdateCheckCallback) target;
                // The flag is set before the availability check, so it is recorded on both
                // branches.
                CustomerPreferences.setFlag("rate_banner_shown");
                J1.f_2 availability = J1.e_2.d;
                int versionCode = J1.f_2.a;
                Context activity = checkCallback.activity;
                // 1 means the services are missing on the device
                if (availability.c(activity, versionCode) != 1) {
                    String pkg = activity.getPackageName();
                    IntentUtil.openStoreListing(activity, pkg);
                } else {
                    String msg = StringResources.getString(R.string.no_google_play);
                    DialogFactory.createDialog(activity, msg).show();
                }
                break;
        }
    }
}
