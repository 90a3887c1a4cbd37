package app.http;

/**
 * http.RegexPatterns under the name AccountFragment2 uses.
 */
public class RegexPatterns extends http.RegexPatterns {
}
