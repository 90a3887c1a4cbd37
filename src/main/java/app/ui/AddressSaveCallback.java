/*
 * Handles the result of saving an address from AddressEditFragment. It dismisses the fragment's
 * dialog, then on success clears the form and both checkboxes and goes back one screen through
 * MainActivity. A failed response or a thrown error shows an error dialog instead. Both e and q do
 * nothing when apiCall.r() is true.
 */
package app.ui;

import android.content.Context;
import android.text.TextUtils;

import app.customer.CustomerInfo;
import app.customer.CustomerInfo;
import host.HostListener;
import app.helpers.CrashReporter;
import app.util.DialogFactory;
import app.util.ErrorMessageExtractor;

import java.util.ArrayList;

import nl.garlatro.app.activity.MainActivity;
import nl.garlatro.app.utils.LogUtils;
import nl.garlatro.app.utils.StringResources;

public final class AddressSaveCallback implements Z6.g_2 {
    public final AddressEditFragment addressFragment;
    public final Context context;

    public AddressSaveCallback(AddressEditFragment addressFragment, Context context) {
        this.addressFragment = addressFragment;
        this.context = context;
    }

    @Override
    public final void e(Z6.d_2 apiCall, Z6.P_2 response) {
        if (apiCall.r()) return;
        LogUtils.logNetworkResponse();

        AddressEditFragment fragment = addressFragment;
        // Dismissed before the outcome is checked, so the dialog closes on success and on error
        // alike.
        fragment.dismissDialog();

        t6.F_2 result = response.a;
        // A null body counts as failure even when result.e() is true.
        if (result.e() && response.b != null) {
            CustomerInfo addressResponse = (CustomerInfo) response.b;

            fragment.formController.clearFields();
            fragment.billingCheckBox.setChecked(false);
            fragment.deliveryCheckBox.setChecked(false);

            HostListener navigator = fragment.listener;
            ArrayList<CustomerInfo.Address> addresses = addressResponse.getAddresses();
            MainActivity activity = (MainActivity) navigator;
            activity.onBackPressed();
        } else {
            // Server messages are joined with ",\n"; when none can be extracted, the given string
            // resource serves as the fallback.
            String[] errorMsg = ErrorMessageExtractor.extract(response, StringResources.get(2131886254)).getErrorMessage();
            String errorMessage = TextUtils.join(",\n", errorMsg);
            DialogFactory.create(context, errorMessage).show();
        }
    }

    @Override
    public final void q(Z6.d_2 apiCall, Throwable throwable) {
        if (apiCall.r()) return;
        CrashReporter.report(throwable, throwable);

        // A thrown error also dismisses the dialog, then shows only the fallback resource text.
        addressFragment.dismissDialog();

        String errorMsg = StringResources.get(2131886254);
        DialogFactory.create(context, errorMsg).show();
    }
}
