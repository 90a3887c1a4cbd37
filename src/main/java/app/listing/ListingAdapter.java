/*
 * Each address is shown as text formatted for the profile screen. Rows get their width from
 * fullWidth and have their radio button hidden when they are created. The tap handler reads the
 * list and listener when the tap happens, and it does nothing until listener and its userData are
 * set.
 */
package app.listing;

import android.view.View;
import android.view.ViewGroup;

import A0.M_2;
import A0.p0_2;

import androidx.datastore.preferences.protobuf.e_2;

import java.util.ArrayList;

import app.customer.CustomerInfo;
import app.ui.AccountFragment2;
import app.ui.AddressEditFragment;

import nl.garlatro.app.R;
import nl.garlatro.app.activity.MainActivity;
import nl.garlatro.app.utils.ActionType;
import nl.garlatro.app.utils.ScreenType;

/**
 * The account screen's address list (items: the customer's addresses). A tap opens the address
 * for editing, with the customer's other addresses, so its defaults can be kept in step.
 */
public final class ListingAdapter extends M_2 {
    public ArrayList items;
    public AccountFragment2 listener;
    public boolean fullWidth;

    /**
     * Full width rows fill the list's width; otherwise they wrap their text.
     */
    public final void setFullWidth(boolean fullWidth) {
        // Only rows created after this call pick up the new width, because the width is applied
        // once in k.
        this.fullWidth = fullWidth;
    }

    @Override
    public final int a() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    @Override
    public final p0_2 k(ViewGroup parent, int viewType) {
        AddressRowHolder row = new AddressRowHolder(e_2.g(parent, R.layout.address_row, parent, false));
        row.radio.setVisibility(View.GONE);
        row.a.getLayoutParams().width = fullWidth ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
        return row;
    }

    @Override
    public final void i(p0_2 holder, int position) {
        AddressRowHolder row = (AddressRowHolder) holder;
        row.text.setText(((CustomerInfo.Address) items.get(position)).toFormattedString(ScreenType.PROFILE));
        row.a.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read when the tap happens, not taken from the bound position. If
                // it is -1, or there is no listener or user data, the tap is ignored.
                int clicked = row.b();
                if (clicked == -1 || listener == null || listener.userData == null) {
                    return;
                }
                CustomerInfo.Address address = (CustomerInfo.Address) items.get(clicked);
                ArrayList<CustomerInfo.Address> others = new ArrayList<>();
                for (Object item : items) {
                    // The test compares object identity. For example, with items [A, B, C],
                    // tapping B sends [A, C]. An address that is equal to the tapped one but is a
                    // separate object still goes into others.
                    if (item != address) {
                        others.add((CustomerInfo.Address) item);
                    }
                }
                ((MainActivity) listener.listener).openFragment(AddressEditFragment.newInstance(
                        listener.userData.getCustomer(), address, others, ActionType.NONE, true), null);
            }
        });
    }
}
