/*
 * Home-page row with an icon, a title and a whole-row click. The constructor fills the title from
 * TextProvider text 2131886707 (the same text ThreeButtonViewHolder uses), sets the FavoriteIcons
 * row icon, applies the configured background and a regular typeface, and routes clicks to
 * ClickAction code 4.
 */
package app.home.rows;

import recycler.ViewHolderBase;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.FavoriteIcons;
import fonts.FontLoader;
import fonts.FontWeight;
import nl.garlatro.app.utils.AppConfigUtils;
import nl.garlatro.app.utils.TextProvider;

public final class ImageTextViewHolder extends ViewHolderBase {
    public final HomePageAdapter adapter;

    public ImageTextViewHolder(HomePageAdapter homePageAdapter, View itemView) {
        super(itemView);
        this.adapter = homePageAdapter;
        RelativeLayout background = (RelativeLayout)itemView.findViewById(2131362747);
        // The view is cast to ImageButton but held as ImageView; only setImageResource is called
        // on it.
        ImageView iconView = (ImageButton)itemView.findViewById(2131362727);
        TextView titleView = (TextView)itemView.findViewById(2131362737);
        itemView.findViewById(2131362729);
        titleView.setText(TextProvider.getText(2131886707));
        iconView.setImageResource(FavoriteIcons.getRowIcon());
        background.setBackgroundColor(AppConfigUtils.getBackgroundColor(background.getContext()));
        titleView.setTypeface(FontLoader.getTypeface(FontWeight.REGULAR));
        itemView.setOnClickListener(new ClickAction(4, this));
    }
}
