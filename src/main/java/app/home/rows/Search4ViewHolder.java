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
 * Search row of the SEARCH_4 style: a search field with a leading search icon and the long hint. All content is set at construction, and a tap on
 * the row opens the search screen through the home fragment.
 */
public final class Search4ViewHolder extends ViewHolderBase {
    public final HomePageAdapter adapter;

    public Search4ViewHolder(HomePageAdapter homePageAdapter, View itemView) {
        super(itemView);
        this.adapter = homePageAdapter;
        RelativeLayout background = (RelativeLayout) itemView.findViewById(R.id.search_4_background);
        TextView hintView = (TextView) itemView.findViewById(R.id.search_4_title);
        hintView.setText(StringResources.getString(R.string.search_hint));
        hintView.setTypeface(FontLoader.getTypeface(FontWeight.REGULAR));
        background.setBackgroundColor(AppConfigUtils.getBackgroundColor(background.getContext()));
        itemView.setOnClickListener(view -> homePageAdapter.clickListener.openSearch());
    }
}
