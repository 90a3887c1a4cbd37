/*
 * Handles the reply to a payment status request made by PaymentFragment2. On a response, it hides
 * the fragment's loading view, then either shows a purchase error built from a failed response or
 * passes the reported payment state to the hosting MainActivity. The state is sent with the leave
 * time, order id and method stored on the fragment. A transport failure hides the loading view and
 * shows the purchase error with no message. Both paths return early for a canceled call.
 */
package app.ui;

import android.content.Context;

import app.util.ErrorParser;

import nl.garlatro.app.activity.MainActivity;
import nl.garlatro.app.utils.LogUtils;
import nl.garlatro.app.utils.StringResources;

/**
 * Callback for the payment status request started by {@link PaymentFragment2}.
 */
public final class PaymentCallback implements Z6.g_2 {
    /**
     * The {@link PaymentFragment2} instance owning this callback.
     */
    public final PaymentFragment2 owner;
    /**
     * The {@link Context} instance associated with the owning fragment.
     */
    public final Context context;
    /**
     * Passed to the error display and to handleOrderStatus, so both refer to the same payment.
     */
    public final String paymentId;
    public final String paymentType;

    public PaymentCallback(
        final PaymentFragment2 owner,
        final Context context,
        final String paymentId,
        final String paymentType
    ) {
        this.owner = owner;
        this.context = context;
        this.paymentId = paymentId;
        this.paymentType = paymentType;
    }

    @Override
    public final void e(final Z6.d_2 call, final Z6.P_2 response) {
        // Ensure the request has not been canceled
        if (!call.r()) {
            LogUtils.logResponse();

            PaymentFragment2.hideLoadingView(owner);
            // A non-success response is turned into error messages parsed from the response, with
            // a fixed string resource as the fallback text.
            if (!response.a.e()) {
                String[] errorMessage = ErrorParser.parse(response, StringResources.getString(2131886291)).getErrorMessage();
                PaymentFragment2.showPurchaseError(owner, context, paymentId, paymentType, errorMessage);
                return;
            }
            Object body = response.b;
            // A null body, a missing status object or a missing inner state ends the handling
            // here. In that case only the loading view has been hidden and nothing else is shown.
            if (body != null) {
                app.model.PaymentResult statusResponse = (app.model.PaymentResult) body;
                if (statusResponse.getPaymentStatus() != null) {
                    // Handle the order status accordingly
                    if (statusResponse.getPaymentStatus().getPaymentStatus() != null) {
                        g.g_2 hostActivity = owner.hostActivity;
                        app.model.PaymentResult.PaymentInfo.PaymentState paymentStatus = statusResponse.getPaymentStatus().getPaymentStatus();
                        long leavingTimeMs = owner.paymentLeavingTimeMs;
                        String orderId = owner.paymentOrderId;
                        String methodType = owner.paymentMethodId;
                        MainActivity activity = (MainActivity) hostActivity;
                        // Invoice payments get preparation on the activity before the status is
                        // handled; the method comparison ignores case.
                        if ("invoice".equalsIgnoreCase(methodType)) {
                            activity.prepareInvoicePayment();
                        }
                        activity.handleOrderStatus(paymentStatus, leavingTimeMs, orderId, paymentId, paymentType, false);
                        return;
                    }
                    statusResponse.getPaymentStatus().getErrorMessage();
                }
            }
        }
    }

    @Override
    public final void q(final Z6.d_2 call, final Throwable throwable) {
        // Ensure the request has not been canceled
        if (call.r()) {
            return;
        }
        app.helpers.CrashReporter.logError(throwable, throwable);

        // Hide the loading view and show the purchase error
        PaymentFragment2.hideLoadingView(owner);
        // Passes null messages, unlike the response path, which passes parsed ones.
        PaymentFragment2.showPurchaseError(owner, context, paymentId, paymentType, null);
    }
}
