/*
 * Handles one payment-status reply for an order being paid in PaymentFragment2. Any state it
 * receives is stored on the fragment, where PaymentStatusPoller reads it. A final state is also
 * passed straight to the activity, together with the fragment's order id, payment method id and
 * leaving time. A failed call is only logged.
 */
package app.ui;

import nl.garlatro.app.activity.MainActivity;
import nl.garlatro.app.utils.LogUtils;

import app.model.PaymentResult;
import app.model.PaymentResult.PaymentInfo.PaymentState;
import app.helpers.CrashReporter;

import Z6.P_2;
import Z6.d_2;
import Z6.g_2;

public final class PaymentStatusCallback2 implements g_2 {
    /**
     * When true, an AWAITING state ends the wait just like PAID or CANCELLED do.
     */
    public final boolean acceptAwaiting;
    public final PaymentFragment2 fragment;
    public final String orderReference;
    public final String paymentReference;

    public PaymentStatusCallback2(PaymentFragment2 paymentFragment2, String orderReference, String paymentReference, boolean acceptAwaiting) {
        this.fragment = paymentFragment2;
        this.acceptAwaiting = acceptAwaiting;
        this.orderReference = orderReference;
        this.paymentReference = paymentReference;
    }

    @Override
    public final void e(d_2 call, P_2 response) {
        if (!call.r()) {
            LogUtils.log();
            if (response.a.e() && response.b != null) {
                PaymentResult.PaymentInfo status = ((PaymentResult) response.b).getPaymentStatus();
                if (status != null) {
                    if (status.getPaymentStatus() != null) {
                        PaymentState state = status.getPaymentStatus();
                        PaymentFragment2 paymentFragment2 = this.fragment;
                        // The state is stored even when it is not final, so the next poll sees the
                        // latest one.
                        paymentFragment2.receivedPaymentStatus = state;
                        // CANCELLED and PAID always count as final; for example, an AWAITING state
                        // with acceptAwaiting false is stored but passed on to nobody.
                        if (state == PaymentState.CANCELLED || state == PaymentState.PAID || (this.acceptAwaiting && state == PaymentState.AWAITING)) {
                            MainActivity activity = (MainActivity) paymentFragment2.paymentListener;
                            long leavingTimeMs = paymentFragment2.paymentLeavingTimeMs;
                            String orderId = paymentFragment2.paymentOrderId;
                            String methodId = paymentFragment2.paymentMethodId;
                            // Invoice payments notify the activity before the order status is
                            // handled; the check ignores case, so "Invoice" matches too.
                            if ("invoice".equalsIgnoreCase(methodId)) {
                                activity.onInvoicePayment();
                            }
                            activity.handleOrderStatus(state, leavingTimeMs, orderId, methodId, this.orderReference, this.paymentReference, true);
                        }
                    } else {
                        status.getErrorMessage();
                    }
                }
            }
        }
    }

    @Override
    public final void q(d_2 call, Throwable th) {
        if (!call.r()) {
            CrashReporter.logError(th, th);
        }
    }
}
