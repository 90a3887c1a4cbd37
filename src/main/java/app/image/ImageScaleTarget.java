package app.image;

import android.widget.ImageView;

/**
 * app.image.ScaledImageTarget under the name and package some callers import it by.
 */
public class ImageScaleTarget extends ScaledImageTarget {

    public ImageScaleTarget(ImageView view, ImageView.ScaleType scaleType) {
        super(view, scaleType);
    }
}
