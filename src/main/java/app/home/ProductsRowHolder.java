package app.home;

import android.view.View;

import app.home.rows.HomePageAdapter;
import app.listing.RecyclerClickListener;

/**
 * A home row of featured products (HomepageProductsBlock): a tap opens its products as a list. A
 * tap goes to RecyclerClickListener kind 26, which acts through the home screen
 * (parentAdapter.fallbackListener).
 */
public final class ProductsRowHolder extends A0.p0_2 {
    public final HomePageAdapter parentAdapter;

    public ProductsRowHolder(HomePageAdapter parentAdapter, View itemView) {
        super(itemView);
        this.parentAdapter = parentAdapter;
        itemView.setOnClickListener(new RecyclerClickListener(this, 26));
    }
}
