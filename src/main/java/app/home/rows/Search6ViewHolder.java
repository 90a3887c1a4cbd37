package app.home.rows;

import recycler.ViewHolderBase;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import fonts.FontLoader;
import fonts.FontWeight;
import nl.garlatro.app.R;
import nl.garlatro.app.utils.AppConfigUtils;
import nl.garlatro.app.utils.StringResources;

/**
 * Search row of the SEARCH_6 style: a rounded search field with the search icon at its end and the products hint. All content is set at construction, and a tap on
 * the row opens the search screen through the home fragment.
 */
public final class Search6ViewHolder extends ViewHolderBase {
    public final HomePageAdapter adapter;

    public Search6ViewHolder(HomePageAdapter homePageAdapter, View itemView) {
        super(itemView);
        this.adapter = homePageAdapter;
        RelativeLayout background = (RelativeLayout) itemView.findViewById(R.id.search_6_background);
        TextView hintView = (TextView) itemView.findViewById(R.id.search_6_title);
        hintView.setText(StringResources.getString(R.string.search_products_hint));
        hintView.setTypeface(FontLoader.getTypeface(FontWeight.REGULAR));
        background.setBackgroundColor(AppConfigUtils.getBackgroundColor(background.getContext()));
        itemView.setOnClickListener(view -> homePageAdapter.clickListener.openSearch());
    }
}
