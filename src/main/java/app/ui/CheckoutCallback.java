/*
 * Receives the checkout summary for the order-summary screen. On any uncanceled response or
 * failure, the page loader is hidden first. A successful body is logged as a begin_checkout
 * analytics event, loaded into the delivery method adapter and passed field by field to
 * updateOrderSummary. If the summary offers a single delivery method without options, that method
 * is selected automatically. An error or failure shows a dialog, then goes back through the
 * MainActivity held as the fragment's callbacks.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import app.listing.DeliveryMethodAdapter;
import app.checkout.CheckoutSummary;
import config.AnalyticsTracker;
import app.util.DialogFactory;
import app.util.ErrorParser;
import app.network.ApiCall;
import app.network.ApiResponse;
import app.network.ResultCallback;
import app.helpers.CrashReporter;

import java.util.ArrayList;

import nl.garlatro.app.R;
import nl.garlatro.app.activity.MainActivity;
import nl.garlatro.app.utils.AppConfigUtils;
import nl.garlatro.app.utils.LogUtils;
import nl.garlatro.app.utils.StringResources;

public final class CheckoutCallback implements ResultCallback {
    public final Context context;
    public final OrderSummaryFragment owner;

    public CheckoutCallback(OrderSummaryFragment orderSummaryFragment, Context context) {
        this.owner = orderSummaryFragment;
        this.context = context;
    }

    @Override
    public final void onResponse(ApiCall call, ApiResponse response) {
        if (!call.isCanceled()) {
            LogUtils.onRequestFinished();
            OrderSummaryFragment orderSummaryFragment = this.owner;
            orderSummaryFragment.hidePageLoading();
            boolean fromResponse = response.raw.isSuccessful();
            Context context = this.context;
            // A successful status with a null body counts as an error and takes the
            // dialog-and-back path below.
            if (fromResponse && response.body != null) {
                Bundle bundle = new Bundle();
                CheckoutSummary checkoutSummary = (CheckoutSummary) response.body;
                // The analytics value is the total including VAT, paired with the app's configured
                // currency.
                bundle.putDouble("value", checkoutSummary.getTotalAmountInclVat());
                bundle.putString("currency", AppConfigUtils.getCurrency());
                AnalyticsTracker.logEvent(context, "begin_checkout", bundle);
                // The adapter is filled before the auto-selection below, which searches
                // adapter.items rather than the summary's own list.
                orderSummaryFragment.deliveryMethodAdapter.setItems(checkoutSummary.getDeliveryMethods());
                long purchaseOrderId = checkoutSummary.getPurchaseOrderId();
                String purchaseOrderIdentifier = checkoutSummary.getPurchaseOrderIdentifier();
                double deliveryCostsInclVat = checkoutSummary.getDeliveryCostsInclVat();
                double deliveryCostsExclVat = checkoutSummary.getDeliveryCostsExclVat();
                double discountAmountInclVat = checkoutSummary.getDiscountAmountInclVat();
                double discountAmountExclVat = checkoutSummary.getDiscountAmountExclVat();
                ArrayList<CheckoutSummary.CustomAmount> customAmounts = checkoutSummary.getCustomAmounts();
                double subtotalAmountInclVat = checkoutSummary.getSubtotalAmountInclVat();
                double subtotalAmountExclVat = checkoutSummary.getSubtotalAmountExclVat();
                ArrayList<CheckoutSummary.TaxAmount> taxAmounts = checkoutSummary.getTaxAmounts();
                double totalAmountInclVat = checkoutSummary.getTotalAmountInclVat();
                double totalAmountExclVat = checkoutSummary.getTotalAmountExclVat();
                ArrayList<CheckoutSummary.DeliveryMethod> allDeliveryMethods = checkoutSummary.getDeliveryMethods();
                CheckoutSummary.LoyaltyInfo loyalty = checkoutSummary.getLoyalty();
                this.owner.updateOrderSummary(purchaseOrderId, purchaseOrderIdentifier, deliveryCostsInclVat, deliveryCostsExclVat, discountAmountInclVat, discountAmountExclVat, customAmounts, subtotalAmountInclVat, subtotalAmountExclVat, totalAmountInclVat, totalAmountExclVat, taxAmounts, allDeliveryMethods, loyalty);
                // Auto-selection needs exactly one method. Zero or several methods leave the
                // choice to the user, and a single method that has options returns without
                // selecting.
                if (checkoutSummary.getDeliveryMethods() != null && checkoutSummary.getDeliveryMethods().size() == 1) {
                    ArrayList<CheckoutSummary.DeliveryMethod> deliveryMethods = checkoutSummary.getDeliveryMethods();
                    int indexOfDeliveryMethod = 0;
                    if (deliveryMethods.get(0).getOptions() == null || checkoutSummary.getDeliveryMethods().get(0).getOptions().isEmpty()) {
                        DeliveryMethodAdapter deliveryMethodAdapterVar = orderSummaryFragment.deliveryMethodAdapter;
                        String deliveryMethodId = checkoutSummary.getDeliveryMethods().get(0).getDeliveryMethodId();
                        // Finds the method's position by a case-insensitive id match. If no item
                        // matches, the index stays 0 and the first item is selected.
                        for (int position = 0; position < deliveryMethodAdapterVar.items.size(); position++) {
                            if (((CheckoutSummary.DeliveryMethod) deliveryMethodAdapterVar.items.get(position)).getDeliveryMethodId().equalsIgnoreCase(deliveryMethodId)) {
                                indexOfDeliveryMethod = position;
                                break;
                            }
                        }
                        // Moves the adapter's highlight from its current selectedIndex to the
                        // found position, then tells the adapter's listener about the selection.
                        deliveryMethodAdapterVar.changeSelection(deliveryMethodAdapterVar.selectedIndex, indexOfDeliveryMethod);
                        OrderSummaryFragment adapterOwner = deliveryMethodAdapterVar.listener;
                        // The purchase order id and identifier come from the listener's
                        // purchaseOrderData, read after updateOrderSummary above. The true and
                        // null arguments are fixed.
                        adapterOwner.selectDeliveryMethod(adapterOwner.G(), adapterOwner.purchaseOrderData.getPurchaseOrderId(), adapterOwner.purchaseOrderData.getPurchaseOrderIdentifier(), deliveryMethodId, true, null);
                        return;
                    }
                    return;
                }
                return;
            }
            // Messages fall back to the sorry_something_went_wrong text and are joined with a
            // comma and line break. The dialog is shown before onBackPressed leaves the screen.
            String join = TextUtils.join(",\n", ErrorParser.parse(response, StringResources.getString(R.string.sorry_something_went_wrong)).getErrorMessage());
            DialogFactory.create(context, join).show();
            MainActivity mainActivity = (MainActivity) orderSummaryFragment.callbacks;
            mainActivity.onBackPressed();
        }
    }

    @Override
    public final void onFailure(ApiCall call, Throwable t) {
        if (call.isCanceled()) {
            return;
        }
        // A failure is handled like an error response but always shows the generic message, since
        // there is no body to parse.
        CrashReporter.report(t, t);
        OrderSummaryFragment orderSummaryFragment = this.owner;
        orderSummaryFragment.hidePageLoading();
        String sorrySomethingWentWrongText = StringResources.getString(R.string.sorry_something_went_wrong);
        DialogFactory.create(this.context, sorrySomethingWentWrongText).show();
        MainActivity mainActivity = (MainActivity) orderSummaryFragment.callbacks;
        mainActivity.onBackPressed();
    }
}
