package app.imagetarget;

import android.widget.ImageView;

/**
 * app.image.ScaledImageTarget under the name and package some callers import it by.
 */
public class ImageViewScaleTarget extends app.image.ScaledImageTarget {

    public ImageViewScaleTarget(ImageView view, ImageView.ScaleType scaleType) {
        super(view, scaleType);
    }
}
