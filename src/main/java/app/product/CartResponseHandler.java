/*
 * Callback for a customer-info request. A usable response is checked against the configured
 * required customer and address fields. Depending on the first missing field, it then opens a
 * dialog to complete the data, or adds the product to the cart with the customer's addresses. Only
 * the first entry of each missing-fields list decides a dialog. An error response or a failed call
 * hides the overlay and shows an error dialog.
 */
package app.product;

import android.content.Context;
import android.text.TextUtils;

import app.util.DialogFactory;
import app.util.ErrorParser;

import java.util.ArrayList;

import app.model.Product2;
import app.helpers.CrashReporter;
import app.customer.CustomerInfo;

import nl.garlatro.app.R;
import nl.garlatro.app.activity.MainActivity;
import nl.garlatro.app.model.gson.startup.Settings;
import nl.garlatro.app.utils.ActionType;
import nl.garlatro.app.utils.AddressUtils;
import nl.garlatro.app.utils.AppConfigUtils;
import nl.garlatro.app.utils.LogUtils;
import nl.garlatro.app.utils.StringResources;

public final class CartResponseHandler implements Z6.g_2<CustomerInfo> {
    public final ProductDetailFragment3 fragment;
    public final Context context;
    /**
     * True routes the final step to addToCartShopify and false to addToCart. Both get the same
     * arguments.
     */
    public final boolean replace;
    /**
     * The raw list is only used to look up the selected variant.
     */
    public final ArrayList items;

    public CartResponseHandler(ProductDetailFragment3 fragment,
                               Context context,
                               ArrayList items,
                               boolean replace) {
        this.fragment = fragment;
        this.context = context;
        this.items = items;
        this.replace = replace;
    }

    @Override
    public void e(Z6.d_2<CustomerInfo> call,
                  Z6.P_2<CustomerInfo> response) {
        // When call.r() is true, the response is dropped with no logging and no UI change.
        if (call.r()) return;
        LogUtils.logResponse();

        // All of response.a.e(), a non-null response.b and a non-null customer are required.
        // Anything else falls through to the error dialog below.
        if (response.a.e() && response.b != null && response.b.getCustomer() != null) {
            CustomerInfo.Address billingAddress = AddressUtils.findDefaultBillingAddress(response.b.getAddresses());
            CustomerInfo.Address shippingAddress = AddressUtils.findDefaultDeliveryAddress(response.b.getAddresses());
            ArrayList<Settings.StartupField> customerFields =
                    AddressUtils.getMissingRequiredCustomerFields(response.b.getCustomer(),
                            AppConfigUtils.getCustomerFields(),
                            AppConfigUtils.getExtraCustomerFields());
            ArrayList<Settings.StartupField> billingFields =
                    AddressUtils.getMissingRequiredFields(billingAddress, AppConfigUtils.getAddressFields());
            ArrayList<Settings.StartupField> shippingFields =
                    AddressUtils.getMissingRequiredFields(shippingAddress, AppConfigUtils.getAddressFields());

            // A missing phone number wins over every address check. If the customer lacks a phone
            // number and has no addresses, the purchase dialog opens, not the address dialog.
            if (!customerFields.isEmpty() && customerFields.get(0).getFieldType() ==
                    Settings.StartupField.FieldType.PHONENUMBER) {
                fragment.hideOverlay();
                ((MainActivity) fragment.listener).showPurchaseDialog(response.b);
            } else if (billingAddress != null && shippingAddress != null) {
                // Only a missing REGION in first place blocks here. If another field type comes
                // first, the flow goes on to add to the cart.
                if (!billingFields.isEmpty() && billingFields.get(0).getFieldType() ==
                        Settings.StartupField.FieldType.REGION) {
                    fragment.hideOverlay();
                    ((MainActivity) fragment.listener).showRemoveItemsDialog(response.b.getCustomer(),
                            billingAddress, response.b.getAddresses());
                } else if (!shippingFields.isEmpty() && shippingFields.get(0).getFieldType() ==
                        Settings.StartupField.FieldType.REGION) {
                    fragment.hideOverlay();
                    ((MainActivity) fragment.listener).showRemoveItemsDialog(response.b.getCustomer(),
                            shippingAddress, response.b.getAddresses());
                } else {
                    // With no matching variant, the variant id sent is "".
                    Product2.ProductVariant selectedVariant = fragment.findSelectedVariant(items);
                    String variantId = selectedVariant == null ? "" : selectedVariant.getId();
                    if (replace) {
                        fragment.addToCartShopify(context, fragment.product.getId(),
                                fragment.getProductPageType(), variantId, response.b.getAddresses());
                    } else {
                        fragment.addToCart(context, fragment.product.getId(),
                                fragment.getProductPageType(), variantId, response.b.getAddresses());
                    }
                }
            } else {
                fragment.hideOverlay();
                if (response.b.getAddresses() == null || response.b.getAddresses().isEmpty()) {
                    ((MainActivity) fragment.listener).showAddressDialog(response.b.getCustomer(),
                            response.b.getAddresses(), ActionType.NONE);
                } else {
                    ((MainActivity) fragment.listener).showConfirmDialog(billingAddress == null,
                            shippingAddress == null);
                }
            }
            // This return keeps a handled response from also reaching the error dialog.
            return;
        }

        // The parsed error messages are joined one per line. error_try_again is passed to
        // ErrorParser.parse as the default text.
        fragment.hideOverlay();
        DialogFactory.create(context, TextUtils.join(",\n", ErrorParser
                .parse(response, StringResources.get(R.string.error_try_again)).getErrorMessage())).show();
    }

    @Override
    public void q(Z6.d_2<CustomerInfo> call, Throwable t) {
        if (call.r()) return;
        // The same throwable is passed as both arguments.
        CrashReporter.report(t, t);
        fragment.hideOverlay();
        DialogFactory.create(context, StringResources.get(R.string.error_try_again)).show();
    }
}
