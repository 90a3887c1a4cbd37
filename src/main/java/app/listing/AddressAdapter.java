package app.listing;

import android.view.View;
import android.view.ViewGroup;

import A0.M_2;
import A0.p0_2;

import androidx.datastore.preferences.protobuf.e_2;

import java.util.ArrayList;

import app.customer.CustomerInfo;
import app.ui.AddressPickerFragment;

import nl.garlatro.app.R;
import nl.garlatro.app.utils.AddressUtils;
import nl.garlatro.app.utils.ScreenType;

/**
 * The address picker's list: the customer's addresses, the chosen one (selectedPosition, -1 for
 * none) marked. A tap chooses a row unless the default is locked (lockDefault: the order page may
 * not change it). pendingPosition is the row whose change is being saved (-1 for none); the save's
 * callback clears it and redraws the row.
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
        row.a.setOnClickListener(lockDefault ? null : new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int clicked = row.b();
                if (clicked == -1 || clicked == selectedPosition) {
                    return;
                }
                int previous = selectedPosition;
                selectedPosition = clicked;
                if (previous != -1) {
                    e(previous);
                }
                e(clicked);
            }
        });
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
