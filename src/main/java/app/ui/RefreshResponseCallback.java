/*
 * Handles the reply to a purchase order refresh for the order summary screen. It keeps the
 * delivery methods and addresses the request started from, so it can fall back to the former and
 * show the latter. Both outcomes first hide the page loader, but a cancelled call returns before
 * anything is touched. Failures go through showError, which pairs a message dialog with a retry
 * snackbar stored on the fragment.
 */
package app.ui;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;

import app.checkout.CheckoutSummary;
import app.helpers.CrashReporter;
import app.util.DialogBuilder;
import app.util.DialogFactory;
import app.util.ErrorParser;

import nl.garlatro.R;
import nl.garlatro.app.utils.LogUtils;
import nl.garlatro.app.utils.StringResources;

/**
 * The reply to refreshing the purchase order of the order summary (placeOrder with the order's ids):
 * the summary shows the new totals and delivery methods, and the addresses the request was sent
 * with. A reply without delivery methods keeps the ones the request started from. A failure shows
 * the messages and a snackbar that refreshes again.
 */
public final class RefreshResponseCallback implements Z6.g_2 {
    public final OrderSummaryFragment fragment;
    public final Context context;
    public final ArrayList deliveryMethods;
    public final ArrayList customerAddresses;

    public RefreshResponseCallback(OrderSummaryFragment fragment, Context context, ArrayList deliveryMethods, ArrayList customerAddresses) {
        this.fragment = fragment;
        this.context = context;
        this.deliveryMethods = deliveryMethods;
        this.customerAddresses = customerAddresses;
    }

    @Override
    public final void e(Z6.d_2 call, Z6.P_2 response) {
        if (call.r()) {
            return;
        }
        LogUtils.log();
        fragment.hidePageLoading();
        // A successful status with a null body takes the error path.
        if (response.a.e() && response.b != null) {
            CheckoutSummary summary = (CheckoutSummary) response.b;
            // The same chosen list fills the delivery method adapter and goes to
            // updateOrderSummary, so the list and the totals use the same methods.
            ArrayList methods = summary.getDeliveryMethods() != null ? summary.getDeliveryMethods() : deliveryMethods;
            fragment.deliveryMethodAdapter.setItems(methods);
            fragment.updateOrderSummary(summary.getPurchaseOrderId(), summary.getPurchaseOrderIdentifier(),
                    summary.getDeliveryCostsInclVat(), summary.getDeliveryCostsExclVat(),
                    summary.getDiscountAmountInclVat(), summary.getDiscountAmountExclVat(), summary.getCustomAmounts(),
                    summary.getSubtotalAmountInclVat(), summary.getSubtotalAmountExclVat(),
                    summary.getTotalAmountInclVat(), summary.getTotalAmountExclVat(), summary.getTaxAmounts(),
                    methods, summary.getLoyalty());
            // The billing address is refreshed from the addresses the request was sent with, not
            // from the reply.
            fragment.updateBillingAddress(customerAddresses);
            return;
        }
        // The generic "something went wrong" text is passed to ErrorParser as the fallback
        // message.
        showError(ErrorParser.parse(response, StringResources.getString(R.string.sorry_something_went_wrong)).getErrorMessage());
    }

    @Override
    public final void q(Z6.d_2 call, Throwable t) {
        if (call.r()) {
            return;
        }
        CrashReporter.recordError(t, t);
        fragment.hidePageLoading();
        showError(new String[]{StringResources.getString(R.string.sorry_something_went_wrong)});
    }

    private void showError(String[] messages) {
        // Several messages are joined into one dialog text; for example, ["A", "B"] becomes
        // "A,\nB".
        DialogFactory.create(context, TextUtils.join(",\n", messages)).show();
        T2.h snackbar = DialogBuilder.createSnackbar(fragment.snackbarParent, StringResources.getString(R.string.error), -2);
        snackbar.f(StringResources.getString(R.string.retry), new OrderActionClickListener(fragment, context, 0));
        // Storing the snackbar on the fragment replaces the reference to any earlier error
        // snackbar.
        fragment.errorSnackbar = snackbar;
        snackbar.g();
    }
}
