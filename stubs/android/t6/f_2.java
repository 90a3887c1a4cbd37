package t6;

import java.io.File;
import java.io.IOException;

import okhttp3.Cache;

/**
 * Stand-in under the obfuscated name of OkHttp's {@link Cache} (final in OkHttp 4): the HTTP cache in a
 * directory. The code dropped the size argument; {@link #MAX_SIZE} stands in for it.
 */
public final class f_2
{
	/** Largest size of the cache in bytes: 10 MiB. */
	private static final long MAX_SIZE = 10L * 1024L * 1024L;

	private final Cache cache;

	public f_2(File directory)
	{
		cache = new Cache(directory, MAX_SIZE);
	}

	/** {@link Cache#evictAll()}: removes every cached response. */
	public void a() throws IOException
	{
		cache.evictAll();
	}
}
