package imagetransform;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import imagecore.Transformation2;

/**
 * The base of the menu images' scale transformations: a Glide bitmap transformation that is a
 * {@link Transformation2}.
 */
public abstract class TransformationBase extends BitmapTransformation implements Transformation2 {
}
