package app.listing;

import android.view.View;

/**
 * One row of a ProductsAdapter with an add button: a tap on the button adds the product
 * (RecyclerClickListener kind 8), which swaps the button for the progress view while it runs.
 */
public final class WishlistViewHolder extends A0.p0_2 {
    public final ProductsAdapter adapter;
    public final View button;
    public final View progress;

    public WishlistViewHolder(ProductsAdapter adapter, View itemView, View button, View progress) {
        super(itemView);
        this.adapter = adapter;
        this.button = button;
        this.progress = progress;
        button.setOnClickListener(new RecyclerClickListener(this, 8));
    }
}
