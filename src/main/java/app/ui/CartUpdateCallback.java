/*
 * Receives the result of a cart update request made from the order summary screen and refreshes
 * the delivery method list and totals from the returned CheckoutSummary. e receives a response and
 * q a Throwable. Both return at once when call.r() is true. Otherwise both reset the discount
 * button before anything else, so the button is usable again whatever the outcome.
 */
package app.ui;

import android.content.Context;
import android.text.TextUtils;

import app.helpers.CrashReporter;
import app.listing.DeliveryMethodAdapter;
import app.checkout.CheckoutSummary;
import app.util.DialogFactory;
import app.util.ErrorParser;

import nl.garlatro.app.utils.LogUtils;
import nl.garlatro.app.utils.StringResources;

public final class CartUpdateCallback implements Z6.g_2 {
    public final Context context;
    public final OrderSummaryFragment checkoutFragment;

    public CartUpdateCallback(OrderSummaryFragment checkoutFragment, Context context) {
        this.checkoutFragment = checkoutFragment;
        this.context = context;
    }

    @Override
    public void e(final Z6.d_2 call, final Z6.P_2 response) {
        if (call.r()) {
            return;
        }
        LogUtils.trace();

        OrderSummaryFragment.resetDiscountButton(checkoutFragment);

        // response.b is read only when response.a.e() holds and the body is non-null. The adapter
        // gets the new delivery methods before updateOrderSummary receives the same list.
        if (response.a.e() && (response.b != null)) {
            DeliveryMethodAdapter adapter = checkoutFragment.deliveryMethodAdapter;
            CheckoutSummary result = (CheckoutSummary) response.b;
            adapter.setItems(result.getDeliveryMethods());
            checkoutFragment.updateOrderSummary(result.getPurchaseOrderId(), result.getPurchaseOrderIdentifier(), result.getDeliveryCostsInclVat(), result.getDeliveryCostsExclVat(), result.getDiscountAmountInclVat(),
                    result.getDiscountAmountExclVat(), result.getCustomAmounts(), result.getSubtotalAmountInclVat(), result.getSubtotalAmountExclVat(),
                    result.getTotalAmountInclVat(), result.getTotalAmountExclVat(),
                    result.getTaxAmounts(), result.getDeliveryMethods(), null);
        } else {
            // The messages from ErrorParser.parse are joined with a comma and a newline, so two
            // messages A and B show as A followed by a comma, a line break, then B. The string
            // given to the parser is the same one q shows on its own.
            String message = TextUtils.join(",\n", ErrorParser.parse(response, StringResources.getString(2131886698)).getErrorMessage());
            DialogFactory.create(context, message).show();
        }
    }

    @Override
    public void q(final Z6.d_2 call, Throwable t) {
        if (call.r()) {
            return;
        }
        CrashReporter.recordError(t, t);
        OrderSummaryFragment.resetDiscountButton(checkoutFragment);
        String message = StringResources.getString(2131886698);
        DialogFactory.create(context, message).show();
    }
}
