/*
 * Handles the response to a purchase order request on the order summary screen. A successful
 * CheckoutSummary decides whether payment is skipped, relabels the place order button and
 * refreshes the totals. A failed response or a thrown error shows a message, empties the delivery
 * method list and rebuilds the summary from the fragment's stored purchaseOrderData with delivery
 * costs set to zero. Both paths first reset the place order button and do nothing when call.r() is
 * true.
 */
package app.ui;

import android.content.Context;
import android.text.TextUtils;

import app.helpers.CrashReporter;
import app.checkout.CheckoutSummary;
import app.util.DialogFactory;
import app.util.ErrorParser;

import nl.garlatro.app.utils.LogUtils;
import nl.garlatro.app.utils.StringResources;

public final class PurchaseOrderCallback implements Z6.g_2 {

    public final Context context;
    public final OrderSummaryFragment checkoutFragment;

    public PurchaseOrderCallback(OrderSummaryFragment checkoutFragment, Context context) {
        this.checkoutFragment = checkoutFragment;
        this.context = context;
    }

    @Override
    public void e(final Z6.d_2 call, Z6.P_2 response) {
        if (call.r()) {
            return;
        }
        LogUtils.trace();
        // The button is reset before the response is examined, so it is restored on success, on an
        // error response and on a thrown error alike.
        OrderSummaryFragment.resetPlaceOrderButton(checkoutFragment);

        Boolean error;
        if (response.a.e() && (response.b != null)) {
            CheckoutSummary result = (CheckoutSummary) response.b;
            // cashOnDeliverySelected is stored on the fragment from isSkipPaymentPage, and it
            // picks which of two strings labels the place order button.
            checkoutFragment.cashOnDeliverySelected = result.isSkipPaymentPage();
            checkoutFragment.placeOrderButton.setText(StringResources.getString(checkoutFragment.cashOnDeliverySelected ? 2131886196 : 2131886664));

            // Delivery methods are taken from the adapter's current items instead of from the
            // result, so the list shown before the request is kept.
            checkoutFragment.updateOrderSummary(result.getPurchaseOrderId(), result.getPurchaseOrderIdentifier(), result.getDeliveryCostsInclVat(), result.getDeliveryCostsExclVat(), result.getDiscountAmountInclVat(),
                    result.getDiscountAmountExclVat(), result.getCustomAmounts(), result.getSubtotalAmountInclVat(), result.getSubtotalAmountExclVat(),
                    result.getTotalAmountInclVat(), result.getTotalAmountExclVat(), result.getTaxAmounts(), checkoutFragment.deliveryMethodAdapter.items, null);
            error = false;
        } else {
            String message = TextUtils.join(",\n", ErrorParser.parse(response, StringResources.getString(2131886722)).getErrorMessage());
            DialogFactory.create(context, message).show();
            // The adapter is cleared before the fallback summary below is built, so the screen
            // shows no delivery methods after a failed order.
            checkoutFragment.deliveryMethodAdapter.clear();
            error = true;
        }
        // error is true only when the else branch ran. The summary is then rebuilt from
        // purchaseOrderData with 0 for both delivery cost arguments: for example, a stored total
        // is passed unchanged while delivery costs show as 0.
        if (error) {
            checkoutFragment.updateOrderSummary(checkoutFragment.purchaseOrderData.getPurchaseOrderId(),
                    checkoutFragment.purchaseOrderData.getPurchaseOrderIdentifier(), 0d, 0d, checkoutFragment.purchaseOrderData.getDiscountAmountInclVat(),
                    checkoutFragment.purchaseOrderData.getDiscountAmountExclVat(),
                    checkoutFragment.purchaseOrderData.getCustomAmounts(), checkoutFragment.purchaseOrderData.getSubtotalAmountInclVat(),
                    checkoutFragment.purchaseOrderData.getSubtotalAmountExclVat(), checkoutFragment.purchaseOrderData.getTotalAmountInclVat(),
                    checkoutFragment.purchaseOrderData.getTotalAmountExclVat(), checkoutFragment.purchaseOrderData.getTaxAmounts(),
                    checkoutFragment.purchaseOrderData.getDeliveryMethods(), null);
        }
    }

    @Override
    public void q(final Z6.d_2 call, Throwable t) {
        if (call.r()) {
            return;
        }
        CrashReporter.recordError(t, t);
        OrderSummaryFragment.resetPlaceOrderButton(checkoutFragment);
        String message = StringResources.getString(2131886722);
        DialogFactory.create(context, message).show();
        checkoutFragment.deliveryMethodAdapter.clear();
        // A thrown error takes the same fallback as an error response: purchaseOrderData values
        // with both delivery costs zeroed and null as the last argument, after the adapter has
        // been cleared.
        checkoutFragment.updateOrderSummary(checkoutFragment.purchaseOrderData.getPurchaseOrderId(),
                checkoutFragment.purchaseOrderData.getPurchaseOrderIdentifier(), 0d, 0d, checkoutFragment.purchaseOrderData.getDiscountAmountInclVat(),
                checkoutFragment.purchaseOrderData.getDiscountAmountExclVat(),
                checkoutFragment.purchaseOrderData.getCustomAmounts(), checkoutFragment.purchaseOrderData.getSubtotalAmountInclVat(),
                checkoutFragment.purchaseOrderData.getSubtotalAmountExclVat(), checkoutFragment.purchaseOrderData.getTotalAmountInclVat(),
                checkoutFragment.purchaseOrderData.getTotalAmountExclVat(), checkoutFragment.purchaseOrderData.getTaxAmounts(),
                checkoutFragment.purchaseOrderData.getDeliveryMethods(), null);
    }
}
