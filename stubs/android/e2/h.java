package e2;

import okhttp3.RequestBody;

/** Stand-in under the obfuscated name of OkHttp's {@code RequestBody.Companion}: the static factory of request bodies. */
public final class h
{
	private h()
	{
	}

	/** {@code RequestBody.create(content, mediaType)}: the UTF-8 (or the type's charset) bytes of content. */
	public static t6.C_2 a(String content, t6.w_2 mediaType)
	{
		return new t6.C_2(RequestBody.create(content, mediaType.mediaType));
	}
}
