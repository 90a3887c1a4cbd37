package app.listing;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

/**
 * Puts a loaded bitmap into an image page's zoomable view, which Glide cannot fill by itself
 * (SubsamplingScaleImageView is not an ImageView). The holder is kept with the view it loads into.
 */
public final class ImageTarget extends CustomViewTarget<SubsamplingScaleImageView, Bitmap> {
    public final ImageViewHolder holder;

    public ImageTarget(ImageViewHolder holder, SubsamplingScaleImageView view) {
        super(view);
        this.holder = holder;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        view.setImage(ImageSource.cachedBitmap(resource));
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
    }

    /**
     * The page is recycled: it lets go of the image it showed.
     */
    @Override
    protected void onResourceCleared(Drawable placeholder) {
        view.recycle();
    }
}
