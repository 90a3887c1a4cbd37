/*
 * Home-page row with an icon, a title and two extra image buttons. The constructor sets the title
 * from text 2131886707, the row icon and both button icons from FavoriteIcons, the configured
 * background and a regular typeface. It then hides both buttons and routes clicks on the whole row
 * to ClickAction code 3.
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

public final class ThreeButtonViewHolder extends ViewHolderBase {
    public final HomePageAdapter adapter;

    public ThreeButtonViewHolder(HomePageAdapter homePageAdapter, View itemView) {
        super(itemView);
        this.adapter = homePageAdapter;
        RelativeLayout background = (RelativeLayout)itemView.findViewById(2131362746);
        // Cast to ImageButton but kept as ImageView; only setImageResource is called on it.
        ImageView iconView = (ImageButton)itemView.findViewById(2131362726);
        TextView titleView = (TextView)itemView.findViewById(2131362736);
        ImageButton firstButton = (ImageButton)itemView.findViewById(2131362730);
        ImageButton secondButton = (ImageButton)itemView.findViewById(2131362720);
        titleView.setText(TextProvider.getText(2131886707));
        iconView.setImageResource(FavoriteIcons.getRowIcon());
        firstButton.setImageResource(FavoriteIcons.getFirstButtonIcon());
        secondButton.setImageResource(FavoriteIcons.getSecondButtonIcon());
        background.setBackgroundColor(AppConfigUtils.getBackgroundColor(background.getContext()));
        titleView.setTypeface(FontLoader.getTypeface(FontWeight.REGULAR));
        // Both buttons get their icons before being set GONE, so showing them later needs only a
        // visibility change.
        firstButton.setVisibility(View.GONE);
        secondButton.setVisibility(View.GONE);
        itemView.setOnClickListener(new ClickAction(3, this));
    }
}
