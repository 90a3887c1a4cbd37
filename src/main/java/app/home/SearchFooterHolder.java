package app.home;

import android.view.View;

import app.home.rows.HomePageAdapter;
import app.listing.RecyclerClickListener;

/**
 * A home search row below the content: a tap opens the search screen. A tap goes to
 * RecyclerClickListener kind 29, which acts through the home screen
 * (parentAdapter.fallbackListener).
 */
public final class SearchFooterHolder extends A0.p0_2 {
    public final HomePageAdapter parentAdapter;

    public SearchFooterHolder(HomePageAdapter parentAdapter, View itemView) {
        super(itemView);
        this.parentAdapter = parentAdapter;
        itemView.setOnClickListener(new RecyclerClickListener(this, 29));
    }
}
