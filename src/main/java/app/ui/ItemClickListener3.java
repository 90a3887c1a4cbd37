/*
 * Click handler that calls AddressPickerFragment.fetchAddresses with a pair of strings captured at
 * construction, firstArg then secondArg, for every mode value. Each instance always fetches with
 * the same pair.
 */
package app.ui;

import android.view.View;

public final class ItemClickListener3 implements View.OnClickListener {
    public final int mode;
    public final AddressPickerFragment listener;
    public final String firstArg;
    public final String secondArg;

    public ItemClickListener3(AddressPickerFragment addressPickerFragment, String str, String str2, int mode) {
        this.mode = mode;
        this.listener = addressPickerFragment;
        this.firstArg = str;
        this.secondArg = str2;
    }

    @Override
    public final void onClick(View view) {
        String str2 = this.secondArg;
        String str = this.firstArg;
        AddressPickerFragment addressPickerFragment = this.listener;
        switch (this.mode) {
            case 0:
                addressPickerFragment.fetchAddresses(str, str2);
                return;
            default:
                addressPickerFragment.fetchAddresses(str, str2);
                return;
        }
    }
}
