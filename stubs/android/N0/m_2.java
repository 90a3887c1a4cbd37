package N0;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;

/**
 * Stand-in under the obfuscated name of Glide's {@link Transformation} of bitmaps, the element type of
 * the transformation arrays the code hands to the request options.
 */
public interface m_2 extends Transformation<Bitmap>
{
}
