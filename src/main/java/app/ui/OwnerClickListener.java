/*
 * Click listener for RecentlyPurchasedFragment in which actionId picks the action. 0 loads more
 * orders from the host's stored id list and offset, using the current customer id and identifier.
 * 1 and 2 ask the host's callbacks, cast to WishlistFragment, to open the destination page. Any
 * other value opens the orders list for a logged-in customer, or shows the retry dialog when no
 * customer is logged in.
 */
package app.ui;

import android.view.View;

import nl.garlatro.app.activity.MainActivity;
import nl.garlatro.app.utils.CustomerPreferences;

public final class OwnerClickListener implements View.OnClickListener {
    public final int actionId;
    public final RecentlyPurchasedFragment host;

    public OwnerClickListener(RecentlyPurchasedFragment host, int actionId) {
        this.actionId = actionId;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        RecentlyPurchasedFragment host = this.host;
        switch (actionId) {
            case 0:
                // ordersIds and ordersByIdsOffset are read from the host at click time, so a
                // repeated click uses whatever values the host holds then.
                host.loadOrdersByIds(host.ordersIds, host.ordersByIdsOffset, CustomerPreferences.getCustomerId(), CustomerPreferences.getCustomerIdentifier());
                break;
            case 1:
                HostCallback callback = host.callbacks;
                if (callback != null) {
                    ((WishlistFragment) callback).openDestinationPage();
                }
                break;
            case 2:
                HostCallback callback4 = host.callbacks;
                if (callback4 != null) {
                    ((WishlistFragment) callback4).openDestinationPage();
                }
                break;
            default:
                // Logged in but with null callbacks, nothing opens, and the isLoggedIn check below
                // skips the dialog, so the click does nothing.
                if (CustomerPreferences.isLoggedIn()) {
                    HostCallback loggedInCallback = host.callbacks;
                    if (loggedInCallback != null) {
                        MainActivity activity = (MainActivity) ((WishlistFragment) loggedInCallback).host;
                        activity.openFragment(new OrdersFragment(), null);
                        return;
                    }
                }
                if (!CustomerPreferences.isLoggedIn()) {
                    host.showRetryDialog();
                }
                break;
        }
    }
}
