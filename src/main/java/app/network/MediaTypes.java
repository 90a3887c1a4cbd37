package app.network;

import okhttp3.MediaType;

/** Media types of request bodies: the renamed {@code d3.a_2}. */
public final class MediaTypes
{
	private MediaTypes()
	{
	}

	/** {@code MediaType.get(text)}; every caller passes "application/json; charset=utf-8". */
	public static t6.w_2 parse(String text)
	{
		return new t6.w_2(MediaType.get(text));
	}
}
