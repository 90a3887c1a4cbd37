package app.listing;

import android.view.View;
import android.view.ViewGroup;

import A0.M_2;
import A0.p0_2;

import androidx.datastore.preferences.protobuf.e_2;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.customer.CustomerInfo;
import app.helpers.CrashReporter;
import app.network.ApiCall;
import app.network.HttpClient;
import app.ui.AddressPickerFragment;
import app.ui.AddressType;
import app.ui.CustomerLoadCallback;

import nl.garlatro.app.R;
import nl.garlatro.app.utils.AddressUtils;
import nl.garlatro.app.utils.CustomerPreferences;
import nl.garlatro.app.utils.ScreenType;

/**
 * The address picker's list: the customer's addresses, the chosen one (selectedPosition, -1 for
 * none) marked. An order takes the customer's default addresses, so choosing a row saves it as the
 * default of the picker's address type (updateAddresses, CustomerLoadCallback, which goes back on
 * success). lockDefault marks a picker opened without leave to change the default freely (the
 * order page), which always starts with a row chosen. pendingPosition is the row being saved (-1
 * for none); the callback clears it and redraws the row.
 */
public final class AddressAdapter extends M_2 {
    public ArrayList addresses;
    public boolean lockDefault;
    public AddressPickerFragment listener;
    public int selectedPosition = -1;
    public int pendingPosition = -1;

    @Override
    public final int a() {
        return addresses == null ? 0 : addresses.size();
    }

    /**
     * Stable ids (the picker asks for them) from the address ids.
     */
    @Override
    public final long b(int position) {
        String id = ((CustomerInfo.Address) addresses.get(position)).getId();
        return id == null ? position : id.hashCode();
    }

    @Override
    public final p0_2 k(ViewGroup parent, int viewType) {
        return new AddressRowHolder(e_2.g(parent, R.layout.address_row, parent, false));
    }

    @Override
    public final void i(p0_2 holder, int position) {
        AddressRowHolder row = (AddressRowHolder) holder;
        CustomerInfo.Address address = (CustomerInfo.Address) addresses.get(position);
        row.text.setText(address.toFormattedString(ScreenType.PICKER));
        row.radio.setChecked(position == selectedPosition);
        row.a.setEnabled(pendingPosition == -1);
        row.a.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int clicked = row.b();
                if (clicked == -1 || clicked == selectedPosition || pendingPosition != -1) {
                    return;
                }
                saveAsDefault(clicked);
            }
        });
    }

    /**
     * Sends the customer's addresses with the one at position as the default billing and/or
     * delivery address (as the picker's address type asks); the others keep only the flags it does
     * not take over.
     */
    public final void saveAsDefault(int position) {
        if (listener == null || listener.userData == null || listener.userData.getCustomer() == null) {
            return;
        }
        CustomerInfo.Address chosen = (CustomerInfo.Address) addresses.get(position);
        boolean billing = listener.addressType != AddressType.DELIVERY;
        boolean delivery = listener.addressType != AddressType.BILLING;
        JSONObject payload = new JSONObject();
        try {
            JSONArray list = new JSONArray();
            for (Object item : addresses) {
                CustomerInfo.Address address = (CustomerInfo.Address) item;
                if (address == chosen) {
                    list.put(address.toJson(billing || address.isDefaultBillingAddress(), delivery || address.isDefaultDeliveryAddress()));
                } else {
                    list.put(address.toJson(!billing && address.isDefaultBillingAddress(), !delivery && address.isDefaultDeliveryAddress()));
                }
            }
            payload.put("customerid", CustomerPreferences.getCustomerId());
            payload.put("customeridentifier", CustomerPreferences.getCustomerIdentifier());
            payload.put("customer", listener.userData.getCustomer().toJson());
            payload.put("addresses", list);
        } catch (JSONException e) {
            CrashReporter.log(e);
        }
        pendingPosition = position;
        e(position);
        ApiCall call = HttpClient.create(0, false).updateAddresses(e2.h.a(payload.toString(), d3.a_2.b("application/json; charset=utf-8")));
        // Kept so the picker cancels it when it stops.
        listener.pendingRequest = call;
        call.enqueue(new CustomerLoadCallback(listener, chosen));
    }

    /**
     * Shows a new address list with the address of selectedId chosen (none when it is not in the
     * list). notify redraws the list; a screen that is being left passes false.
     */
    public final void updateAddresses(String selectedId, ArrayList<CustomerInfo.Address> newAddresses, boolean notify) {
        addresses = AddressUtils.copyOf(newAddresses);
        selectedPosition = -1;
        for (int i = 0; i < addresses.size(); i++) {
            if (AddressUtils.equalIds(((CustomerInfo.Address) addresses.get(i)).getId(), selectedId)) {
                selectedPosition = i;
                break;
            }
        }
        if (notify) {
            d();
        }
    }
}
