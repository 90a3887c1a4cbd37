/*
 * Feeds a ViewPager2 with the wishlist page and, for layouts WISHLISTPAGE_7_DEV and
 * WISHLISTPAGE_8, a second recently-purchased page. Fixed item ids let WishlistFragment find each
 * page by its fragment tag.
 */
package app.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import nl.garlatro.app.model.gson.startup.Settings;
import nl.garlatro.app.utils.AppConfigUtils;

public final class WishlistPagerAdapter extends FragmentStateAdapter {

    public WishlistPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    @Override
    public int getItemCount() {
        final Settings.WishlistLayout.Option wishlist = AppConfigUtils.getWishlistPageLayout();
        if ((wishlist == Settings.WishlistLayout.Option.WISHLISTPAGE_7_DEV) || ( wishlist == Settings.WishlistLayout.Option.WISHLISTPAGE_8)) {
            return 2;
        } else {
            return 1;
        }
    }

    @Override
    public Fragment createFragment(int position) {
        switch (position) {
            case 0: return new WishlistFragment2();
            case 1: return new RecentlyPurchasedFragment();
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The stable ids 8000 and 9000 make ViewPager2 tag the pages "f8000" and "f9000".
        // WishlistFragment rebuilds those tags by calling this method.
        switch (position) {
            case 0: return 8000L;
            case 1: return 9000L;
        }
        return 0L;
    }

    @Override
    public boolean containsItem(long itemId) {
        // Must agree with getItemId; any other id is treated as no longer part of the adapter.
        return itemId == 8000L || itemId == 9000L;
    }
}
