/*
 * Routes the user toward checkout after a customer lookup on the main activity. When
 * response.a.e() holds and response.b is a CustomerInfo with a customer, the customer is stored on
 * the activity. The default billing and delivery addresses are found and checked against the
 * configured required fields, and one of several dialogs or the order summary follows. Any other
 * response, and any throwable passed to q, hides the progress indicator and shows an error message
 * dialog.
 */
package app.activity.callbacks;

import Z6.P_2;
import Z6.d_2;
import Z6.g_2;

import android.text.TextUtils;

import java.util.ArrayList;

import app.helpers.CrashReporter;

import app.customer.CustomerInfo;

import nl.garlatro.app.activity.MainActivity;
import nl.garlatro.app.model.gson.startup.Settings;
import nl.garlatro.app.utils.ActionType;
import nl.garlatro.app.utils.AddressUtils;
import nl.garlatro.app.utils.AppConfigUtils;
import nl.garlatro.app.utils.LogUtils;
import nl.garlatro.app.utils.StringResources;

import app.ui.OrderSummaryFragment;

import app.util.DialogFactory;
import app.util.ErrorParser;

public final class CustomerLookupCallback implements g_2 {
	public final MainActivity activity;

	public CustomerLookupCallback(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void e(d_2 call, P_2 response) {
		// Nothing happens, not even hiding the progress indicator, when call.r() is true.
		if (call.r()) return;

		int flag = MainActivity.defaultFlags;
		LogUtils.debug();
		MainActivity activityInstance = this.activity;
		activityInstance.hideProgressIndicator();
		// Both checks must pass and the customer must be non-null; otherwise control falls through
		// to the error dialog below.
		if (response.a.e() && response.b != null) {
			CustomerInfo customerInfo = (CustomerInfo) response.b;
			if (customerInfo.getCustomer() != null) {
				activityInstance.orderCustomerInfo = customerInfo.getCustomer();
				CustomerInfo.Address billingAddress = AddressUtils.findDefaultBillingAddress(customerInfo.getAddresses());
				CustomerInfo.Address deliveryAddress = AddressUtils.findDefaultDeliveryAddress(customerInfo.getAddresses());
				ArrayList customerMissingFields = AddressUtils.getMissingRequiredCustomerFields(
						activityInstance.orderCustomerInfo,
						AppConfigUtils.getCustomerFields(),
						AppConfigUtils.getAccountFields());
				ArrayList missingBilling = AddressUtils.getMissingRequiredFields(
						billingAddress,
						AppConfigUtils.getAddressFields());
				ArrayList missingDelivery = AddressUtils.getMissingRequiredFields(
						deliveryAddress,
						AppConfigUtils.getAddressFields());

				// Checks run in priority order and look only at the first missing field of each
				// list. A customer whose missing fields are [PHONENUMBER, …] goes to
				// showPurchaseDialog even if both addresses lack a region.
				if (!customerMissingFields.isEmpty() && ((Settings.StartupField) customerMissingFields.get(0)).getFieldType() == Settings.StartupField.FieldType.PHONENUMBER) {
					activityInstance.showPurchaseDialog(customerInfo);
				} else if (billingAddress != null && deliveryAddress != null) {
					// With both defaults present, a billing address whose first missing field is
					// REGION is handled before a delivery one; other missing address fields do not
					// block the summary.
					if (!missingBilling.isEmpty() && ((Settings.StartupField) missingBilling.get(0)).getFieldType() == Settings.StartupField.FieldType.REGION) {
						activityInstance.showRemoveItemsDialog(activityInstance.orderCustomerInfo, billingAddress, customerInfo.getAddresses());
					} else if (!missingDelivery.isEmpty() && ((Settings.StartupField) missingDelivery.get(0)).getFieldType() == Settings.StartupField.FieldType.REGION) {
						activityInstance.showRemoveItemsDialog(activityInstance.orderCustomerInfo, deliveryAddress, customerInfo.getAddresses());
					} else {
						// The activity's shared address list is replaced, not appended to, before
						// it is handed to the summary fragment.
						activityInstance.orderAddresses.clear();
						activityInstance.orderAddresses.addAll(customerInfo.getAddresses());
						activityInstance.openFragment(OrderSummaryFragment.newInstance(activityInstance.orderCustomerInfo, activityInstance.orderAddresses, AppConfigUtils.getCheckoutMode() == Settings.AppConfig.CheckoutMode.SHOPIFY_CHECKOUT_SHEET_KIT, activityInstance.useLoyaltyPoints), null);
					}
				} else if (customerInfo.getAddresses() != null && !customerInfo.getAddresses().isEmpty()) {
					// Addresses exist but at least one default is missing; the two flags say which
					// one.
					activityInstance.showConfirmDialog(billingAddress == null, deliveryAddress == null);
				} else {
					// The customer has no addresses at all, or the list is null.
					activityInstance.showAddressDialog(activityInstance.orderCustomerInfo, customerInfo.getAddresses(), ActionType.OPEN_ORDER_DETAILS);
				}

				return;
			}
		}

		// Error messages parsed from the response are joined with a comma and a line break between
		// each, with the string resource passed as the fallback.
		DialogFactory.createMessageDialog(activityInstance, TextUtils.join(",\n", ErrorParser.parse(response, StringResources.get(2131886792)).getErrorMessage())).show();
	}

	@Override
	public final void q(d_2 call, Throwable e1) {
		if (call.r()) return;

		int flag = MainActivity.defaultFlags;
		// The throwable is reported before the indicator is hidden and a fixed message is shown.
		CrashReporter.report(e1, e1);
		this.activity.hideProgressIndicator();
		String message = StringResources.get(2131886792);
		DialogFactory.createMessageDialog(this.activity, message).show();
	}
}
