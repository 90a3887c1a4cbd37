/*
 * Handles the reply to an address-list request for an AddressPickerFragment, writing straight into
 * that fragment's fields and adapter. Both callbacks first return when call.r() is true.
 * Otherwise, if the loader is still visible, they hide it and show the address list. A usable
 * reply (response.a.e() true and a non-null body) is stored as the fragment's userData, may move
 * billingId or deliveryId to a newly added address, and refreshes the adapter. Any other reply, or
 * a thrown error, ends in showErrorWithRetry with the stored title and fallback text.
 */
package app.ui;

import android.view.View;

import app.helpers.CrashReporter;
import app.listing.AddressAdapter;
import app.customer.CustomerInfo;
import app.util.ErrorParser;

import nl.garlatro.app.R;
import nl.garlatro.app.utils.AddressUtils;
import nl.garlatro.app.utils.LogUtils;
import nl.garlatro.app.utils.StringResources;

import java.util.ArrayList;

public final class AddressCallback2 implements Z6.g_2 {
    /**
     * Title and fallback text, passed unchanged to showErrorWithRetry on every failure path.
     */
    public final String errorTitle;
    public final String errorFallback;
    public final AddressPickerFragment fragment;

    public AddressCallback2(AddressPickerFragment fragment, String title, String fallbackMsg) {
        this.fragment = fragment;
        this.errorTitle = title;
        this.errorFallback = fallbackMsg;
    }

    @Override
    public final void e(Z6.d_2 call, Z6.P_2 response) {
        if (call.r()) {
            return;
        }
        LogUtils.logCurrentState();
        AddressPickerFragment ui = fragment;
        View loading = ui.loadingView;
        if (loading != null && loading.getVisibility() != View.GONE) {
            ui.loadingView.setVisibility(View.GONE);
            ui.addressList.setVisibility(View.VISIBLE);
        }
        if (response.a.e()) {
            Object body = response.b;
            if (body != null) {
                CustomerInfo info = (CustomerInfo) body;
                ui.userData = info;
                ArrayList<CustomerInfo.Address> addresses = info.getAddresses();
                AddressType billing = AddressType.BILLING;
                // The search for a new address runs only when the reply holds more addresses than
                // the adapter shows, e.g. 3 returned against 2 listed. On a first load the adapter
                // is empty, so the inner check fails for every address and no id changes.
                if (addresses != null && info.getAddresses().size() > ui.addressAdapter.getItemCount()) {
                    // The first address not yet in the list becomes the selected one
                    addressLoop:
                    for (CustomerInfo.Address address : info.getAddresses()) {
                        if (ui.addressAdapter.getItemCount() != 0) {
                            AddressAdapter addressAdapter = ui.addressAdapter;
                            String addressId = address.getId();
                            if (addressAdapter.getItemCount() != 0) {
                                for (CustomerInfo.Address address2 : (ArrayList<CustomerInfo.Address>) addressAdapter.addresses) {
                                    // A candidate that matches any listed id under
                                    // equalsIgnoringSuffix is skipped; the first candidate with no
                                    // match is taken.
                                    if (AddressUtils.equalsIgnoringSuffix(addressId, address2.getId())) {
                                        continue addressLoop;
                                    }
                                }
                            }
                            // When billing and delivery currently point at the same address, both
                            // follow the new one; otherwise only the id for ui.addressType
                            // changes.
                            if (AddressUtils.equalsIgnoringSuffix(ui.billingId, ui.deliveryId)) {
                                ui.billingId = address.getId();
                                ui.deliveryId = address.getId();
                                break;
                            }
                            ui.billingId = ui.addressType == billing ? address.getId() : ui.billingId;
                            ui.deliveryId = ui.addressType == AddressType.DELIVERY ? address.getId() : ui.deliveryId;
                            break;
                        }
                    }
                }
                // Without allowModifyDefault, the adapter highlights the id that belongs to the
                // current address type.
                if (!ui.allowModifyDefault) {
                    ui.addressAdapter.updateAddresses(ui.addressType == billing ? ui.billingId : ui.deliveryId, info.getAddresses(), true);
                    return;
                }
                AddressAdapter addressAdapter = ui.addressAdapter;
                ArrayList<CustomerInfo.Address> currentAddresses = info.getAddresses();
                ArrayList shown;
                CustomerInfo.Address selected;
                // Otherwise the row the user had selected stays selected. With no selection (-1),
                // or a null or empty list, an empty id is passed instead.
                if (addressAdapter.selectedPosition != -1 && (shown = addressAdapter.addresses) != null && !shown.isEmpty()) {
                    selected = (CustomerInfo.Address) shown.get(addressAdapter.selectedPosition);
                } else {
                    selected = null;
                }
                addressAdapter.updateAddresses(selected != null ? selected.getId() : "", currentAddresses, true);
                return;
            }
        }
        // The loyalty_error string is handed to ErrorParser as its default text.
        String[] errorMessage = ErrorParser.parse(response, StringResources.getString(R.string.loyalty_error)).getErrorMessage();
        AddressPickerFragment.showErrorWithRetry(ui, errorTitle, errorFallback, errorMessage);
    }

    /**
     * Path for a thrown error: it is reported, the loader is hidden the same way, and the retry
     * error is shown with no server message.
     */
    @Override
    public final void q(Z6.d_2 call, Throwable t) {
        if (call.r()) {
            return;
        }
        CrashReporter.logError(t, t);
        AddressPickerFragment ui = fragment;
        if (ui.loadingView != null) {
            if (ui.loadingView.getVisibility() != View.GONE) {
                ui.loadingView.setVisibility(View.GONE);
                ui.addressList.setVisibility(View.VISIBLE);
            }
        }
        AddressPickerFragment.showErrorWithRetry(fragment, errorTitle, errorFallback, null);
    }
}
