package t6;

import java.util.regex.Pattern;

import okhttp3.MediaType;

/**
 * Stand-in under the obfuscated name of OkHttp's {@link MediaType} (a final class): holds the real media
 * type (made by {@code d3.a_2.b}). Static {@code d} is the type/subtype pattern of OkHttp's parser, which
 * the code reads (a leftover of inlined class initialisation) and drops.
 */
public final class w_2
{
	private static final String TOKEN = "([a-zA-Z0-9-!#$%&'*+.^_`{|}~]+)";
	public static final Pattern d = Pattern.compile(TOKEN + "/" + TOKEN);

	public final MediaType mediaType;

	public w_2(MediaType mediaType)
	{
		this.mediaType = mediaType;
	}
}
