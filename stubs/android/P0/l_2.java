package P0;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * Stand-in under the obfuscated name of Glide's {@link DiskCacheStrategy}: the one constant the code
 * reads. Of the constants kept in the build (NONE, DATA, AUTOMATIC, named in declaration order) the
 * second is {@link DiskCacheStrategy#DATA}: the original downloaded image is cached on disk.
 */
public final class l_2
{
	public static final DiskCacheStrategy b = DiskCacheStrategy.DATA;

	private l_2()
	{
	}
}
