/*
 * Handles the result of a request whose body is a CustomerInfo, started from the address picker
 * fragment for one chosen address. Both outcomes first ignore a cancelled call and then dismiss
 * the fragment's loading dialog. On success the returned customer and addresses go into the
 * fragment's user data, the adapter is refreshed around the chosen address id, and navigation goes
 * back. On any failure an error dialog is shown and the adapter's pending row is cleared.
 */
package app.ui;

import android.text.TextUtils;

import app.customer.CustomerInfo;
import app.customer.CustomerInfo;
import app.listing.AddressAdapter;
import app.util.DialogFactory;
import app.util.ErrorParser;
import app.network.ApiCall;
import app.network.ApiResponse;
import app.network.ResultCallback;
import app.helpers.CrashReporter;

import java.util.ArrayList;

import nl.garlatro.R;
import nl.garlatro.app.activity.MainActivity;
import nl.garlatro.app.utils.LogUtils;
import nl.garlatro.app.utils.StringResources;

public final class CustomerLoadCallback implements ResultCallback {
    public final CustomerInfo.Address selectedAddress;
    public final AddressPickerFragment fragment;

    public CustomerLoadCallback(AddressPickerFragment addressPickerFragment, CustomerInfo.Address address) {
        this.fragment = addressPickerFragment;
        this.selectedAddress = address;
    }

    @Override // ResultCallback
    public final void onFailure(ApiCall apiCall, Throwable throwable) {
        // A cancelled call returns before anything else, so the dialogs and the adapter are left
        // untouched.
        if (apiCall.isCancelled()) {
            return;
        }
        CrashReporter.log(throwable, throwable);
        this.fragment.dismissLoadingDialog();
        DialogFactory.create(this.fragment.G(), StringResources.getString(R.string.error_general)).show();
        AddressAdapter addressAdapter = this.fragment.addressAdapter;
        // clear the pending position and update that row
        int pendingPosition = addressAdapter.pendingPosition;
        // A value of -1 means no row is pending. The old value is kept, the field is reset, and
        // only a real position is then passed to e. For example, pending 3 becomes -1 and then
        // e(3) runs.
        addressAdapter.pendingPosition = -1;
        if (pendingPosition != -1) {
            addressAdapter.e(pendingPosition);
        }
    }

    @Override // ResultCallback
    public final void onResponse(ApiCall apiCall, ApiResponse apiResponse) {
        if (apiCall.isCancelled()) {
            return;
        }
        LogUtils.flush();
        this.fragment.dismissLoadingDialog();
        // Success needs both a successful result and a non-null body. A successful result with no
        // body falls through to the error dialog below.
        if (apiResponse.result.isSuccessful() && apiResponse.body != null) {
            this.fragment.userData.setCustomer(((CustomerInfo) apiResponse.body).getCustomer());
            this.fragment.userData.setAddresses(((CustomerInfo) apiResponse.body).getAddresses());
            AddressAdapter addressAdapter = this.fragment.addressAdapter;
            String selectedId = this.selectedAddress.getId();
            ArrayList<CustomerInfo.Address> addresses = ((CustomerInfo) apiResponse.body).getAddresses();
            Boolean bool = Boolean.FALSE;
            // The adapter gets the id of the address this callback was built with, the new address
            // list, and false.
            addressAdapter.updateAddresses(selectedId, addresses, bool.booleanValue());
            MainActivity mainActivity = (MainActivity) this.fragment.callback;
            // The fragment's callback is cast to MainActivity. Returning right after going back
            // means the pending-row reset below runs only on errors.
            mainActivity.onBackPressed();
            return;
        }
        // Error messages are parsed from the response, with the general error text as fallback,
        // and joined by a comma and a newline. Two messages A and B show as "A," followed by B on
        // the next line.
        DialogFactory.create(this.fragment.G(), TextUtils.join(",\n", ErrorParser.parse(apiResponse, StringResources.getString(R.string.error_general)).getErrorMessage())).show();
        AddressAdapter addressAdapter = this.fragment.addressAdapter;
        // clear the pending position and update that row
        int pendingPosition = addressAdapter.pendingPosition;
        addressAdapter.pendingPosition = -1;
        if (pendingPosition != -1) {
            addressAdapter.e(pendingPosition);
        }
    }
}
