/*
 * Handles the two outcomes of the payment start call: e for an answer and q for a failed call.
 * Both write into the PaymentFragment2 they were built with. Both return at once when call.r() is
 * true, and otherwise hide the loading view before anything else. e treats an answer without a
 * usable payment URL as a failure. It reads error messages from the response, falling back to the
 * unknown-payment-error string.
 */
package app.data;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import app.helpers.CrashReporter;
import app.model.PaymentSession;
import app.ui.PaymentFragment2;
import app.ui.PaymentStatusPoller;
import app.util.ErrorParser;

import nl.garlatro.app.R;
import nl.garlatro.app.utils.LogUtils;
import nl.garlatro.app.utils.StringResources;

/**
 * The reply to starting a payment (kind 15, the pay button of the payment screen): the screen
 * keeps the payment (method, order, page), opens the payment page in its WebView and polls the
 * payment status, as it does when it is shown again. A failure shows the payment error, whose retry
 * checks the status.
 */
public final class PaymentRequestCallback implements Z6.g_2 {
    public final PaymentFragment2 fragment;
    public final Context context;
    public final String methodId;
    public final int kind;

    public PaymentRequestCallback(PaymentFragment2 fragment, Context context, String methodId, int kind) {
        this.fragment = fragment;
        this.context = context;
        this.methodId = methodId;
        this.kind = kind;
    }

    @Override
    public final void e(Z6.d_2 call, Z6.P_2 response) {
        if (call.r()) {
            return;
        }
        LogUtils.log();
        PaymentFragment2.hideLoadingView(fragment);
        PaymentSession payment = response.a.e() ? (PaymentSession) response.b : null;
        // A URL of only whitespace counts as missing, so the WebView is opened only with a
        // non-blank page.
        if (payment == null || payment.getPaymentUrl() == null || payment.getPaymentUrl().trim().isEmpty()) {
            String[] messages = ErrorParser.parse(response, StringResources.get(R.string.strUnknownPaymentError)).getErrorMessage();
            PaymentFragment2.showPaymentError(fragment, context, fragment.purchaseOrderId, fragment.purchaseOrderIdentifier, messages);
            return;
        }
        // The method, order and URL are stored on the fragment before the page opens, so the
        // poller and the screen read this payment.
        fragment.paymentMethodId = methodId;
        fragment.paymentOrderId = payment.getOrderId();
        fragment.paymentUrl = payment.getPaymentUrl();
        fragment.useWebviewPayment = true;
        fragment.isOrderSubmitted = true;
        fragment.paymentLeavingTimeMs = System.currentTimeMillis();
        fragment.scrollView.setVisibility(View.GONE);
        fragment.webView.setVisibility(View.VISIBLE);
        fragment.openPaymentWebView(context, fragment.paymentUrl);
        // The handler is made only once and then reused, so posts from later payments share it.
        if (fragment.handler == null) {
            fragment.handler = new Handler();
        }
        // The first status check runs one second (1000 ms) after the page is opened.
        fragment.handler.postDelayed(new PaymentStatusPoller(fragment, fragment.purchaseOrderId, fragment.purchaseOrderIdentifier, fragment.isPaymentBankAppWasOpened), 1000);
    }

    @Override
    public final void q(Z6.d_2 call, Throwable t) {
        if (call.r()) {
            return;
        }
        CrashReporter.recordError(t, t);
        PaymentFragment2.hideLoadingView(fragment);
        // Passing null messages shows the payment error without any server text.
        PaymentFragment2.showPaymentError(fragment, context, fragment.purchaseOrderId, fragment.purchaseOrderIdentifier, null);
    }
}
