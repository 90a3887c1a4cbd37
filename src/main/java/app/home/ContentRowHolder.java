package app.home;

import android.view.View;

import app.home.rows.HomePageAdapter;
import app.listing.RecyclerClickListener;

/**
 * A home row showing a content link (ContentLinkItem) as a content tile: a tap opens the link. A
 * tap goes to RecyclerClickListener kind 24, which acts through the home screen
 * (parentAdapter.fallbackListener).
 */
public final class ContentRowHolder extends A0.p0_2 {
    public final HomePageAdapter parentAdapter;

    public ContentRowHolder(HomePageAdapter parentAdapter, View itemView) {
        super(itemView);
        this.parentAdapter = parentAdapter;
        itemView.setOnClickListener(new RecyclerClickListener(this, 24));
    }
}
