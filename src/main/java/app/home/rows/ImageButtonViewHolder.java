/*
 * Icon-only home-page row. The constructor puts the FavoriteIcons row icon on the image button,
 * colors the background from app config and sends row clicks to ClickAction with code 2.
 */
package app.home.rows;

import recycler.ViewHolderBase;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import app.util.FavoriteIcons;
import nl.garlatro.app.utils.AppConfigUtils;

public final class ImageButtonViewHolder extends ViewHolderBase {
    public final HomePageAdapter adapter;

    public ImageButtonViewHolder(HomePageAdapter homePageAdapter, View itemView) {
        super(itemView);
        this.adapter = homePageAdapter;
        RelativeLayout background = (RelativeLayout)itemView.findViewById(2131362745);
        ((ImageButton)itemView.findViewById(2131362725)).setImageResource(FavoriteIcons.getRowIcon());
        background.setBackgroundColor(AppConfigUtils.getBackgroundColor(background.getContext()));
        // The listener sits on the whole item view, not on the button.
        itemView.setOnClickListener(new ClickAction(2, this));
    }
}
