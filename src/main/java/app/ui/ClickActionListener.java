/*
 * Click handler for the address picker screen, whose behaviour is chosen by the mode given at
 * construction. Mode 0 sends a back press to the host's callback; any other mode opens a
 * CustomerAddressFragment for the host's customer and addresses with ActionType.NONE.
 */
package app.ui;

import android.view.View;

import java.util.ArrayList;

import app.callbacks.AddressPickerCallback;
import app.customer.CustomerInfo;
import nl.garlatro.app.activity.MainActivity;
import nl.garlatro.app.utils.ActionType;

public final class ClickActionListener implements View.OnClickListener
{
    public final int mode;
    public final AddressPickerFragment host;

    public ClickActionListener(AddressPickerFragment host, int mode)
    {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void onClick(View v)
    {
        switch (mode)
        {
            // In both branches the host's callback is cast to MainActivity, so any other callback
            // type throws ClassCastException.
            case 0:
                ((MainActivity) host.callback).onBackPressed();
            break;
            default: {
                CustomerInfo userData = host.userData;
                // Nothing happens until the host has user data that contains a customer.
                if (userData != null && userData.getCustomer() != null) {
                    AddressPickerCallback callback = host.callback;
                    userData = host.userData;
                    CustomerInfo.Customer customer = userData.getCustomer();
                    userData = host.userData;
                    ArrayList<CustomerInfo.Address> addresses = userData.getAddresses();
                    MainActivity activity = (MainActivity) callback;
                    ActionType step = ActionType.NONE;
                    CustomerAddressFragment addressFragment = CustomerAddressFragment.newInstance(customer, addresses, step);
                    activity.openFragment(addressFragment, null);
                }
            }
        }
    }
}
