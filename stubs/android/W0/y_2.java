package W0;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.security.MessageDigest;

/**
 * Stand-in under the obfuscated name of Glide's {@link RoundedCorners} (a final class): wraps it and hands
 * the transformation, its cache key and its equality on to it.
 */
public final class y_2 implements e_2
{
	private final RoundedCorners corners;

	/** Rounds the corners with the given radius in pixels. */
	public y_2(int radius)
	{
		corners = new RoundedCorners(radius);
	}

	@Override
	public Resource<Bitmap> transform(Context context, Resource<Bitmap> resource, int outWidth, int outHeight)
	{
		return corners.transform(context, resource, outWidth, outHeight);
	}

	@Override
	public void updateDiskCacheKey(MessageDigest messageDigest)
	{
		corners.updateDiskCacheKey(messageDigest);
	}

	@Override
	public boolean equals(Object o)
	{
		return o instanceof y_2 && corners.equals(((y_2) o).corners);
	}

	@Override
	public int hashCode()
	{
		return corners.hashCode();
	}
}
