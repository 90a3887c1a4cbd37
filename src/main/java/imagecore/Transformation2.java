package imagecore;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;

/**
 * A bitmap transformation of an image request (Glide's {@link Transformation} of bitmaps), the
 * element type ImageRequestOptions.setTransformations takes.
 */
public interface Transformation2 extends Transformation<Bitmap> {
}
