/*
 * Holds the title and container views of one text-style option row, keeping the owning
 * OptionAdapter so binding reads the option from its items list; the whole row view takes the
 * clicks.
 */
package app.ui.productvariants;

import recycler.ViewHolderBase;

import app.home.rows.ClickAction;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import nl.garlatro.app.R;

/**
 * Text-based option ViewHolder for the option list in [VariantAdapter].
 */
public final class OptionViewHolder extends ViewHolderBase {

    public final OptionAdapter owner;
    public final TextView titleView;
    public final RelativeLayout container;
    public OptionViewHolder(OptionAdapter owner, View view) {
        super(view);
        this.owner = owner;
        this.titleView = view.findViewById(R.id.textView);
        // Both views must exist in the row layout, since binding sets colours on each without
        // checking for null.
        this.container = view.findViewById(R.id.optionContainer);
        view.setOnClickListener(new ClickAction(6, this));
    }
}
