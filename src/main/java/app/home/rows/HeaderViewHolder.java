/*
 * Header row holder for the home page adapter. It looks up its views once at construction, fills
 * the title from TextProvider, tints the background with the configured color, applies a semi-bold
 * typeface and routes clicks to ClickAction with code 0.
 */
package app.home.rows;

import recycler.ViewHolderBase;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import fonts.FontLoader;
import fonts.FontWeight;
import nl.garlatro.app.utils.AppConfigUtils;
import nl.garlatro.app.utils.TextProvider;

public final class HeaderViewHolder extends ViewHolderBase {
    public final HomePageAdapter adapter;

    public HeaderViewHolder(HomePageAdapter homePageAdapter, View itemView) {
        super(itemView);
        this.adapter = homePageAdapter;
        RelativeLayout background = (RelativeLayout)itemView.findViewById(2131362743);
        itemView.findViewById(2131362728);
        TextView titleView = (TextView)itemView.findViewById(2131362734);
        titleView.setText(TextProvider.getText(2131886704));
        background.setBackgroundColor(AppConfigUtils.getBackgroundColor(background.getContext()));
        titleView.setTypeface(FontLoader.getTypeface(FontWeight.SEMI_BOLD));
        // Code 0 tells this row apart from the other home-page holders, which pass 1 to 4.
        itemView.setOnClickListener(new ClickAction(0, this));
    }
}
