/*
 * Takes the reply to the payment methods request: e gets a response, q a throwable. Each returns
 * at once when call.r() is true. Otherwise it first swaps the loading view for the list through
 * showList, then either fills fragment.optionsAdapter or passes the order's ids to
 * PaymentFragment2.showPurchaseError.
 */
package app.callback;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;

import app.checkout.PaymentMethods.PaymentMethod;
import app.helpers.CrashReporter;
import app.listing.SelectorAdapter;
import app.ui.PaymentFragment2;
import app.util.ErrorParser;

import nl.garlatro.app.R;
import nl.garlatro.app.utils.LogUtils;
import nl.garlatro.app.utils.StringResources;

/**
 * The reply to the payment methods of a purchase order (kind 5, the payment screen): the methods
 * fill the screen's list, the one the shop marks selected preselected. A failure shows the purchase
 * error, whose retry asks for the methods again.
 */
public final class PaymentQueryCallback implements Z6.g_2 {
    public final PaymentFragment2 fragment;
    public final Context context;
    public final String orderId;
    public final String orderIdentifier;
    public final int kind;

    public PaymentQueryCallback(PaymentFragment2 fragment, Context context, String orderId, String orderIdentifier, int kind) {
        this.fragment = fragment;
        this.context = context;
        this.orderId = orderId;
        this.orderIdentifier = orderIdentifier;
        this.kind = kind;
    }

    @Override
    public final void e(Z6.d_2 call, Z6.P_2 response) {
        if (call.r()) {
            return;
        }
        LogUtils.log();
        showList();
        // The methods are used only when response.a.e() holds and the body is non-null; any other
        // reply shows the purchase error, with messages that ErrorParser reads from it or the
        // unknown-creation-error text.
        if (response.a.e() && response.b != null) {
            SelectorAdapter adapter = fragment.optionsAdapter;
            ArrayList<PaymentMethod> methods = (ArrayList<PaymentMethod>) response.b;
            adapter.items.clear();
            adapter.items.addAll(methods);
            // Reset first so that a list with no selected method preselects nothing. The loop
            // stops at the first match: if methods 2 and 4 are both selected, the index becomes 1.
            adapter.selectedIndex = -1;
            for (int i = 0; i < methods.size(); i++) {
                if (methods.get(i).isSelected()) {
                    adapter.selectedIndex = i;
                    break;
                }
            }
            adapter.d();
            return;
        }
        String[] messages = ErrorParser.parse(response, StringResources.get(R.string.strUnknownOrderCreationError)).getErrorMessage();
        PaymentFragment2.showPurchaseError(fragment, context, orderId, orderIdentifier, messages);
    }

    @Override
    public final void q(Z6.d_2 call, Throwable t) {
        if (call.r()) {
            return;
        }
        CrashReporter.recordError(t, t);
        showList();
        // Unlike e, no messages are passed here, because a throwable carries none from the shop.
        PaymentFragment2.showPurchaseError(fragment, context, orderId, orderIdentifier, null);
    }

    /**
     * Swaps the loading view for the list, undoing fetchOrderPayment.
     */
    private void showList() {
        // The checks leave the views untouched when the loading view is absent or already gone.
        if (fragment.secondaryLoadingView != null && fragment.secondaryLoadingView.getVisibility() != View.GONE) {
            fragment.secondaryLoadingView.setVisibility(View.GONE);
            fragment.recyclerView.setVisibility(View.VISIBLE);
        }
    }
}
