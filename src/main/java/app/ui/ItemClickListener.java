/*
 * Handles both buttons of the product reviews screen, choosing the action by the type number it
 * was built with. Type 0 acts as the back key; any other type stores the fragment's product id on
 * the main activity and opens the rating screen for a signed-in customer, or otherwise the tabbed
 * screen with the add-review action.
 */
package app.ui;

import android.view.View;

import nl.garlatro.app.activity.MainActivity;
import nl.garlatro.app.utils.ActionType;
import nl.garlatro.app.utils.CustomerPreferences;

public final class ItemClickListener implements View.OnClickListener {
    public final int type;
    public final ProductFragment owner;

    public ItemClickListener(ProductFragment productFragment, int n) {
        this.type = n;
        this.owner = productFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                ((MainActivity) this.owner.listener).onBackPressed();
                return;
            }
            default: {
                MainActivity activity = (MainActivity) this.owner.listener;
                long l2 = this.owner.productId;
                activity.productId = l2;
                if (CustomerPreferences.isLoggedIn()) {
                    activity.openFragment(ProductRatingFragment.newInstance(l2), null);
                    return;
                }
                activity.openFragment(NavigationTabsFragment.newInstance(-1L, ActionType.OPEN_ADD_REVIEW, false), null);
                return;
            }
        }
    }
}
