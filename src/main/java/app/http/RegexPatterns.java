package app.http;

import java.util.regex.Pattern;

/**
 * The type/subtype pattern of OkHttp's media type parser, under the names the code reads it before it
 * builds a request body (a leftover of inlined class initialisation; the value is not used): the
 * renamed {@code t6.w_2.d}.
 */
public final class RegexPatterns
{
	public static final Pattern MEDIA_TYPE = t6.w_2.d;
	public static final Pattern MEDIA_TYPE_PATTERN = t6.w_2.d;
	public static final Pattern TOKEN_PATTERN = t6.w_2.d;
	public static final Pattern pattern = t6.w_2.d;

	private RegexPatterns()
	{
	}
}
