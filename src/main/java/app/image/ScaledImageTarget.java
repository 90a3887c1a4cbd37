package app.image;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.target.DrawableImageViewTarget;

/**
 * Glide target for an image view that gets its scale type only when the image (or animated GIF)
 * arrives, so a placeholder keeps the view's own scale type while loading.
 */
public class ScaledImageTarget extends DrawableImageViewTarget {
    private final ImageView.ScaleType scaleType;

    public ScaledImageTarget(ImageView view, ImageView.ScaleType scaleType) {
        super(view);
        this.scaleType = scaleType;
    }

    @Override
    protected void setResource(Drawable resource) {
        if (resource != null) {
            view.setScaleType(scaleType);
        }
        super.setResource(resource);
    }
}
