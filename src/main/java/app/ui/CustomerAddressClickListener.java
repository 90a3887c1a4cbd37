package app.ui;

import android.content.Context;
import android.view.View;

/**
 * Click handler for the first-address screen. The header save button (type 0) and the next button
 * (type 1) both send the customer with the new address.
 */
public final class CustomerAddressClickListener implements View.OnClickListener {
    public final Context context;
    public final CustomerAddressFragment fragment;
    public final int type;

    public CustomerAddressClickListener(final CustomerAddressFragment fragment, final Context context, final int type) {
        this.type = type;
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public void onClick(final View view) {
        fragment.submitCustomer(context);
    }
}
