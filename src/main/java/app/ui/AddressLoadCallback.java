/*
 * Handles the result of an address request started from AddressEditFragment. In both e and q it
 * first hides the fragment's loading overlay and resets its save button. On success it clears the
 * form and both checkboxes, then navigates according to the fragment's nextStep; a failed response
 * or a thrown error shows an error dialog instead. Both methods return at once, touching no UI,
 * when apiCall.r() is true, and the fragment's listener must be a MainActivity because it is cast
 * to one.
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
import nl.garlatro.app.utils.ActionType;
import nl.garlatro.app.utils.LogUtils;
import nl.garlatro.app.utils.StringResources;

public final class AddressLoadCallback implements Z6.g_2 {
    public final AddressEditFragment addressFragment;
    public final Context context;

    public AddressLoadCallback(AddressEditFragment addressFragment, Context context) {
        this.addressFragment = addressFragment;
        this.context = context;
    }

    @Override
    public final void e(Z6.d_2 apiCall, Z6.P_2 response) {
        // Checked before any logging or UI work, so nothing on screen changes when apiCall.r()
        // holds.
        if (apiCall.r()) return;
        LogUtils.logNetworkResponse();

        AddressEditFragment fragment = addressFragment;
        AddressEditFragment.hideLoadingOverlay(fragment);
        AddressEditFragment.resetSaveButton(fragment);

        t6.F_2 result = response.a;
        // Success needs both result.e() and a non-null body; a successful status with a null body
        // goes to the error dialog.
        if (result.e() && response.b != null) {
            CustomerInfo addressResponse = (CustomerInfo) response.b;

            // The form and both checkboxes are reset before any navigation happens.
            fragment.formController.clearFields();
            fragment.billingCheckBox.setChecked(false);
            fragment.deliveryCheckBox.setChecked(false);

            HostListener navigator = fragment.listener;
            ActionType action = fragment.nextStep;
            ArrayList<CustomerInfo.Address> addresses = addressResponse.getAddresses();

            MainActivity activity = (MainActivity) navigator;
            // Only ordinals 0 and 2 navigate: 0 goes back one screen, while 2 pops two entries and
            // opens the order summary with the returned addresses plus the order data held on the
            // activity. Any other ordinal leaves the user on this screen.
            switch (action.ordinal()) {
                case 0:
                    activity.onBackPressed();
                    break;
                case 2:
                    activity.popBackStack(2);
                    activity.openFragment(
                            OrderSummaryFragment.newInstanceWithOrder(
                                    activity.orderCustomerInfo,
                                    addresses,
                                    activity.purchaseOrderData,
                                    activity.appliedDiscountCode,
                                    activity.userComments),
                            null);
                    break;
            }
        } else {
            // The extractor is handed a fallback string resource, and its messages are joined with
            // ",\n", so messages a and b show as "a," and "b" on two lines.
            String[] errorMsg = ErrorMessageExtractor.extract(response, StringResources.get(2131886788)).getErrorMessage();
            String errorMessage = TextUtils.join(",\n", errorMsg);
            DialogFactory.create(context, errorMessage).show();
        }
    }

    @Override
    public final void q(Z6.d_2 apiCall, Throwable throwable) {
        if (apiCall.r()) return;
        CrashReporter.report(throwable, throwable);

        AddressEditFragment fragment = addressFragment;
        AddressEditFragment.hideLoadingOverlay(fragment);
        AddressEditFragment.resetSaveButton(fragment);

        // A thrown error shows only the same fallback resource used in e, with no server text.
        String errorMsg = StringResources.get(2131886788);
        DialogFactory.create(context, errorMsg).show();
    }
}
