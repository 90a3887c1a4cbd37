package app.requests;

import android.content.Context;
import android.text.TextUtils;

import app.helpers.CrashReporter;
import app.ui.OrderSummaryFragment;
import app.util.DialogFactory;
import app.util.ErrorParser;

import nl.garlatro.R;
import nl.garlatro.app.utils.LogUtils;
import nl.garlatro.app.utils.StringResources;

/**
 * The reply to placing a purchase order that is not paid in the app (kind 4, the order summary:
 * cash on delivery, or no in-app payment page). Once placed, the order counts as submitted and its
 * status is loaded, which takes the customer on to the confirmation. A failure shows the messages
 * and leaves the summary as it was.
 */
public final class ClearDiscountCallback implements Z6.g_2 {
    public final OrderSummaryFragment fragment;
    public final Context context;
    public final String purchaseOrderId;
    public final String purchaseOrderIdentifier;
    public final int kind;

    public ClearDiscountCallback(OrderSummaryFragment fragment, Context context, String purchaseOrderId, String purchaseOrderIdentifier, int kind) {
        this.fragment = fragment;
        this.context = context;
        this.purchaseOrderId = purchaseOrderId;
        this.purchaseOrderIdentifier = purchaseOrderIdentifier;
        this.kind = kind;
    }

    @Override
    public final void e(Z6.d_2 call, Z6.P_2 response) {
        if (call.r()) {
            return;
        }
        LogUtils.log();
        OrderSummaryFragment.resetPlaceOrderButton(fragment);
        if (response.a.e()) {
            fragment.orderSubmitted = true;
            fragment.loadSubmittedOrder(context, purchaseOrderId, purchaseOrderIdentifier);
            return;
        }
        String[] messages = ErrorParser.parse(response, StringResources.getString(R.string.sorry_something_went_wrong)).getErrorMessage();
        DialogFactory.create(context, TextUtils.join(",\n", messages)).show();
    }

    @Override
    public final void q(Z6.d_2 call, Throwable t) {
        if (call.r()) {
            return;
        }
        CrashReporter.recordError(t, t);
        OrderSummaryFragment.resetPlaceOrderButton(fragment);
        DialogFactory.create(context, StringResources.getString(R.string.sorry_something_went_wrong)).show();
    }
}
