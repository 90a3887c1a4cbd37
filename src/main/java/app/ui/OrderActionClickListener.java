/*
 * Dispatches clicks on the order summary screen by an action code fixed at construction. Code 0
 * refreshes the order and 2 updates customer info. Code 1 runs checks in order before confirming,
 * clearing the discount or opening payment. Codes 3 and 4 open delivery or billing address
 * screens, 5 removes an applied discount on the server, and any other code applies the typed
 * discount code. In each branch the first failed check shows a dialog and stops. Before an address
 * screen opens, the order, discount text and comments are copied onto MainActivity fields.
 */
package app.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.customer.CustomerInfo;
import app.network.HttpClient;
import app.network.RequestBodies;
import app.interfaces.OrderCallbacks;
import app.checkout.CheckoutSummary;
import app.http.RegexPatterns;
import app.listing.DeliveryMethodAdapter;
import app.network.MediaTypes;
import app.util.DialogBuilder;
import app.util.DialogFactory;
import app.network.ApiCall;
import app.settings.AnalyticsTracker;
import app.helpers.CrashReporter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.regex.Pattern;

import nl.garlatro.ApptonizeApplication;
import nl.garlatro.R;
import nl.garlatro.app.activity.MainActivity;
import nl.garlatro.app.model.gson.startup.Settings;
import nl.garlatro.app.utils.ActionType;
import nl.garlatro.app.utils.AddressUtils;
import nl.garlatro.app.utils.AppConfigUtils;
import nl.garlatro.app.utils.CustomerPreferences;
import nl.garlatro.app.utils.StringResources;

import org.json.JSONException;
import org.json.JSONObject;

public final class OrderActionClickListener implements View.OnClickListener {
    public final int action;

    public final OrderSummaryFragment fragment;

    public final Context context;

    public OrderActionClickListener(OrderSummaryFragment orderSummaryFragment, Context context, int action) {
        this.action = action;
        this.fragment = orderSummaryFragment;
        this.context = context;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // These two fixed values are used only by the address branches for codes 3 and 4.
        ActionType actionType = ActionType.OPEN_ORDER_DETAILS;
        PickerType pickerType = PickerType.ORDER_PAGE;
        Context context = this.context;
        OrderSummaryFragment orderSummaryFragment = this.fragment;
        switch (this.action) {
            case 0:
                orderSummaryFragment.refreshPurchaseOrder(context);
                break;
            case 1: {
                // With no delivery method selected, the click only shows a prompt and stops.
                if (orderSummaryFragment.deliveryMethodAdapter.getSelectedDeliveryMethod() == null) {
                    DialogFactory.create(context, StringResources.getString(R.string.messages_select_delivery_method)).show();
                    break;
                } else {
                    DeliveryMethodAdapter deliveryMethodAdapter = orderSummaryFragment.deliveryMethodAdapter;
                    // The method's options are checked only when c returns 0 for the selected
                    // index. Any other result goes straight to the address check.
                    if (deliveryMethodAdapter.c(deliveryMethodAdapter.selectedIndex) == 0) {
                        CheckoutSummary.DeliveryMethod selectedMethod = orderSummaryFragment.deliveryMethodAdapter.getSelectedDeliveryMethod();
                        // A null method or one with unselected options stops the flow with a
                        // dialog that lists what is missing.
                        if (selectedMethod == null || !selectedMethod.isAllOptionsSelected()) {
                            String message = StringResources.getString(R.string.messages_select_most_options);
                            DeliveryMethodAdapter adapter = orderSummaryFragment.deliveryMethodAdapter;
                            // names of the options that are still unselected
                            ArrayList<String> missingOptions = new ArrayList<>();
                            CheckoutSummary.DeliveryMethod deliveryMethod = adapter.getSelectedDeliveryMethod();
                            if (deliveryMethod != null) {
                                // An option counts as missing when its key is absent from the
                                // selected-options map. For example, with options keyed a and b
                                // and only a selected, the dialog reads the message, a colon, and
                                // b's name.
                                for (CheckoutSummary.DeliveryMethod.Option option : deliveryMethod.getOptions()) {
                                    if (!deliveryMethod.getSelectedOptions().containsKey(option.getKey())) {
                                        missingOptions.add(option.getName());
                                    }
                                }
                            }
                            DialogFactory.create(context, message + ": " + TextUtils.join(", ", missingOptions.toArray(new String[0]))).show();
                            break;
                        }
                    }
                    // Addresses must be found by both findDefaultDeliveryAddress and
                    // findDefaultBillingAddress. Otherwise the choose-address dialog is shown and
                    // the flow stops.
                    if (AddressUtils.findDefaultDeliveryAddress(orderSummaryFragment.customerAddresses) != null && AddressUtils.findDefaultBillingAddress(orderSummaryFragment.customerAddresses) != null) {
                        // On ORDERPAGE_2 or ORDERPAGE_4 layouts with a non-blank (trimmed)
                        // comment, the order is confirmed first through the else branch. Every
                        // other layout, or an empty comment, continues to payment handling here.
                        if ((AppConfigUtils.getOrderPageLayout() != Settings.OrderLayout.PageLayout.ORDERPAGE_2 && AppConfigUtils.getOrderPageLayout() != Settings.OrderLayout.PageLayout.ORDERPAGE_4) || orderSummaryFragment.commentsInput.getText().toString().trim().isEmpty()) {
                            // If the in-app payment page is off or cash on delivery is selected,
                            // clearDiscountCode is called with the order id as a string plus its
                            // identifier.
                            if (!AnalyticsTracker.getConfig().getGeneral().isShowInAppPaymentPage() || orderSummaryFragment.cashOnDeliverySelected) {
                                orderSummaryFragment.clearDiscountCode(context, String.valueOf(orderSummaryFragment.purchaseOrderData.getPurchaseOrderId()), orderSummaryFragment.purchaseOrderData.getPurchaseOrderIdentifier());
                                break;
                            } else {
                                OrderCallbacks callbacks = orderSummaryFragment.callbacks;
                                double totalAmountInclVat = orderSummaryFragment.purchaseOrderData.getTotalAmountInclVat();
                                String purchaseOrderId = String.valueOf(orderSummaryFragment.purchaseOrderData.getPurchaseOrderId());
                                String purchaseOrderIdentifier = orderSummaryFragment.purchaseOrderData.getPurchaseOrderIdentifier();
                                // Otherwise one back-stack entry is popped and PaymentFragment2
                                // opens with the total including VAT, the order id and the
                                // identifier. The first flag is true only in WEBVIEW checkout
                                // mode.
                                MainActivity mainActivity = (MainActivity) callbacks;
                                mainActivity.popBackStack(1);
                                if (AppConfigUtils.getCheckoutMode() == Settings.AppConfig.CheckoutMode.WEBVIEW) {
                                    mainActivity.openFragment(PaymentFragment2.newInstance(true, null, totalAmountInclVat, 0L, null, purchaseOrderId, purchaseOrderIdentifier), null);
                                } else {
                                    mainActivity.openFragment(PaymentFragment2.newInstance(false, null, totalAmountInclVat, 0L, null, purchaseOrderId, purchaseOrderIdentifier), null);
                                }
                                break;
                            }
                        } else {
                            // The ResultHandler built for this confirmation carries code 5.
                            orderSummaryFragment.confirmPurchaseOrder(context, new ResultHandler(orderSummaryFragment, context, 5));
                            break;
                        }
                    } else {
                        DialogFactory.create(context, StringResources.getString(R.string.choose_address)).show();
                        break;
                    }
                }
            }
            case 2:
                orderSummaryFragment.updateCustomerInfo(context);
                break;
            case 3: {
                AddressType addressType = AddressType.DELIVERY;
                // A user who is not logged in goes to openOrderDetails with the delivery type, the
                // order, the discount field text and the comments, with no address checks.
                if (!CustomerPreferences.isLoggedIn()) {
                    OrderCallbacks callbacks = orderSummaryFragment.callbacks;
                    CheckoutSummary checkoutSummary = orderSummaryFragment.purchaseOrderData;
                    String discountCode = CrashReporter.textOf(orderSummaryFragment.discountCodeInput);
                    String comments = orderSummaryFragment.commentsInput.getText().toString();
                    MainActivity mainActivity = (MainActivity) callbacks;
                    mainActivity.openOrderDetails(addressType, checkoutSummary, discountCode, comments);
                    break;
                } else {
                    CustomerInfo.Address deliveryAddress = AddressUtils.findDefaultDeliveryAddress(orderSummaryFragment.customerAddresses);
                    // Collects every customer address whose id differs, ignoring case, from the
                    // default delivery address. Example: ids "A1", "a1" and "B2" with default "A1"
                    // leave only B2.
                    ArrayList otherAddresses = new ArrayList();
                    if (deliveryAddress != null) {
                        Iterator<CustomerInfo.Address> iterator = orderSummaryFragment.customerAddresses.iterator();
                        while (iterator.hasNext()) {
                            CustomerInfo.Address address = iterator.next();
                            if (!deliveryAddress.getId().equalsIgnoreCase(address.getId())) {
                                otherAddresses.add(address);
                            }
                        }
                        // When the address picker is enabled, the picker opens with both default
                        // ids. The billing id may be null here; the delivery id never is.
                        if (AppConfigUtils.isAddressPickerEnabled()) {
                            CustomerInfo.Address billingAddress = AddressUtils.findDefaultBillingAddress(orderSummaryFragment.customerAddresses);
                            OrderCallbacks callbacks = orderSummaryFragment.callbacks;
                            String billingId = billingAddress == null ? null : billingAddress.getId();
                            String deliveryId = deliveryAddress.getId();
                            CheckoutSummary checkoutSummary = orderSummaryFragment.purchaseOrderData;
                            String discountCode = CrashReporter.textOf(orderSummaryFragment.discountCodeInput);
                            String comments = orderSummaryFragment.commentsInput.getText().toString();
                            MainActivity mainActivity = (MainActivity) callbacks;
                            // The order, discount text and comments are stored on MainActivity
                            // before the next screen opens.
                            mainActivity.purchaseOrderData = checkoutSummary;
                            mainActivity.appliedDiscountCode = discountCode;
                            mainActivity.userComments = comments;
                            mainActivity.openFragment(AddressPickerFragment.newInstance(addressType, pickerType, billingId, deliveryId, false), null);
                            break;
                        } else {
                            OrderCallbacks callbacks = orderSummaryFragment.callbacks;
                            CustomerInfo.Customer customer = orderSummaryFragment.customerInfo;
                            // An empty list of other addresses is passed as null rather than as an
                            // empty list.
                            ArrayList otherAddressesOrNull = otherAddresses.isEmpty() ? null : otherAddresses;
                            CheckoutSummary checkoutSummary = orderSummaryFragment.purchaseOrderData;
                            String discountCode = CrashReporter.textOf(orderSummaryFragment.discountCodeInput);
                            String comments = orderSummaryFragment.commentsInput.getText().toString();
                            MainActivity mainActivity = (MainActivity) callbacks;
                            mainActivity.purchaseOrderData = checkoutSummary;
                            mainActivity.appliedDiscountCode = discountCode;
                            mainActivity.userComments = comments;
                            // The edit screen gets the customer, the default delivery address, the
                            // other addresses and the OPEN_ORDER_DETAILS action.
                            mainActivity.openFragment(AddressEditFragment.newInstance(customer, deliveryAddress, otherAddressesOrNull, actionType, false), null);
                            break;
                        }
                    } else {
                        // No default delivery address means a dialog is shown and nothing opens.
                        DialogFactory.create(context, StringResources.getString(R.string.address_currently_delivery)).show();
                        break;
                    }
                }
            }
            case 4: {
                // Mirrors code 3 with billing in place of delivery, except that the
                // missing-address check runs before the other addresses are collected.
                AddressType addressType = AddressType.BILLING;
                if (!CustomerPreferences.isLoggedIn()) {
                    OrderCallbacks callbacks = orderSummaryFragment.callbacks;
                    CheckoutSummary checkoutSummary = orderSummaryFragment.purchaseOrderData;
                    String discountCode = CrashReporter.textOf(orderSummaryFragment.discountCodeInput);
                    String comments = orderSummaryFragment.commentsInput.getText().toString();
                    MainActivity mainActivity = (MainActivity) callbacks;
                    mainActivity.openOrderDetails(addressType, checkoutSummary, discountCode, comments);
                    break;
                } else {
                    CustomerInfo.Address billingAddress = AddressUtils.findDefaultBillingAddress(orderSummaryFragment.customerAddresses);
                    ArrayList otherAddresses = new ArrayList();
                    if (billingAddress == null) {
                        DialogFactory.create(context, StringResources.getString(R.string.address_currently_billing)).show();
                        break;
                    } else {
                        Iterator<CustomerInfo.Address> iterator = orderSummaryFragment.customerAddresses.iterator();
                        while (iterator.hasNext()) {
                            CustomerInfo.Address address = iterator.next();
                            // Keeps every address whose id differs from the billing address id,
                            // compared without case.
                            if (!billingAddress.getId().equalsIgnoreCase(address.getId())) {
                                otherAddresses.add(address);
                            }
                        }
                        if (AppConfigUtils.isAddressPickerEnabled()) {
                            CustomerInfo.Address deliveryAddress = AddressUtils.findDefaultDeliveryAddress(orderSummaryFragment.customerAddresses);
                            OrderCallbacks callbacks = orderSummaryFragment.callbacks;
                            String billingId = billingAddress.getId();
                            // Here the delivery id may be null, while the billing id is always
                            // present.
                            String deliveryId = deliveryAddress == null ? null : deliveryAddress.getId();
                            CheckoutSummary checkoutSummary = orderSummaryFragment.purchaseOrderData;
                            String discountCode = CrashReporter.textOf(orderSummaryFragment.discountCodeInput);
                            String comments = orderSummaryFragment.commentsInput.getText().toString();
                            MainActivity mainActivity = (MainActivity) callbacks;
                            mainActivity.purchaseOrderData = checkoutSummary;
                            mainActivity.appliedDiscountCode = discountCode;
                            mainActivity.userComments = comments;
                            mainActivity.openFragment(AddressPickerFragment.newInstance(addressType, pickerType, billingId, deliveryId, false), null);
                            break;
                        } else {
                            OrderCallbacks callbacks = orderSummaryFragment.callbacks;
                            CustomerInfo.Customer customer = orderSummaryFragment.customerInfo;
                            ArrayList otherAddressesOrNull = otherAddresses.isEmpty() ? null : otherAddresses;
                            CheckoutSummary checkoutSummary = orderSummaryFragment.purchaseOrderData;
                            String discountCode = CrashReporter.textOf(orderSummaryFragment.discountCodeInput);
                            String comments = orderSummaryFragment.commentsInput.getText().toString();
                            MainActivity mainActivity = (MainActivity) callbacks;
                            mainActivity.purchaseOrderData = checkoutSummary;
                            mainActivity.appliedDiscountCode = discountCode;
                            mainActivity.userComments = comments;
                            // The billing address, not the delivery one, is the address being
                            // edited.
                            mainActivity.openFragment(AddressEditFragment.newInstance(customer, billingAddress, otherAddressesOrNull, actionType, false), null);
                            break;
                        }
                    }
                }
            }
            case 5: {
                // The discount field is cleared on every click, even when no server call follows.
                orderSummaryFragment.discountCodeInput.getText().clear();
                // A server request is sent only when the order carries a non-zero discount amount.
                // A zero amount just ends the branch at the final break.
                if (orderSummaryFragment.purchaseOrderData.getDiscountAmountRespectVat() != 0.0d) {
                    long purchaseOrderId = orderSummaryFragment.purchaseOrderData.getPurchaseOrderId();
                    String purchaseOrderIdentifier = orderSummaryFragment.purchaseOrderData.getPurchaseOrderIdentifier();
                    // When offline, a snackbar is built, kept in errorSnackbar and shown through
                    // g(), and no request is sent.
                    if (!ApptonizeApplication.networkMonitor.isConnected()) {
                        (orderSummaryFragment.errorSnackbar = DialogBuilder.create(orderSummaryFragment.snackbarParent, StringResources.getString(R.string.no_internet_connection), -1)).g();
                        break;
                    } else {
                        // The loading state is shown before the request body is built.
                        orderSummaryFragment.showDiscountLoading();
                        JSONObject jsonObject = new JSONObject();
                        try {
                            // If either put fails, the exception is logged and the request is
                            // still sent with whatever fields were added.
                            jsonObject.put("purchaseorderid", purchaseOrderId);
                            jsonObject.put("purchaseorderidentifier", purchaseOrderIdentifier);
                        } catch (JSONException e) {
                            CrashReporter.logException(e);
                        }
                        // unused; touches the media type pattern before the body is built
                        Pattern mediaTypePattern = RegexPatterns.MEDIA_TYPE_PATTERN;
                        // The id and identifier are posted as a UTF-8 JSON body to the endpoint
                        // that removes the discount without a code.
                        ApiCall discountCall = HttpClient.getService(0, false).postUpdatePurchaseOrderDiscountAmountWithoutCode(RequestBodies.create(jsonObject.toString(), MediaTypes.parse("application/json; charset=utf-8")));
                        // The in-flight call is stored on the fragment, and its result is handled
                        // by CartUpdateCallback.
                        orderSummaryFragment.pendingCall = discountCall;
                        discountCall.enqueue(new CartUpdateCallback(orderSummaryFragment, context));
                        break;
                    }
                }
                break;
            }
            // Any code from 6 upward, or a negative one, hides the keyboard and then applies the
            // current discount field text to this order's id and identifier.
            default: {
                ((InputMethodManager) orderSummaryFragment.E().getSystemService("input_method")).hideSoftInputFromWindow(orderSummaryFragment.discountCodeInput.getWindowToken(), 0);
                long purchaseOrderId = orderSummaryFragment.purchaseOrderData.getPurchaseOrderId();
                String purchaseOrderIdentifier = orderSummaryFragment.purchaseOrderData.getPurchaseOrderIdentifier();
                String discountCode = CrashReporter.textOf(orderSummaryFragment.discountCodeInput);
                orderSummaryFragment.applyDiscountCode(this.context, purchaseOrderId, purchaseOrderIdentifier, discountCode);
                break;
            }
        }
    }
}
