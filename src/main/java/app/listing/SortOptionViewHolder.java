package app.listing;

import android.view.View;

/**
 * One row of a SortOptionAdapter: a tap selects its option (RecyclerClickListener kind 5).
 */
public final class SortOptionViewHolder extends A0.p0_2 {
    public final SortOptionAdapter adapter;

    public SortOptionViewHolder(SortOptionAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        itemView.setOnClickListener(new RecyclerClickListener(this, 5));
    }
}
