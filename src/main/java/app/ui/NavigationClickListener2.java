/*
 * Click listener for buttons on PaymentFragment, where kind picks the navigation done through the
 * fragment's listener, cast to MainActivity. Kinds 0 and 1, and any value not in 0 to 4, show a
 * new HomeFragment built with -1. Kinds 2 and 3 open the startup configuration's confirmation page
 * when one exists, and otherwise do nothing. Kind 4 opens the orders list for the
 * CONFIRMATIONPAGE_3 layout, and otherwise the detail of the fragment's orderId. A listener that
 * is not a MainActivity throws ClassCastException.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;

import app.listeners.PaymentFragmentListener;
import app.storage.AnalyticsTracker;

import nl.garlatro.app.activity.MainActivity;
import nl.garlatro.app.model.gson.startup.ContentItem.ContentData;
import nl.garlatro.app.model.gson.startup.layouts.ConfirmationPage;
import nl.garlatro.app.utils.AppConfigUtils;

public final class NavigationClickListener2 implements View.OnClickListener {
    public final int kind;
    public final PaymentFragment fragment;

    public NavigationClickListener2(PaymentFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Cases 0 and 1, and 2 and 3, behave the same; only the number differs.
        switch (this.kind) {
            case 0:
                PaymentFragment paymentFragment = this.fragment;
                ((MainActivity) paymentFragment.listener).showFragment(HomeFragment.newInstance(-1L));
                return;
            case 1:
                PaymentFragment paymentFragment4 = this.fragment;
                ((MainActivity) paymentFragment4.listener).showFragment(HomeFragment.newInstance(-1L));
                return;
            case 2:
                PaymentFragmentListener navigationHost = this.fragment.listener;
                ContentData confirmationPage = AnalyticsTracker.getStartupConfig().getConfirmationPage();
                MainActivity activity = (MainActivity) navigationHost;
                if (confirmationPage == null) {
                    // With no confirmation page configured the click is ignored; getClass() only
                    // dereferences the activity, so a null listener throws NullPointerException
                    // here.
                    activity.getClass();
                    return;
                } else {
                    activity.openPage(confirmationPage);
                    return;
                }
            case 3:
                PaymentFragmentListener navigationHost2 = this.fragment.listener;
                ContentData contentData2 = AnalyticsTracker.getStartupConfig().getConfirmationPage();
                MainActivity activity2 = (MainActivity) navigationHost2;
                if (contentData2 != null) {
                    activity2.openPage(contentData2);
                    return;
                }
                activity2.getClass();
                return;
            case 4:
                PaymentFragment paymentFragment2 = this.fragment;
                // Only CONFIRMATIONPAGE_3 leads to the full orders list; every other layout, a
                // null one included, goes to the single order's detail.
                if (AppConfigUtils.getConfirmationPageLayout() != ConfirmationPage.Layout.CONFIRMATIONPAGE_3) {
                    PaymentFragmentListener navigationHost3 = paymentFragment2.listener;
                    String orderId = paymentFragment2.orderId;
                    MainActivity activity3 = (MainActivity) navigationHost3;
                    activity3.getClass();
                    // Without an orderId there is no order to show, so the click has no effect.
                    if (orderId != null) {
                        OrderDetailFragment fragment3 = new OrderDetailFragment();
                        Bundle arguments = new Bundle();
                        arguments.putString("orderId", orderId);
                        // o0 takes the bundle the same way the newInstance factories in this
                        // package attach their arguments.
                        fragment3.o0(arguments);
                        activity3.openFragment(fragment3, null);
                        return;
                    }
                    return;
                }
                ((MainActivity)paymentFragment2.listener).openFragment(new OrdersFragment(), null);
                return;
            // Any kind outside 0 to 4 falls back to the home screen.
            default:
                PaymentFragment paymentFragment6 = this.fragment;
                ((MainActivity) paymentFragment6.listener).showFragment(HomeFragment.newInstance(-1L));
        }
    }
}
