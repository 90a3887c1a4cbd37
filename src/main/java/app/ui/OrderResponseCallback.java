/*
 * Handles the reply to an order request for the order summary screen. On a reply, e refills the
 * delivery methods and the order summary when the reply succeeds with a body. It then either opens
 * the payment page or finishes the order through clearDiscountCode. Any other reply shows the
 * parsed error and goes back. On a failure, q reports it and goes back with a fixed message. Both
 * return at once when the call's r() is true.
 */
package app.ui;

import android.content.Context;
import android.text.TextUtils;

import app.interfaces.OrderCallbacks;
import app.checkout.CheckoutSummary;
import app.checkout.CheckoutSummary;
import app.config.SettingsRepository;
import app.listing.DeliveryMethodAdapter;
import app.helpers.CrashReporter;
import app.util.DialogFactory;
import app.util.ErrorParser;
import nl.garlatro.app.activity.MainActivity;
import nl.garlatro.app.model.gson.startup.Settings;
import nl.garlatro.app.utils.AppConfigUtils;
import nl.garlatro.app.utils.LogUtils;
import nl.garlatro.app.utils.StringResources;

import java.util.ArrayList;

public final class OrderResponseCallback implements Z6.g_2 {
    /**
     * Screen whose button, delivery adapter and summary are updated; the owner's target supplies
     * the callbacks and the order data.
     */
    public final OrderSummaryFragment screen;
    public final Context context;
    public final ResultHandler owner;

    public OrderResponseCallback(OrderSummaryFragment screen, Context context, ResultHandler owner) {
        this.screen = screen;
        this.context = context;
        this.owner = owner;
    }

    @Override
    public final void e(Z6.d_2 apiCall, Z6.P_2 apiResponse) {
        // When r() is true, nothing is logged, reset or shown.
        if (apiCall.r()) {
            return;
        }
        LogUtils.endRequest();
        OrderSummaryFragment screen = this.screen;
        // The button is reset before branching, so it is restored on success, on error and when
        // the body is missing alike.
        OrderSummaryFragment.resetPlaceOrderButton(screen);
        boolean successful = apiResponse.a.e();
        ResultHandler owner = this.owner;
        OrderSummaryFragment target = (OrderSummaryFragment) owner.target;
        if (successful) {
            Object body = apiResponse.b;
            if (body != null) {
                DeliveryMethodAdapter adapter = screen.deliveryMethodAdapter;
                CheckoutSummary checkout = (CheckoutSummary) body;
                // The delivery method list is read from the response twice: once for the adapter
                // and once for updateOrderSummary.
                adapter.setItems(checkout.getDeliveryMethods(false));
                long purchaseOrderId = checkout.getPurchaseOrderId();
                String purchaseOrderIdentifier = checkout.getPurchaseOrderIdentifier();
                double deliveryCostsInclVat = checkout.getDeliveryCostsInclVat();
                double deliveryCostsExclVat = checkout.getDeliveryCostsExclVat();
                double discountAmountInclVat = checkout.getDiscountAmountInclVat();
                double discountAmountExclVat = checkout.getDiscountAmountExclVat();
                ArrayList<CheckoutSummary.CustomAmount> customAmounts = checkout.getCustomAmounts();
                double subtotalAmountInclVat = checkout.getSubtotalAmountInclVat();
                double subtotalAmountExclVat = checkout.getSubtotalAmountExclVat();
                ArrayList<CheckoutSummary.TaxAmount> taxAmounts = checkout.getTaxAmounts();
                double totalAmountInclVat = checkout.getTotalAmountInclVat();
                double totalAmountExclVat = checkout.getTotalAmountExclVat();
                ArrayList<CheckoutSummary.DeliveryMethod> deliveryMethods = checkout.getDeliveryMethods(false);
                CheckoutSummary.LoyaltyInfo loyalty = checkout.getLoyalty();
                // The branches below read totals and ids from target.purchaseOrderData, not from the
                // checkout response.
                this.screen.updateOrderSummary(purchaseOrderId, purchaseOrderIdentifier, deliveryCostsInclVat,
                        deliveryCostsExclVat, discountAmountInclVat, discountAmountExclVat, customAmounts,
                        subtotalAmountInclVat, subtotalAmountExclVat, totalAmountInclVat, totalAmountExclVat,
                        taxAmounts, deliveryMethods, loyalty);
                // The payment page opens only when settings enable it and target.cashOnDeliverySelected
                // is false. Otherwise the order is finished directly.
                if (SettingsRepository.getSettings().getGeneral().isShowInAppPaymentPage() && !target.cashOnDeliverySelected) {
                    OrderCallbacks callbacks = target.callbacks;
                    double orderTotal = target.purchaseOrderData.getTotalAmountInclVat();
                    String orderId = String.valueOf(target.purchaseOrderData.getPurchaseOrderId());
                    String orderIdentifier = target.purchaseOrderData.getPurchaseOrderIdentifier();
                    MainActivity activity = (MainActivity) callbacks;
                    // The tab is switched first. The WEBVIEW page type passes true as
                    // PaymentFragment2's first argument, and any other type passes false, with the
                    // same total and ids.
                    activity.setSelectedTab(1);
                    if (AppConfigUtils.getPaymentPageType() == Settings.Payment.PageType.WEBVIEW) {
                        activity.showFragment(
                                PaymentFragment2.newInstance(true, null, orderTotal, 0L, null, orderId, orderIdentifier),
                                null);
                        return;
                    }
                    activity.showFragment(
                            PaymentFragment2.newInstance(false, null, orderTotal, 0L, null, orderId, orderIdentifier),
                            null);
                    return;
                }
                String orderId = String.valueOf(target.purchaseOrderData.getPurchaseOrderId());
                String orderIdentifier = target.purchaseOrderData.getPurchaseOrderIdentifier();
                // Without the payment page, the order is completed here using the owner's context
                // and the id as text; for example, id 42 becomes "42".
                target.clearDiscountCode((Context) owner.context, orderId, orderIdentifier);
                return;
            }
        }
        // Reached for an unsuccessful reply or for a successful one with no body. The parsed
        // messages, with a fixed string as fallback, are joined by a comma and newline, so ["A",
        // "B"] shows as "A,\nB".
        String message = TextUtils.join(",\n",
                ErrorParser.parse(apiResponse, StringResources.getString(2131886789)).getErrorMessage());
        DialogFactory.create(this.context, message).show();
        ((MainActivity) target.callbacks).onBackPressed();
    }

    @Override
    public final void q(Z6.d_2 apiCall, Throwable th) {
        if (apiCall.r()) {
            return;
        }
        // The throwable is passed as both arguments to CrashReporter.report. The button is then
        // reset and a fixed message shown before going back.
        CrashReporter.report(th, th);
        OrderSummaryFragment.resetPlaceOrderButton(this.screen);
        String message = StringResources.getString(2131886789);
        DialogFactory.create(this.context, message).show();
        ((MainActivity) ((OrderSummaryFragment) this.owner.target).callbacks).onBackPressed();
    }
}
