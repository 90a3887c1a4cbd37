package app.home.rows;

import recycler.ViewHolderBase;

import android.view.View;

/**
 * Row of the SEARCH_3 style and its duplicate SEARCH_5: these styles keep the search field in the
 * top bar, so the row itself is an empty placeholder with nothing to bind.
 */
public final class PlaceholderViewHolder extends ViewHolderBase {
    public final HomePageAdapter adapter;

    public PlaceholderViewHolder(HomePageAdapter homePageAdapter, View itemView) {
        super(itemView);
        this.adapter = homePageAdapter;
    }
}
