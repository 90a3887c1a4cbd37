package app.ui.productvariants;

import recycler.ViewHolderBase;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import fonts.FontLoader;
import fonts.FontWeight;

import nl.garlatro.app.R;

/**
 * Top-level variant selector ViewHolder that acts as a container for a nested [OptionAdapter].
 * Displays one [ProductAttribute] title and its options in a grid or horizontal list.
 */
public final class VariantListViewHolder extends ViewHolderBase {
    public final VariantAdapter adapter;
    public final TextView titleView;
    public final RecyclerView optionList;
    /**
     * VariantAdapter replaces this with a fresh OptionAdapter on every bind.
     */
    public OptionAdapter nestedAdapter;

    public VariantListViewHolder(VariantAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.titleView = view.findViewById(R.id.attributeTitle);
        this.optionList = view.findViewById(R.id.recyclerView);
        // With no item animator, rebinding the nested list runs no change animations.
        optionList.setItemAnimator(null);
        this.titleView.setTypeface(FontLoader.getTypeface(FontWeight.REGULAR));
    }
}
