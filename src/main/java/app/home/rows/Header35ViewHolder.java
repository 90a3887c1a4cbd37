package app.home.rows;

import recycler.ViewHolderBase;

import android.view.View;

import nl.garlatro.app.R;
import nl.garlatro.app.widget.LayoutedTextView;

/**
 * Home header row of the HEADER_35 style: one light title and a divider line.
 */
public final class Header35ViewHolder extends ViewHolderBase {
    public final HomePageAdapter adapter;
    public final LayoutedTextView titleView;
    public final View divider;

    public Header35ViewHolder(HomePageAdapter homePageAdapter, View itemView) {
        super(itemView);
        this.adapter = homePageAdapter;
        this.titleView = (LayoutedTextView) itemView.findViewById(R.id.title_text_view_header_31);
        this.divider = itemView.findViewById(R.id.view_header_31_divider_line);
    }
}
