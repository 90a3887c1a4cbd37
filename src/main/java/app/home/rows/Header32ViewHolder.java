package app.home.rows;

import recycler.ViewHolderBase;

import android.view.View;
import android.widget.ImageView;

import nl.garlatro.app.R;
import nl.garlatro.app.widget.LayoutedTextView;

/**
 * Home header row of the HEADER_32 style: a small image, a spacer shown and hidden with it, a
 * title and a divider line.
 */
public final class Header32ViewHolder extends ViewHolderBase {
    public final HomePageAdapter adapter;
    public final ImageView image;
    public final View secondaryView;
    public final LayoutedTextView titleText;
    public final View divider;

    public Header32ViewHolder(HomePageAdapter homePageAdapter, View itemView) {
        super(itemView);
        this.adapter = homePageAdapter;
        this.image = (ImageView) itemView.findViewById(R.id.image_view_header_image_2);
        this.secondaryView = itemView.findViewById(R.id.spacer_header_image_2);
        this.titleText = (LayoutedTextView) itemView.findViewById(R.id.title_text_view_header_image_2);
        this.divider = itemView.findViewById(R.id.view_header_image_2_divider_line);
    }
}
