package targets;

import android.widget.ImageView;

/**
 * app.image.ScaledImageTarget (an image view target that applies a scale type once the image is
 * in) under the name the option images use it by.
 */
public class ScaledImageViewTarget extends app.image.ScaledImageTarget {
    public ScaledImageViewTarget(ImageView view, ImageView.ScaleType scaleType) {
        super(view, scaleType);
    }
}
