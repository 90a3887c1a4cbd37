package d3;

import okhttp3.MediaType;

/** Stand-in under the obfuscated name of OkHttp's {@code MediaType.Companion}: parses a media type. */
public final class a_2
{
	private a_2()
	{
	}

	/** {@code MediaType.get(text)}: throws IllegalArgumentException for text that is no media type. */
	public static t6.w_2 b(String text)
	{
		return new t6.w_2(MediaType.get(text));
	}
}
