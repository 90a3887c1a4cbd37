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

import nl.garlatro.app.R;

/**
 * Holder for a payment method with options, view type 0 in SelectorAdapter: the method's row and,
 * below it, the list of its options. A tap on the row selects the method; an option is picked in
 * the list.
 */
public final class SelectorGroupHolder extends p0_2 {
    public final SelectorAdapter adapter;
    public final ImageButton checkButton;
    public final ImageView iconImage;
    public final TextView nameText;
    public final NestedOptionAdapter optionsAdapter;

    public SelectorGroupHolder(SelectorAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        checkButton = itemView.findViewById(R.id.option_check_button);
        iconImage = itemView.findViewById(R.id.option_icon);
        nameText = itemView.findViewById(R.id.row_title);
        nameText.setTypeface(FontLoader.getTypeface(FontWeight.REGULAR));
        optionsAdapter = new NestedOptionAdapter(this);
        RecyclerView optionList = itemView.findViewById(R.id.option_group_list);
        optionList.setLayoutManager(new LinearLayoutManager(itemView.getContext(), RecyclerView.VERTICAL, false));
        optionList.setItemAnimator(null);
        optionList.setAdapter(optionsAdapter);
        itemView.findViewById(R.id.option_row).setOnClickListener(view -> {
            int position = b();
            if (position != -1) {
                adapter.updateSelection(adapter.selectedIndex, position);
            }
        });
    }
}
