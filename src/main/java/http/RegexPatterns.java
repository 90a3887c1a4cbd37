package http;

import java.util.regex.Pattern;

/**
 * The patterns a media type such as "application/json; charset=utf-8" is read with (RFC 7231):
 * a token, and a type and subtype made of tokens.
 */
public class RegexPatterns {

    private static final String TOKEN = "([a-zA-Z0-9-!#$%&'*+.^_`{|}~]+)";

    public static final Pattern TOKEN_PATTERN = Pattern.compile(TOKEN);

    public static final Pattern MEDIA_TYPE_PATTERN = Pattern.compile(TOKEN + "/" + TOKEN);
    public static final Pattern MEDIA_TYPE = MEDIA_TYPE_PATTERN;
    public static final Pattern pattern = MEDIA_TYPE_PATTERN;
}
