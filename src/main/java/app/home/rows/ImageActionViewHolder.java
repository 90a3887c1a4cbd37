/*
 * Home-page row holder with a title and an icon button. All setup happens once in the constructor:
 * the title from TextProvider, the icon from FavoriteIcons.getRowIcon(), the configured background
 * color and a regular typeface.
 */
package app.home.rows;

import recycler.ViewHolderBase;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.FavoriteIcons;
import fonts.FontLoader;
import fonts.FontWeight;
import nl.garlatro.app.utils.AppConfigUtils;
import nl.garlatro.app.utils.TextProvider;

public final class ImageActionViewHolder extends ViewHolderBase {
    public final HomePageAdapter adapter;

    public ImageActionViewHolder(HomePageAdapter homePageAdapter, View itemView) {
        super(itemView);
        this.adapter = homePageAdapter;
        RelativeLayout background = (RelativeLayout)itemView.findViewById(2131362744);
        TextView titleView = (TextView)itemView.findViewById(2131362735);
        ImageButton iconButton = (ImageButton)itemView.findViewById(2131362724);
        titleView.setText(TextProvider.getText(2131886321));
        iconButton.setImageResource(FavoriteIcons.getRowIcon());
        background.setBackgroundColor(AppConfigUtils.getBackgroundColor(background.getContext()));
        titleView.setTypeface(FontLoader.getTypeface(FontWeight.REGULAR));
        // Clicks anywhere on the row, not only on the button, go to ClickAction with code 1, which
        // tells this row apart from the header (0) and the other button rows.
        itemView.setOnClickListener(new ClickAction(1, this));
    }
}
