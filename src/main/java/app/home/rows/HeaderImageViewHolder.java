package app.home.rows;

import recycler.ViewHolderBase;

import android.view.View;
import android.widget.ImageView;

import nl.garlatro.app.R;

/**
 * Home header row of the HEADER_IMAGE_1 style: one full-width image and a divider line under it.
 * HomePageAdapter loads the image and shows or hides the divider on bind, and clears the image
 * request when the holder is recycled.
 */
public final class HeaderImageViewHolder extends ViewHolderBase {
    public final HomePageAdapter adapter;
    public final ImageView image;
    public final View divider;

    public HeaderImageViewHolder(HomePageAdapter homePageAdapter, View itemView) {
        super(itemView);
        this.adapter = homePageAdapter;
        this.image = (ImageView) itemView.findViewById(R.id.image_view_header_image_1);
        this.divider = itemView.findViewById(R.id.view_header_image_1_divider_line);
    }
}
