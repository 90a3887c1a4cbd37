/*
 * Receives the result of a customer-profile request for AccountFragment2 and pushes it into that
 * fragment's views and into CustomerPreferences. e handles a response. It either stores the
 * customer id, identifier and email, fills the name, loyalty and code-image views, reloads the
 * address adapter and sets the newsletter switch, or shows the parsed error text in a dialog. q
 * handles a Throwable by logging it and showing a fixed message. Both return at once when call.r()
 * is true. Otherwise each swaps the placeholder for the scroll view and makes the logout button
 * clickable again before anything else.
 */
package app.ui;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import app.customer.CustomerInfo;
import app.data.AnalyticsTracker;
import app.helpers.CrashReporter;
import app.listing.ListingAdapter;
import app.util.CartFormatUtils;
import app.util.DialogFactory;
import app.util.ErrorParser;

import java.util.ArrayList;

import nl.garlatro.app.activity.MainActivity;
import nl.garlatro.app.model.gson.startup.Settings.StartupField;
import nl.garlatro.app.model.gson.startup.Settings.StartupField.FieldScope;
import nl.garlatro.app.model.gson.startup.Settings.StartupField.FieldType;
import nl.garlatro.app.utils.AddressUtils;
import nl.garlatro.app.utils.AppConfigUtils;
import nl.garlatro.app.utils.CustomerPreferences;
import nl.garlatro.app.utils.LogUtils;
import nl.garlatro.app.utils.StringResources;

public final class CustomerCallback implements Z6.g_2 {
    public final AccountFragment2 fragment;
    public final Context context;

    public CustomerCallback(AccountFragment2 fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public final void e(Z6.d_2 call, Z6.P_2 response) {
        // When call.r() is true nothing runs, including the view restore below.
        if (call.r()) return;
        LogUtils.logRequestDone();
        // The swap happens only while the placeholder exists and is not GONE, so a null or already
        // hidden placeholder leaves the scroll view as it is.
        if (fragment.placeholderView != null && fragment.placeholderView.getVisibility() != View.GONE) {
            fragment.placeholderView.setVisibility(View.GONE);
            fragment.scrollView.setVisibility(View.VISIBLE);
        }
        fragment.logoutButton.setClickable(true);
        // Success needs both response.a.e() and a non-null body; a true flag with a null body goes
        // to the error dialog.
        if (response.a.e() && response.b != null) {
            CustomerInfo user = (CustomerInfo) response.b;

            CustomerPreferences.setString("customer_id", user.getCustomerId());
            CustomerPreferences.setString("customer_identifier", user.getCustomerIdentifier());
            if (user.getCustomer() != null) {
                StartupField emailField = AppConfigUtils.findField(FieldType.EMAIL, FieldScope.CUSTOMER);
                // Without an email field in the config, the lookup key is the empty string. A
                // missing parameter value is stored as an empty string, so customer_email is never
                // set to null here.
                String apiFieldName = emailField != null ? emailField.getApiFieldName() : "";
                CustomerPreferences.setString("customer_email", user.getCustomer().getParameters().get(apiFieldName) != null ? (String) user.getCustomer().getParameters().get(apiFieldName) : "");
            }

            fragment.userData = user;
            if (user.getCustomer() != null) {
                fragment.nameLabel.setText(user.getCustomer().toFormattedString());
                ArrayList missingFields = AddressUtils.getMissingRequiredCustomerFields(user.getCustomer(), AppConfigUtils.getCustomerFields(), AppConfigUtils.getAddressFields());
                // ask for the phone number when it is the first missing field
                if (!missingFields.isEmpty() && ((StartupField) missingFields.get(0)).getFieldType() == FieldType.PHONENUMBER) {
                    ((MainActivity) fragment.listener).showPurchaseDialog(user);
                }
                fragment.profileNameLabel.setText(user.getCustomerId());
                int loyaltyPoints = 0;
                if (user.getLoyalty() != null) {
                    loyaltyPoints = user.getLoyalty().getLoyaltyPoints();
                }
                // Points divided by the redeem value give the amount shown: 300 points at a redeem
                // value of 100 give 3. A redeem value of zero or below yields 0 instead of
                // dividing.
                double loyaltyValue = AnalyticsTracker.getSettings().getLoyalty().getRedeemValue() > 0 ? loyaltyPoints / AnalyticsTracker.getSettings().getLoyalty().getRedeemValue() : 0;
                fragment.loyaltyPointsLabel.setText(String.format(StringResources.get(2131886427), loyaltyPoints));
                fragment.loyaltyLabel.setText(Html.fromHtml(String.format(StringResources.get(2131886423), CartFormatUtils.formatPrice(loyaltyValue)).trim(), 0));
                // code image for the customer id
                o1.b_2 drawableOptions = new o1.b_2(
                        new n1.d_2(),
                        new p1.o_2(),
                        new p1.i(),
                        new p1.l_2(),
                        new p1.a_2(),
                        new l1.f_2());
                // The code image is built from the customer id alone, the same value shown in
                // profileNameLabel.
                l1.d_2 drawableData = new l1.d_2(user.getCustomerId());
                fragment.loyaltyIcon.setImageDrawable(new o1.a_2(drawableData, drawableOptions));
            }
            ArrayList<CustomerInfo.Address> addresses = user.getAddresses();
            // A null or empty address list hides the list and shows retryLayout instead.
            if (addresses == null || addresses.isEmpty()) {
                fragment.recyclerView.setVisibility(View.GONE);
                fragment.retryLayout.setVisibility(View.VISIBLE);
            } else {
                fragment.retryLayout.setVisibility(View.GONE);
                fragment.recyclerView.setVisibility(View.VISIBLE);
            }
            // refresh the address list
            ListingAdapter tempAdapter = fragment.adapter;
            // The items are cleared before refilling, so old addresses never remain. With null
            // addresses the adapter stays empty. The adapter gets a copy from AddressUtils.copyOf
            // rather than the user's own list, and d() is called after the refill.
            tempAdapter.items.clear();
            if (addresses != null) {
                tempAdapter.items.addAll(AddressUtils.copyOf(addresses));
            }
            tempAdapter.d();
            fragment.newsletterSwitch.setChecked(user.isNewsletter());
        } else {
            // The error messages from ErrorParser are joined with a comma and a line break into
            // one dialog text, with a string resource passed as the fallback.
            String message = TextUtils.join(",\n", ErrorParser.parse(response, StringResources.get(2131886792)).getErrorMessage());
            DialogFactory.create(context, message).show();
        }
    }

    @Override
    public final void q(Z6.d_2 call, Throwable t) {
        if (call.r()) return;
        // Unlike e, q shows a fixed string resource and leaves userData, the preferences and the
        // address list untouched.
        CrashReporter.log(t, t);
        if (fragment.placeholderView != null && fragment.placeholderView.getVisibility() != View.GONE) {
            fragment.placeholderView.setVisibility(View.GONE);
            fragment.scrollView.setVisibility(View.VISIBLE);
        }
        fragment.logoutButton.setClickable(true);
        String message = StringResources.get(2131886792);
        DialogFactory.create(context, message).show();
    }
}
