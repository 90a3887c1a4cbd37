package app.home.rows;

import recycler.ViewHolderBase;

import android.view.View;

import nl.garlatro.app.R;
import nl.garlatro.app.widget.LayoutedTextView;

/**
 * Home header row of the HEADER_33 style: a title over a subtitle and a divider line. A blank text
 * hides its view on bind.
 */
public final class Header33ViewHolder extends ViewHolderBase {
    public final HomePageAdapter adapter;
    public final LayoutedTextView text1View;
    public final LayoutedTextView text2View;
    public final View divider;

    public Header33ViewHolder(HomePageAdapter homePageAdapter, View itemView) {
        super(itemView);
        this.adapter = homePageAdapter;
        this.text1View = (LayoutedTextView) itemView.findViewById(R.id.title_text_view_header_2);
        this.text2View = (LayoutedTextView) itemView.findViewById(R.id.subtitle_text_view_header_2);
        this.divider = itemView.findViewById(R.id.view_header_2_divider_line);
    }
}
