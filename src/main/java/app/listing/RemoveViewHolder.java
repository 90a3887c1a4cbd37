package app.listing;

import android.view.View;

/**
 * One row of a ProductsAdapter whose tap removes it (RecyclerClickListener kind 7).
 */
public final class RemoveViewHolder extends A0.p0_2 {
    public final ProductsAdapter adapter;

    public RemoveViewHolder(ProductsAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        itemView.setOnClickListener(new RecyclerClickListener(this, 7));
    }
}
