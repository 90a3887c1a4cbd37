package app.home.rows;

import recycler.ViewHolderBase;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.productvariants.ProductCardAdapter;
import nl.garlatro.app.R;

/**
 * Row of featured products (FEATURED_PRODUCTS): one nested list of product cards. HomePageAdapter
 * builds the card adapter, its layout manager and decorations on every bind, and keeps the card
 * adapter in adapter2 so HomeSpanSizeLookup can size the grid styles.
 */
public final class GridAdapter extends ViewHolderBase {
    public final HomePageAdapter adapter;
    public final RecyclerView recyclerView;
    public ProductCardAdapter adapter2;

    public GridAdapter(HomePageAdapter homePageAdapter, View itemView) {
        super(itemView);
        this.adapter = homePageAdapter;
        this.recyclerView = (RecyclerView) itemView.findViewById(R.id.recycler_view);
    }
}
