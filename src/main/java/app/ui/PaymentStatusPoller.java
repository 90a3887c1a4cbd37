/*
 * Runs while a payment is pending. It reads the last state stored on the fragment and, once that
 * state is final, hands it to the activity the same way the status reply callback does. Until
 * then, it requests the status again and reposts itself on the fragment's handler.
 */
package app.ui;

import nl.garlatro.app.activity.MainActivity;

import app.model.PaymentResult.PaymentInfo.PaymentState;

public final class PaymentStatusPoller implements Runnable {
    public final boolean acceptAwaiting;
    public final PaymentFragment2 fragment;
    public final String orderReference;
    public final String paymentReference;

    public PaymentStatusPoller(PaymentFragment2 paymentFragment2, String orderReference, String paymentReference, boolean acceptAwaiting) {
        this.fragment = paymentFragment2;
        this.acceptAwaiting = acceptAwaiting;
        this.orderReference = orderReference;
        this.paymentReference = paymentReference;
    }

    @Override
    public final void run() {
        PaymentState receivedPaymentStatus = this.fragment.receivedPaymentStatus;
        // CANCELLED and PAID are final, and AWAITING counts as final only when acceptAwaiting is
        // set.
        if (receivedPaymentStatus == PaymentState.CANCELLED || receivedPaymentStatus == PaymentState.PAID || (this.acceptAwaiting && receivedPaymentStatus == PaymentState.AWAITING)) {
            MainActivity mainActivity = (MainActivity) this.fragment.paymentListener;
            long leavingTimeMs = this.fragment.paymentLeavingTimeMs;
            String orderId = this.fragment.paymentOrderId;
            String methodId = this.fragment.paymentMethodId;
            if ("invoice".equalsIgnoreCase(methodId)) {
                mainActivity.onInvoicePayment();
            }
            mainActivity.handleOrderStatus(receivedPaymentStatus, leavingTimeMs, orderId, methodId, this.orderReference, this.paymentReference, true);
            // Returning without reposting ends the polling.
            return;
        }
        // No final status yet: ask again and poll once more after a second
        this.fragment.checkOrderStatus(this.orderReference, this.paymentReference, this.acceptAwaiting);
        this.fragment.handler.postDelayed(this, 1000);
    }
}
