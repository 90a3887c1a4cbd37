package app.home;

import android.view.View;

import app.home.rows.HomePageAdapter;
import app.listing.RecyclerClickListener;

/**
 * A home row showing a content link (ContentLinkItem) as a menu entry: a tap opens the link. A tap
 * goes to RecyclerClickListener kind 22, which acts through the home screen
 * (parentAdapter.fallbackListener).
 */
public final class MenuRowHolder extends A0.p0_2 {
    public final HomePageAdapter parentAdapter;

    public MenuRowHolder(HomePageAdapter parentAdapter, View itemView) {
        super(itemView);
        this.parentAdapter = parentAdapter;
        itemView.setOnClickListener(new RecyclerClickListener(this, 22));
    }
}
