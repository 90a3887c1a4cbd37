/*
 * Holds the icon, name and check button of a payment method row whose method has no options in
 * SelectorAdapter. It gives the name the regular typeface and routes taps on the row layout to a
 * ClickCallback of kind 17.
 */
package app.listing;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import A0.p0_2;

import app.activity.callbacks.ClickCallback;

import fonts.FontLoader;
import fonts.FontWeight;

public final class OptionViewHolder extends p0_2 {
    public final ImageView iconImage;
    public final TextView nameText;
    public final ImageButton checkButton;
    public final SelectorAdapter adapter;

    public OptionViewHolder(SelectorAdapter itemAdapter, View itemView) {
        super(itemView);
        this.adapter = itemAdapter;
        // Only this inner LinearLayout gets the listener, not itemView itself. It is kept in a
        // local because nothing else needs it.
        View option = (LinearLayout) itemView.findViewById(2131362598);
        this.checkButton = (ImageButton) itemView.findViewById(2131361979);
        this.nameText = (TextView) itemView.findViewById(2131362916);
        this.iconImage = (ImageView) itemView.findViewById(2131362300);
        this.nameText.setTypeface(FontLoader.getTypeface(FontWeight.REGULAR));
        option.setOnClickListener(new ClickCallback(17, this));
    }
}
