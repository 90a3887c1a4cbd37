package app.callbacks;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import nl.garlatro.app.R;
import nl.garlatro.app.utils.StringResources;

/**
 * Names the tabs of a pager as its TabLayoutMediator builds them; kind 16 is the login screen of
 * the checkout and the account (NavigationTabsFragment): page 0 logs in, page 1 registers; kind 17
 * is the wishlist screen (WishlistFragment): page 0 the wishlist, page 1 the recently purchased.
 */
public final class SelectorCallback implements TabLayoutMediator.TabConfigurationStrategy {
    public final int kind;

    public SelectorCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        if (kind == 17) {
            tab.setText(StringResources.get(position == 0 ? R.string.wishlist_tab : R.string.recently_purchased_tab));
            return;
        }
        tab.setText(StringResources.get(position == 0 ? R.string.LOGIN : R.string.REGISTER));
    }
}
