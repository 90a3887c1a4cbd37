package app.listing;

import android.view.View;

/**
 * One row of a ProductsAdapter whose tap adds its product to the cart (RecyclerClickListener kind 9).
 */
public final class AddToCartViewHolder extends A0.p0_2 {
    public final ProductsAdapter adapter;

    public AddToCartViewHolder(ProductsAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        itemView.setOnClickListener(new RecyclerClickListener(this, 9));
    }
}
