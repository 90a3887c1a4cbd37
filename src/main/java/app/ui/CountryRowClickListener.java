package app.ui;

import android.view.View;

/**
 * A country row of CountryPickerDialog: a tap selects the country at the row's index (the order of
 * Country), which highlights that row.
 */
public final class CountryRowClickListener implements View.OnClickListener {
    public final CountryPickerDialog dialog;
    public final int index;

    public CountryRowClickListener(CountryPickerDialog dialog, int index) {
        this.dialog = dialog;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        dialog.setSelectedCountry(Country.values()[index]);
    }
}
