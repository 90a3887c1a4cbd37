/*
 * Checks a customer's account before checkout starts from the cart. A successful response that
 * includes a customer is checked in a fixed order: a missing phone number, missing default
 * addresses, then a missing region on billing and then on delivery. Each problem refreshes the
 * cart's checkout buttons and opens a dialog on the MainActivity behind the fragment's listener.
 * Only when no check stops the flow are the cart products and addresses passed to one of two
 * checkout methods. Canceled calls are ignored, and errors or failures refresh the buttons and
 * show a message dialog.
 */
package app.ui;

import android.content.Context;
import android.text.TextUtils;

import app.customer.CustomerInfo;
import app.util.DialogFactory;
import app.util.ErrorParser;
import app.network.ApiCall;
import app.network.ApiResponse;
import app.network.ResultCallback;
import app.helpers.CrashReporter;

import java.util.ArrayList;

import nl.garlatro.app.R;
import nl.garlatro.app.activity.MainActivity;
import nl.garlatro.app.model.gson.startup.Settings;
import nl.garlatro.app.utils.ActionType;
import nl.garlatro.app.utils.AddressUtils;
import nl.garlatro.app.utils.AppConfigUtils;
import nl.garlatro.app.utils.LogUtils;
import nl.garlatro.app.utils.StringResources;

public final class AccountLookupCallback implements ResultCallback {
    public final Context context;
    public final boolean useAlternate;
    public final CartFragment owner;

    public AccountLookupCallback(CartFragment cartFragment, Context currentContext, boolean useExternalCheckout) {
        this.owner = cartFragment;
        this.context = currentContext;
        this.useAlternate = useExternalCheckout;
    }

    @Override
    public final void onResponse(ApiCall call, ApiResponse response) {
        CustomerInfo accountData;
        // A canceled call returns before any logging or UI work, so an aborted lookup leaves the
        // cart untouched.
        if (call.isCanceled()) {
            return;
        }
        LogUtils.onRequestFinished();
        boolean fromResponse = response.raw.isSuccessful();
        CartFragment cartFragment = this.owner;
        Context currentContext = this.context;
        // The body is read only when the HTTP status is successful. A null body, or a body without
        // a customer, falls through to the error dialog below.
        if (fromResponse && (accountData = (CustomerInfo) response.body) != null && accountData.getCustomer() != null) {
            CustomerInfo.Address billingAddress = AddressUtils.findDefaultBillingAddress(accountData.getAddresses());
            CustomerInfo.Address deliveryAddress = AddressUtils.findDefaultDeliveryAddress(accountData.getAddresses());
            ArrayList<Settings.StartupField> missingCustomerFieldsList = AddressUtils.getMissingRequiredCustomerFields(accountData.getCustomer(), AppConfigUtils.getCustomerFields(), AppConfigUtils.getExtraCustomerFields());
            ArrayList<Settings.StartupField> missingBillingFieldsList = AddressUtils.getMissingRequiredFields(billingAddress, AppConfigUtils.getAddressFields());
            ArrayList<Settings.StartupField> missingDeliveryFieldsList = AddressUtils.getMissingRequiredFields(deliveryAddress, AppConfigUtils.getAddressFields());
            // Only the first missing customer field is examined. A list whose first entry has
            // another type does not stop here and continues to the address checks.
            if (!missingCustomerFieldsList.isEmpty() && missingCustomerFieldsList.get(0).getFieldType() == Settings.StartupField.FieldType.PHONENUMBER) {
                cartFragment.updateCheckoutButtons();
                // The cast requires the fragment's listener to be a MainActivity; any other type
                // throws ClassCastException.
                MainActivity navigator = (MainActivity) cartFragment.listener;
                navigator.showPurchaseDialog(accountData);
                return;
            }
            // A customer with no stored addresses gets the address dialog. A customer who has
            // addresses but lacks a default gets the confirm dialog with one flag per missing
            // default, e.g. (true, false) when only billing is absent.
            if (billingAddress == null || deliveryAddress == null) {
                cartFragment.updateCheckoutButtons();
                if (accountData.getAddresses() == null || accountData.getAddresses().isEmpty()) {
                    MainActivity navigator2 = (MainActivity) cartFragment.listener;
                    navigator2.showAddressDialog(accountData.getCustomer(), accountData.getAddresses(), ActionType.NONE);
                } else {
                    MainActivity navigator3 = (MainActivity) cartFragment.listener;
                    boolean z = billingAddress == null;
                    boolean z_deliveryNull = deliveryAddress == null;
                    navigator3.showConfirmDialog(z, z_deliveryNull);
                }
                return;
            }
            // Billing is checked before delivery, so when both have REGION as their first missing
            // field, the dialog opens for the billing address only.
            if (!missingBillingFieldsList.isEmpty() && missingBillingFieldsList.get(0).getFieldType() == Settings.StartupField.FieldType.REGION) {
                cartFragment.updateCheckoutButtons();
                MainActivity navigator4 = (MainActivity) cartFragment.listener;
                navigator4.showRemoveItemsDialog(accountData.getCustomer(), billingAddress, accountData.getAddresses());
                return;
            }
            if (!missingDeliveryFieldsList.isEmpty() && missingDeliveryFieldsList.get(0).getFieldType() == Settings.StartupField.FieldType.REGION) {
                cartFragment.updateCheckoutButtons();
                MainActivity navigator5 = (MainActivity) cartFragment.listener;
                navigator5.showRemoveItemsDialog(accountData.getCustomer(), deliveryAddress, accountData.getAddresses());
                return;
            }
            // Only the alternate checkout method also receives the state of the terms checkbox.
            if (this.useAlternate) {
                cartFragment.checkoutWithShopify(currentContext, cartFragment.cartProducts, accountData.getAddresses(), cartFragment.termsCheckBox.isChecked());
                return;
            } else {
                cartFragment.checkoutWithWebShop(currentContext, cartFragment.cartProducts, accountData.getAddresses());
                return;
            }
        }
        // Reached on an unsuccessful status or an empty body. Error messages fall back to the
        // failed_retry text and are joined with a comma and line break, so ["A", "B"] shows as A,
        // then B on the next line.
        cartFragment.updateCheckoutButtons();
        String join = TextUtils.join(",\n", ErrorParser.parse(response, StringResources.getString(R.string.failed_retry)).getErrorMessage());
        DialogFactory.create(currentContext, join).show();
    }

    @Override
    public final void onFailure(ApiCall call, Throwable t) {
        if (call.isCanceled()) {
            return;
        }
        CrashReporter.report(t, t);
        this.owner.updateCheckoutButtons();
        String failedRetryText = StringResources.getString(R.string.failed_retry);
        DialogFactory.create(this.context, failedRetryText).show();
    }
}
