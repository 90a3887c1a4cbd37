/*
 * Handles the result of a request made from the customer address screen. When call.r() is false,
 * both outcomes show the save button again and hide the loading state on the host fragment. A
 * response passing response.a.e() with a non-null body b clears the form and both checkboxes, then
 * moves on according to the host's nextStep. Any other response, or a thrown failure, shows a
 * dialog with error text. The host's listener is cast to MainActivity, so the host must be
 * attached to that activity.
 */
package app.ui;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;

import app.customer.CustomerInfo;
import app.customer.CustomerInfo;
import app.helpers.CrashReporter;
import app.callbacks.CustomerAddressListener;
import app.util.DialogFactory;
import app.util.ErrorMessageExtractor;
import nl.garlatro.app.R;
import nl.garlatro.app.activity.MainActivity;
import nl.garlatro.app.utils.ActionType;
import nl.garlatro.app.utils.LogUtils;
import nl.garlatro.app.utils.StringResources;

public final class AddressCallback implements Z6.g_2 {
    public final CustomerAddressFragment host;
    public final Context context;

    public AddressCallback(CustomerAddressFragment customerAddressFragment, Context context) {
        this.host = customerAddressFragment;
        this.context = context;
    }

    @Override
    public final void e(Z6.d_2 call, Z6.P_2 response) {
        if (!call.r()) {
            LogUtils.onRequestFinished();
            CustomerAddressFragment.showSaveButton(host);
            CustomerAddressFragment.hideLoadingButton(host);

            // Success needs both checks; a non-null body with a failing a.e() still ends in the
            // error dialog.
            if (response.a.e() && response.b != null) {
                host.formHelper.clearFields();
                host.billingCheckBox.setChecked(false);
                host.deliveryCheckBox.setChecked(false);
                CustomerAddressListener listener = host.listener;
                ActionType nextStep = host.nextStep;
                ArrayList<CustomerInfo.Address> items = ((CustomerInfo) response.b).getAddresses();
                MainActivity mainActivity = (MainActivity) listener;
                // Only ordinals 0 and 2 act. Ordinal 0 goes back one screen. Ordinal 2 pops one
                // fragment and opens an order summary built from the returned address list. Any
                // other step leaves the screen open with its fields already cleared.
                int ordinal = nextStep.ordinal();
                if (ordinal == 0) {
                    mainActivity.onBackPressed();
                } else if (ordinal == 2) {
                    mainActivity.popFragments(1);
                    mainActivity.openFragment(OrderSummaryFragment.newInstance(mainActivity.orderCustomerInfo, items, false, mainActivity.useLoyaltyPoints), null);
                }
            } else {
                // The extracted messages are joined with a comma and a line break, so ["A", "B"]
                // becomes "A,\nB". The something_went_wrong text is passed to the extractor
                // together with the response.
                String errors = TextUtils.join(",\n", ErrorMessageExtractor.extract(response, StringResources.get(R.string.something_went_wrong)).getErrorMessage());
                DialogFactory
                        .create(context, errors)
                        .show();
            }
        }
    }

    @Override
    public final void q(Z6.d_2 call, Throwable issue) {
        if (!call.r()) {
            // Unlike e, this path does not call LogUtils.onRequestFinished; it records the
            // throwable and then resets the buttons.
            CrashReporter.recordError(issue, issue);
            CustomerAddressFragment.showSaveButton(host);
            CustomerAddressFragment.hideLoadingButton(host);
            String string = StringResources.get(R.string.something_went_wrong);
            DialogFactory
                    .create(context, string)
                    .show();
        }

    }
}
