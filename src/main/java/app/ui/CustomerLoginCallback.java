/*
 * Handles the outcome of a CustomerInfo request for a CustomerDetailsFragment. Cancelled calls are
 * ignored; otherwise the fragment's progress view is hidden first. A result counts as successful
 * only when the HTTP response succeeded and the body carries both a customer id and an identifier.
 * On success these are stored in CustomerPreferences, both inputs are cleared and the activity
 * goes back. Any other response, or a transport failure, shows an alert dialog.
 */
package app.ui;

import android.content.Context;
import android.text.TextUtils;

import app.customer.CustomerInfo;
import app.network.ApiCall;
import app.network.ApiCallback;
import app.network.ApiResponse;
import app.helpers.CrashReporter;
import app.util.ErrorMessageExtractor;
import app.util.AlertDialogs;

import nl.garlatro.app.activity.MainActivity;
import nl.garlatro.app.utils.CustomerPreferences;
import nl.garlatro.app.utils.LogUtils;
import nl.garlatro.app.utils.StringResources;

public final class CustomerLoginCallback implements ApiCallback<CustomerInfo> {

    public final CustomerDetailsFragment fragment;

    public final Context context;

    public CustomerLoginCallback(final CustomerDetailsFragment fragment, final Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public final void onResponse(final ApiCall<CustomerInfo> call, final ApiResponse<CustomerInfo> response) {
        if (call.isCanceled()) return;

        LogUtils.logResponseReceived();

        CustomerDetailsFragment.hideProgress(fragment);

        final CustomerInfo userData = response.body;
        // A missing id or identifier makes even a successful HTTP response count as an error.
        final boolean isSuccessful = response.raw.isSuccessful()
                && userData != null
                && userData.getCustomerId() != null
                && userData.getCustomerIdentifier() != null;

        if (isSuccessful) {
            CustomerPreferences.setString("customer_id", userData.getCustomerId());
            CustomerPreferences.setString("customer_identifier", userData.getCustomerIdentifier());

            fragment.emailInput.getText().clear();
            fragment.passwordInput.getText().clear();
            ((MainActivity) fragment.listener).onBackPressed();
        } else {
            // The extracted messages are joined with a comma and line break between them, and a
            // string resource is passed to the extractor as its default.
            final String errorMessage = TextUtils.join(",\n", ErrorMessageExtractor.extract(response,
                    StringResources.get(2131886182)).getErrorMessage());

            AlertDialogs.build(context, errorMessage).show();
        }
    }

    @Override
    public final void onFailure(final ApiCall<CustomerInfo> call, final Throwable t) {
        if (call.isCanceled()) return;

        // Transport errors are logged before the generic message is shown.
        CrashReporter.logException(t, t);

        CustomerDetailsFragment.hideProgress(fragment);

        final String errorMessage = StringResources.get(2131886182);

        AlertDialogs.build(context, errorMessage).show();
    }
}
