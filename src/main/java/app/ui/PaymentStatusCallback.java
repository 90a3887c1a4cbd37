/*
 * Handles a payment status answer for one order, whose id and identifier are fixed at
 * construction. After the loading indicator is hidden, a failed response shows the fragment's
 * error dialog with the extracted messages, and a thrown error shows it with null messages. A
 * successful response that carries a payment state forwards that state to
 * MainActivity.handleOrderStatus, together with the leaving time and payment order id stored on
 * the fragment.
 */
package app.ui;

import android.content.Context;

import app.interfaces.OrderCallbacks;
import app.model.PaymentResult;
import app.helpers.CrashReporter;
import app.util.ErrorMessageExtractor;

import nl.garlatro.app.activity.MainActivity;
import nl.garlatro.app.utils.LogUtils;
import nl.garlatro.app.utils.StringResources;

/**
 * Callback for the payment status request.
 */
public final class PaymentStatusCallback implements Z6.g_2 {
    public final OrderSummaryFragment checkoutFragment;
    public final Context context;
    public final String orderId;
    public final String orderIdentifier;

    public PaymentStatusCallback(OrderSummaryFragment fragment, Context context, String orderId, String orderIdentifier) {
        this.checkoutFragment = fragment;
        this.context = context;
        this.orderId = orderId;
        this.orderIdentifier = orderIdentifier;
    }

    @Override
    public final void e(Z6.d_2 apiCall, Z6.P_2 response) {
        if (apiCall.r()) return;
        LogUtils.logNetworkResponse();

        OrderSummaryFragment fragment = checkoutFragment;
        fragment.hidePageLoading();

        t6.F_2 result = response.a;
        // Failure here depends only on result.e(); a success with a null body falls through and
        // does nothing.
        if (!result.e()) {
            String errorMsg = StringResources.get(2131886291);
            String[] errorMessages = ErrorMessageExtractor.extract(response, errorMsg).getErrorMessage();
            // The order id and identifier are passed along with the messages, so the error dialog
            // can refer to the same order.
            OrderSummaryFragment.showErrorDialog(fragment, context, orderId, orderIdentifier, errorMessages);
            return;
        }

        if (response.b != null) {
            PaymentResult paymentResult = (PaymentResult) response.b;
            // Under a non-null status there are three outcomes. A present state is forwarded;
            // without one, the exclusive checkout flag sends the user back one screen; otherwise
            // no navigation takes place.
            if (paymentResult.getPaymentStatus() != null) {
                if (paymentResult.getPaymentStatus().getPaymentStatus() != null) {
                    OrderCallbacks navigator = fragment.callbacks;
                    PaymentResult.PaymentInfo.PaymentState state =
                            paymentResult.getPaymentStatus().getPaymentStatus();
                    long leavingTime = fragment.paymentLeavingTimeMs;
                    String paymentOrderId = fragment.paymentOrderId;
                    MainActivity activity = (MainActivity) navigator;
                    activity.handleOrderStatus(state, leavingTime, paymentOrderId, orderId, orderIdentifier, false);
                } else if (fragment.useShopifyExclusiveCheckout) {
                    MainActivity activity = (MainActivity) fragment.callbacks;
                    activity.onBackPressed();
                } else {
                    paymentResult.getPaymentStatus().getErrorMessage();
                }
            }
        }
    }

    @Override
    public final void q(Z6.d_2 apiCall, Throwable throwable) {
        if (apiCall.r()) return;
        CrashReporter.report(throwable, throwable);

        OrderSummaryFragment fragment = checkoutFragment;
        fragment.hidePageLoading();
        // Null is passed where e passes extracted messages, leaving the text choice to
        // showErrorDialog.
        OrderSummaryFragment.showErrorDialog(fragment, context, orderId, orderIdentifier, null);
    }
}
