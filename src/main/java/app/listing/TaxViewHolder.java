/*
 * Holds the rate and amount text views of a tax row for TaxAdapter, giving the rate the regular
 * weight and the amount the semi-bold weight. The adapter reference lets binding reach the list
 * the row belongs to.
 */
package app.listing;

import android.view.View;
import android.widget.TextView;

import A0.p0_2;

import fonts.FontLoader;
import fonts.FontWeight;

public final class TaxViewHolder extends p0_2 {
    public final TextView amountText;
    public final TextView rateText;
    public final TaxAdapter adapter;

    public TaxViewHolder(TaxAdapter itemAdapter, View itemView) {
        super(itemView);
        this.adapter = itemAdapter;
        this.rateText = (TextView) itemView.findViewById(2131362961);
        this.amountText = (TextView) itemView.findViewById(2131362962);
        this.rateText.setTypeface(FontLoader.getTypeface(FontWeight.REGULAR));
        this.amountText.setTypeface(FontLoader.getTypeface(FontWeight.SEMI_BOLD));
    }
}
