package app.images;

import android.widget.ImageView;

/**
 * app.image.ScaledImageTarget under the name and package some callers import it by.
 */
public class ScaledImageTarget extends app.image.ScaledImageTarget {

    public ScaledImageTarget(ImageView view, ImageView.ScaleType scaleType) {
        super(view, scaleType);
    }
}
