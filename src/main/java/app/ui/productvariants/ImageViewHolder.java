/*
 * Holds the image view of one image-style option row, keeping the owning OptionAdapter so binding
 * can read the option from its items list.
 */
package app.ui.productvariants;

import recycler.ViewHolderBase;

import app.home.rows.ClickAction;

import android.view.View;
import android.widget.ImageView;

import nl.garlatro.app.R;
import nl.garlatro.app.utils.AppConfigUtils;

/**
 * Image ViewHolder for [OptionAdapter].
 */
public final class ImageViewHolder extends ViewHolderBase {
    public final OptionAdapter owner;
    public final ImageView imageView;

    public ImageViewHolder(OptionAdapter owner, View view) {
        super(view);
        this.owner = owner;
        this.imageView = view.findViewById(R.id.variantImage);
        // The background colour is set once here and never reset during binding.
        imageView.setBackgroundColor(AppConfigUtils.getBackgroundColor(imageView.getContext()));
        // Clicks are taken on the image itself rather than on the whole row view.
        imageView.setOnClickListener(new ClickAction(8, this));
    }
}
