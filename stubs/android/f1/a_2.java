package f1;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;

/**
 * Stand-in under the obfuscated name of Glide's {@link BaseRequestOptions}: the obfuscated option members,
 * each handed on to the real one, for {@link f_2} to inherit.
 */
public abstract class a_2<T extends a_2<T>> extends BaseRequestOptions<T>
{
	/** {@link BaseRequestOptions#centerCrop()}. */
	public T d()
	{
		return centerCrop();
	}

	/** {@link BaseRequestOptions#diskCacheStrategy(DiskCacheStrategy)}. */
	public T g(DiskCacheStrategy strategy)
	{
		return diskCacheStrategy(strategy);
	}

	/** {@link BaseRequestOptions#dontAnimate()}. */
	public T h()
	{
		return dontAnimate();
	}

	/** {@link BaseRequestOptions#fitCenter()}. */
	public T l()
	{
		return fitCenter();
	}

	/** {@link BaseRequestOptions#transform(Transformation)}. */
	public T E(Transformation<Bitmap> transformation)
	{
		return transform(transformation);
	}

	/** {@link BaseRequestOptions#transform(Transformation[])}: the transformations applied in order. */
	public T I(Transformation<Bitmap>[] transformations)
	{
		return transform(transformations);
	}
}
