package app.listing;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import A0.p0_2;

import nl.garlatro.app.R;

/**
 * One row of an address list (layout address_row): the address text and, in the picker, the mark
 * of the chosen address.
 */
public final class AddressRowHolder extends p0_2 {
    public final RadioButton radio;
    public final TextView text;

    public AddressRowHolder(View itemView) {
        super(itemView);
        radio = itemView.findViewById(R.id.address_radio);
        text = itemView.findViewById(R.id.address_text);
    }
}
