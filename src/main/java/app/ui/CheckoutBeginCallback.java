/*
 * Reacts to the order-creation response for OrderSummaryFragment, hiding the page loading
 * indicator first on every path past the apiCall.r() check. On success it logs two analytics
 * events carrying the same amount and currency. It then keeps a trimmed CheckoutSummary on the
 * fragment, stamps the time the user leaves for payment, and hands the order id, identifier and
 * that time to MainActivity. A failed response or a thrown error shows an error dialog and then
 * goes back one screen.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import app.interfaces.OrderCallbacks;
import app.checkout.CheckoutSummary;
import app.helpers.CrashReporter;
import app.time.TimeSource;
import config.AnalyticsTracker;
import app.util.DialogFactory;
import app.util.ErrorMessageExtractor;

import java.util.concurrent.atomic.AtomicReference;

import nl.garlatro.app.activity.MainActivity;
import nl.garlatro.app.utils.AppConfigUtils;
import nl.garlatro.app.utils.LogUtils;
import nl.garlatro.app.utils.StringResources;

/**
 * Callback for the begin checkout request.
 * Handles the response of creating a purchase order and opens the payment page.
 */
public final class CheckoutBeginCallback implements Z6.g_2 {
    public final OrderSummaryFragment checkoutFragment;
    public final Context context;
    /**
     * Order total sent as "value" in both analytics events.
     */
    public final double amount;
    /**
     * Passed unchanged as the first argument of openPayment.
     */
    public final String trackingName;

    public CheckoutBeginCallback(OrderSummaryFragment fragment, Context context, double amount, String trackingName) {
        this.checkoutFragment = fragment;
        this.context = context;
        this.amount = amount;
        this.trackingName = trackingName;
    }

    @Override
    public final void e(Z6.d_2 apiCall, Z6.P_2 response) {
        if (apiCall.r()) return;
        LogUtils.logNetworkResponse();

        OrderSummaryFragment fragment = checkoutFragment;
        fragment.hidePageLoading();

        t6.F_2 result = response.a;
        if (result.e() && response.b != null) {
            // Two separate Bundles with identical content are built, one for "begin_checkout" and
            // one for "purchase", so each event gets its own parameter object.
            Bundle params = new Bundle();
            params.putDouble("value", amount);
            params.putString("currency", AppConfigUtils.getCurrencyCode());
            AnalyticsTracker.logEvent(context, "begin_checkout", params);

            Bundle purchaseParams = new Bundle();
            purchaseParams.putDouble("value", amount);
            purchaseParams.putString("currency", AppConfigUtils.getCurrencyCode());
            AnalyticsTracker.logEvent(context, "purchase", purchaseParams);

            CheckoutSummary summary = (CheckoutSummary) response.b;
            // Only the order id and identifier survive from the response. Every numeric field is
            // set to 0.0 and the other object fields to null.
            fragment.purchaseOrderData = new CheckoutSummary(
                    summary.getPurchaseOrderId(),
                    summary.getPurchaseOrderIdentifier(),
                    0.0, 0.0, 0.0, 0.0, null, 0.0, 0.0, 0.0, 0.0, null, null, null
            );

            AtomicReference timeReference = TimeSource.current;
            // Wall-clock milliseconds at the moment of leaving for payment; this value is read
            // back below for openPayment and later by PaymentStatusCallback for handleOrderStatus.
            fragment.paymentLeavingTimeMs = System.currentTimeMillis();
            // paymentOrderId is cleared for the new order, and PaymentStatusCallback later passes
            // this field on to handleOrderStatus.
            fragment.paymentOrderId = null;
            fragment.orderSubmitted = true;

            OrderCallbacks navigator = fragment.callbacks;
            // The id is taken from the stored copy and turned into text with String.valueOf, while
            // the identifier comes straight from the response.
            String purchaseOrderId = String.valueOf(fragment.purchaseOrderData.getPurchaseOrderId());
            String purchaseOrderIdentifier = summary.getPurchaseOrderIdentifier();
            long leavingTime = fragment.paymentLeavingTimeMs;

            MainActivity activity = (MainActivity) navigator;
            activity.openPayment(trackingName, null, purchaseOrderId, purchaseOrderIdentifier, leavingTime);
        } else {
            String[] errorMsg = ErrorMessageExtractor.extract(response, StringResources.get(2131886233)).getErrorMessage();
            String errorMessage = TextUtils.join(",\n", errorMsg);
            DialogFactory.create(context, errorMessage).show();

            // After an error the user is also sent back one screen, unlike the address callbacks,
            // which stay on their screen.
            MainActivity activity = (MainActivity) fragment.callbacks;
            activity.onBackPressed();
        }
    }

    @Override
    public final void q(Z6.d_2 apiCall, Throwable throwable) {
        if (apiCall.r()) return;
        CrashReporter.report(throwable, throwable);

        OrderSummaryFragment fragment = checkoutFragment;
        fragment.hidePageLoading();

        // A thrown error shows only the fallback resource, then goes back just as a failed
        // response does.
        String errorMsg = StringResources.get(2131886233);
        DialogFactory.create(context, errorMsg).show();

        MainActivity activity = (MainActivity) fragment.callbacks;
        activity.onBackPressed();
    }
}
