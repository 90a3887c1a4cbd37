/*
 * Builds the row for a payment method that has options: the constructor finds the check button,
 * name and icon views, gives the name the regular typeface, and wires the nested vertical option
 * list to a NestedOptionAdapter that receives this holder.
 */
package app.listing;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import A0.p0_2;

import fonts.FontLoader;
import fonts.FontWeight;

/**
 * Holder for payment methods with options, which is view type 0 in SelectorAdapter: the method's
 * row, and below it the list of its options (NestedOptionAdapter) to pick from.
 */
public final class SelectorGroupHolder extends p0_2 {
    public final SelectorAdapter adapter;
    public final ImageButton checkButton;
    public final ImageView iconImage;
    public final TextView nameText;
    /**
     * Created once per holder and final, so rebinding the row to another method reuses this
     * adapter rather than making a new one.
     */
    public final NestedOptionAdapter optionsAdapter;

    /**
     * The options adapter is created before the nested list is looked up, so setAdapter never
     * receives null.
     */
    public SelectorGroupHolder(SelectorAdapter itemAdapter, View itemView) {
        super(itemView);
        this.adapter = itemAdapter;
        this.checkButton = (ImageButton) itemView.findViewById(2131361979);
        this.nameText = (TextView) itemView.findViewById(2131362916);
        this.iconImage = (ImageView) itemView.findViewById(2131362300);
        this.nameText.setTypeface(FontLoader.getTypeface(FontWeight.REGULAR));
        this.optionsAdapter = new NestedOptionAdapter(this);
        RecyclerView optionList = itemView.findViewById(nl.garlatro.app.R.id.option_group_list);
        optionList.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
        optionList.setAdapter(this.optionsAdapter);
    }
}
