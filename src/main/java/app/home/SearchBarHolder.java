package app.home;

import android.view.View;

import app.home.rows.HomePageAdapter;
import app.listing.RecyclerClickListener;

/**
 * A home search bar: a tap opens the search screen. A tap goes to RecyclerClickListener kind 28,
 * which acts through the home screen (parentAdapter.fallbackListener).
 */
public final class SearchBarHolder extends A0.p0_2 {
    public final HomePageAdapter parentAdapter;

    public SearchBarHolder(HomePageAdapter parentAdapter, View itemView) {
        super(itemView);
        this.parentAdapter = parentAdapter;
        itemView.setOnClickListener(new RecyclerClickListener(this, 28));
    }
}
