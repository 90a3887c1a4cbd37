/*
 * Receives the reply to the checkout screen's login request, and both handlers do nothing when
 * call.r() returns true. A successful reply carrying both a customer id and a customer identifier
 * is saved to customer preferences together with the email. Guest data and the stored
 * featured-products time are then cleared, and the activity resumes the step the fragment recorded
 * as next. Any other reply, and any failed call, hides the loading view and shows an alert.
 */
package app.ui;

import android.content.Context;
import android.text.TextUtils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.util.AlertDialogs;
import app.util.ErrorMessageExtractor;
import app.util.EventLogger;

import java.io.IOException;

import app.customer.CustomerInfo;
import nl.garlatro.ApptonizeApplication;
import nl.garlatro.R;
import nl.garlatro.app.activity.MainActivity;
import nl.garlatro.app.model.gson.startup.Settings.StartupField;
import nl.garlatro.app.utils.ActionType;
import nl.garlatro.app.utils.AppConfigUtils;
import nl.garlatro.app.utils.CustomerPreferences;
import nl.garlatro.app.utils.LogUtils;
import nl.garlatro.app.utils.ResourceStrings;

import app.helpers.CrashReporter;
import Z6.P_2;
import Z6.d_2;
import Z6.g_2;

public final class LoginCallback implements g_2 {
    public final CheckoutLoginFragment fragment;
    public final Context context;

    public LoginCallback(CheckoutLoginFragment checkoutLoginFragment, Context context) {
        this.fragment = checkoutLoginFragment;
        this.context = context;
    }

    @Override
    public final void e(d_2 call, P_2 response) {
        if (!call.r()) {
            LogUtils.log();
            CheckoutLoginFragment fragment = this.fragment;
            // The loading view is hidden before the success check, so it goes away on every reply.
            CheckoutLoginFragment.hideLoadingView(fragment);
            boolean successful = response.a.e();
            Context context = this.context;
            if (successful) {
                Object body = response.b;
                if (body != null) {
                    CustomerInfo loginResponse = (CustomerInfo) body;
                    // Both ids must be present; a reply missing either one falls through to the
                    // failure alert below.
                    if (loginResponse.getCustomerId() != null && loginResponse.getCustomerIdentifier() != null) {
                        EventLogger.logEvent(context, "login", null);
                        CustomerPreferences.setString("customer_id", loginResponse.getCustomerId());
                        CustomerPreferences.setString("customer_identifier", loginResponse.getCustomerIdentifier());
                        // The email is stored only when the reply contains a customer object.
                        if (loginResponse.getCustomer() != null) {
                            StartupField emailField = AppConfigUtils.findCustomerField(StartupField.FieldType.EMAIL, StartupField.FieldGroup.CUSTOMER);
                            String fallback = "";
                            String apiFieldName;
                            if (emailField != null) {
                                apiFieldName = emailField.getApiFieldName();
                            } else {
                                apiFieldName = "";
                            }
                            // When the customer's parameters have no value under the email field's
                            // API name, an empty string is stored instead.
                            CustomerPreferences.setString("customer_email",
                                    loginResponse.getCustomer().getParameters().get(apiFieldName) != null
                                    ? (String) loginResponse.getCustomer().getParameters().get(apiFieldName) : fallback);
                        }
                        // Guest data is dropped once a customer account has logged in.
                        CustomerPreferences.clearGuestData();
                        try {
                            new t6.f_2(ApptonizeApplication.instance.getApplicationContext().getCacheDir()).a();
                        } catch (IOException e) {
                            // An IO failure here is recorded and printed, and the login handling
                            // carries on.
                            FirebaseCrashlytics.getInstance().recordException(e);
                            e.printStackTrace();
                        }
                        CustomerPreferences.removeValue("featured_products_loaded_time");
                        fragment.inputForm.bindAll();
                        NavigationTabsFragment navigationTabsFragment = fragment.callback;
                        // Without a tab host, the login is still saved but no navigation happens.
                        if (navigationTabsFragment != null) {
                            long selectedNavDrawerId = fragment.selectedNavDrawerId;
                            ActionType nextStep = fragment.nextStep;
                            MainActivity mainActivity = (MainActivity) navigationTabsFragment.listener;
                            mainActivity.popBackStack(1);
                            // Continue with the step that required the login
                            switch (nextStep.ordinal()) {
                                // Ordinal 1 opens the account screen for the saved drawer id, 2
                                // starts order checkout, 3 opens the rating screen for
                                // mainActivity.productId, and 4 shows home.
                                case 1:
                                    mainActivity.openFragment(AccountFragment2.newInstance(selectedNavDrawerId), null);
                                    return;
                                case 2:
                                    mainActivity.startOrderCheckout();
                                    return;
                                case 3:
                                    mainActivity.openFragment(ProductRatingFragment.newInstance(mainActivity.productId), null);
                                    return;
                                case 4:
                                    mainActivity.showFragment(HomeFragment.newInstance(-1L));
                                    return;
                                // Ordinal 0 and any ordinal above 4 stop after popBackStack.
                                default:
                                    return;
                            }
                        }
                        return;
                    }
                }
            }
            // Reached on an unsuccessful reply, a missing body or a missing id. The server's
            // messages are joined with a comma and a newline, and the login-failed text is used
            // when the reply gives none.
            AlertDialogs.create(context, TextUtils.join(",\n", ErrorMessageExtractor.extract(response, ResourceStrings.get(R.string.msg_login_failed)).getErrorMessage())).show();
        }
    }

    @Override
    public final void q(d_2 call, Throwable th) {
        if (!call.r()) {
            // A failed call always shows the plain login-failed alert, never any server messages.
            CrashReporter.logError(th, th);
            CheckoutLoginFragment.hideLoadingView(this.fragment);
            AlertDialogs.create(this.context, ResourceStrings.get((int) R.string.msg_login_failed)).show();
        }
    }
}
