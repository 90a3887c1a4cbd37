package app.home.rows;

import recycler.ViewHolderBase;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import nl.garlatro.app.R;
import nl.garlatro.app.widget.LayoutedTextView;

/**
 * Home header row shared by the twelve text header styles (left, center, center with divider,
 * HEADER_1, HEADER_2 and its duplicate): an optional icon with a spacer beside it, and a title and
 * subtitle stacked in constraintContainer, and the divider line under them (container, shown only by
 * the centre-divider styles). HomePageAdapter sets sizes, fonts, alignment and colours per style on
 * bind.
 */
public final class HeaderTextViewHolder extends ViewHolderBase {
    public final HomePageAdapter adapter;
    public final View container;
    public final LinearLayout constraintContainer;
    public final ImageView imageView;
    public final View spacerView;
    public final LayoutedTextView text1;
    public final LayoutedTextView text2;

    public HeaderTextViewHolder(HomePageAdapter homePageAdapter, View itemView) {
        super(itemView);
        this.adapter = homePageAdapter;
        this.container = itemView.findViewById(R.id.view_header_horizontal_divider_line);
        this.constraintContainer = (LinearLayout) itemView.findViewById(R.id.header_text_container);
        this.imageView = (ImageView) itemView.findViewById(R.id.image_view_header_horizontal);
        this.spacerView = itemView.findViewById(R.id.spacer_header_horizontal);
        this.text1 = (LayoutedTextView) itemView.findViewById(R.id.title_text_view_header_horizontal);
        this.text2 = (LayoutedTextView) itemView.findViewById(R.id.subtitle_text_view_header_horizontal);
    }
}
