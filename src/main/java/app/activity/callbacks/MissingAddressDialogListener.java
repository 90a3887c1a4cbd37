/*
 * Opens the address picker when the missing-address dialog is clicked, telling it which default
 * addresses to ask for.
 */
package app.activity.callbacks;

import android.content.DialogInterface;

import nl.garlatro.app.activity.MainActivity;

import app.ui.AddressError;
import app.ui.AddressPickerFragment;
import app.ui.AddressType;

/**
 * OnClickListener for missing address dialog
 */
public final class MissingAddressDialogListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final boolean billingRequired;
    public final boolean deliveryRequired;

    public MissingAddressDialogListener(MainActivity activity, boolean billingRequired, boolean deliveryRequired) {
        this.activity = activity;
        this.billingRequired = billingRequired;
        this.deliveryRequired = deliveryRequired;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int flag = MainActivity.defaultFlags;
        MainActivity activity = this.activity;
        // The flags map to a type: both true gives BOTH, only billing gives BILLING, only delivery
        // gives DELIVERY, and neither passes null. The picker always gets MISSING_DEFAULT_ADDRESS,
        // two empty strings and true.
        activity.openFragment(AddressPickerFragment.newInstance(this.billingRequired && this.deliveryRequired ? AddressType.BOTH : (this.billingRequired ? AddressType.BILLING : (this.deliveryRequired ? AddressType.DELIVERY : null)), AddressError.MISSING_DEFAULT_ADDRESS, "", "", true), null);
    }
}
