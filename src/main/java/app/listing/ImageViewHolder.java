/*
 * Holds one image page for ImageAdapter, keeping the adapter and the SubsamplingScaleImageView
 * found by id for binding.
 */
package app.listing;

import android.view.View;

import recycler.ViewHolderBase;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import nl.garlatro.app.R;

public final class ImageViewHolder extends ViewHolderBase {
    public final ImageAdapter adapter;
    public final SubsamplingScaleImageView imageView;

    public ImageViewHolder(ImageAdapter adapter, View aView) {
        super(aView);
        this.adapter = adapter;

        this.imageView = aView.findViewById(R.id.image_view);
    }
}
