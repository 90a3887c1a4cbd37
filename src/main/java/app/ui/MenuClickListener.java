/*
 * Handles taps on account menu entries, choosing what to do by an integer action fixed at
 * construction: log out, go back, show a panel, or open another screen. Navigation goes through
 * the fragment's listener cast to MainActivity, so that listener must be a MainActivity when a
 * click arrives or the cast throws. Several cases read the fragment's userData at click time and
 * do nothing when it or its customer is null.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import config.AnalyticsTracker;
import nl.garlatro.app.activity.MainActivity;
import nl.garlatro.app.utils.ActionType;
import nl.garlatro.app.utils.AppConfigUtils;

public final class MenuClickListener implements View.OnClickListener {
    public final AccountFragment2 fragment;
    public final int action;

    public MenuClickListener(AccountFragment2 fragment, int action){
        this.action=action;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Both address branches below pass this NONE value to CustomerAddressFragment.
        ActionType emptyActionType = ActionType.NONE;
        switch (action) {
            case 0:
                fragment.logoutAndNavigate(false);
                break;
            case 1: // close
                ((MainActivity)fragment.listener).onBackPressed();
                break;
            case 2: {
                // Without userData the panel still opens, but its loyaltySystemId is the
                // four-character string "null" rather than a real null.
                String brazeId = (fragment.userData != null) ? fragment.userData.getCustomerId() : "null";
                Fragment panelFragment = new ExpandablePanel();
                Bundle args = new Bundle();
                args.putString("loyaltySystemId", brazeId);
                panelFragment.setArguments(args);
                // The panel goes into the account fragment's child manager with no container view,
                // so it lives and dies with that fragment.
                FragmentManager manager = fragment.getChildFragmentManager();
                FragmentTransaction transaction = manager.beginTransaction(); // ChildFragmentManager
                transaction.add(panelFragment, ExpandablePanel.class.getSimpleName());
                // Allowing state loss lets the commit go through even after state was saved, at
                // the price of this transaction being lost if that state is later restored.
                transaction.commitAllowingStateLoss();
                break;
            }
            case 3: // Personal information
                if (fragment.userData!=null && fragment.userData.getCustomer()!=null) {
                    MainActivity activity = (MainActivity) fragment.listener;
                    Fragment detailsFragment = new CustomerDetailsFragment();
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("userData", fragment.userData);
                    detailsFragment.setArguments(bundle);
                    activity.openFragment(detailsFragment, null);
                }
                break;
            case 4: // links
                ((MainActivity) fragment.listener).openFragment(new LinksFragment(), null);
                break;
            case 5: { // messages
                // When no messages page id is configured, the tap does nothing.
                Long pageId = AppConfigUtils.getPageIdMessages2();
                MainActivity activity = (MainActivity) fragment.listener;
                if (pageId != null) {
                    activity.openFragment(PageDetailFragment.newInstance(pageId), null);
                }
                break;
            }
            case 6: // profile details
                // Opens the profile screen only when config enables profiles and customer data is
                // loaded; otherwise the tap is ignored.
                if (AnalyticsTracker.getConfig().getGeneral().isProfileEnabled() && (fragment.userData!=null && fragment.userData.getCustomer()!=null)) {
                    MainActivity activity = (MainActivity) fragment.listener;
                    Fragment profileFragment = new AccountFragment();
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("userData", fragment.userData);
                    bundle.putBoolean("focusRequiredPhoneFields", false);
                    profileFragment.setArguments(bundle);
                    activity.openFragment(profileFragment, null);
                }
                break;
            case 7: // Delivery address
                // Requires both default-address support in config and loaded customer data. The
                // address screen receives the customer, its address list and NONE as the action
                // type.
                if (AppConfigUtils.hasSupportDefaultAddress() && (fragment.userData!=null && fragment.userData.getCustomer()!=null)) {
                    MainActivity activity = (MainActivity) fragment.listener;
                    activity.openFragment(CustomerAddressFragment.newInstance(fragment.userData.getCustomer(), fragment.userData.getAddresses(), emptyActionType), null);
                }
                break;
            default:
                // Any action above 7 or below 0 opens the same address screen as case 7, but
                // without the default-address config check.
                if (fragment.userData!=null && fragment.userData.getCustomer()!=null) {
                    MainActivity activity = (MainActivity) fragment.listener;
                    activity.openFragment(CustomerAddressFragment.newInstance(fragment.userData.getCustomer(), fragment.userData.getAddresses(), emptyActionType), null);
                }
                break;
        }
    }
}
