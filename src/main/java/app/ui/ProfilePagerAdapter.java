/*
 * Supplies the profile screen's pages to a ViewPager2: always a personal form, plus a company edit
 * page when config marks the account as corporate. Each page gets the owning AccountFragment's
 * userData in its arguments, and the adapter keeps the page it last created for each position.
 */
package app.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import config.AnalyticsTracker;

public final class ProfilePagerAdapter extends FragmentStateAdapter {

    public CustomerEditFragment companyDetailsPage;
    public CustomerFormFragment personalDetailsPage;
    public final AccountFragment profileFragment;

    public ProfilePagerAdapter(AccountFragment fragment, FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
        this.profileFragment = fragment;
    }

    @Override
    public int getItemCount() {
        // Returns two pages for corporate accounts and one otherwise, so position 1 is requested
        // only in the corporate case.
        return AnalyticsTracker.getConfig().getGeneral().isCorporateAccount() ? 2 : 1;
    }

    @Override
    public Fragment createFragment(int position) {
        switch (position) {
            case 0: {
                CustomerFormFragment page = new CustomerFormFragment();
                Bundle args = new Bundle();
                args.putParcelable("userData", profileFragment.userData);
                args.putBoolean("focusRequiredPhoneFields", profileFragment.focusRequiredPhoneFields);
                page.setArguments(args);
                // Kept in a field so other code can reach the live page. Each later createFragment
                // call for position 0 overwrites it.
                personalDetailsPage = page;
                return page;
            }
            case 1: {
                CustomerEditFragment page = new CustomerEditFragment();
                Bundle args = new Bundle();
                args.putParcelable("userData", profileFragment.userData);
                page.setArguments(args);
                companyDetailsPage = page;
                return page;
            }
        }
        return null;
    }

}
