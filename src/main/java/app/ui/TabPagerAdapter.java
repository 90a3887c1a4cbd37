package app.ui;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

/**
 * The two pages of the login screen (NavigationTabsFragment): page 0 logs in
 * (CheckoutLoginFragment), page 1 registers (CheckoutFormFragment2). Both get the screen's menu
 * item and the step after login; the login page also whether ordering as a guest is offered.
 */
public final class TabPagerAdapter extends FragmentStateAdapter {
    public final NavigationTabsFragment host;

    public TabPagerAdapter(NavigationTabsFragment host, FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
        this.host = host;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        Bundle args = new Bundle();
        args.putLong("selectedNavDrawerId", host.selectedNavDrawerId);
        args.putSerializable("nextStep", host.nextStep);
        if (position == 0) {
            args.putBoolean("isOrderAsAGuestPossible", host.isOrderAsAGuestPossible);
            CheckoutLoginFragment login = new CheckoutLoginFragment();
            login.setArguments(args);
            return login;
        }
        CheckoutFormFragment2 register = new CheckoutFormFragment2();
        register.o0(args);
        return register;
    }

    @Override
    public int getItemCount() {
        return 2;
    }
}
