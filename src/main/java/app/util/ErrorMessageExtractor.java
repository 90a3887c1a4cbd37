package app.util;

/**
 * ErrorParser under the name some callbacks use: the messages of a failed shop reply.
 */
public final class ErrorMessageExtractor {

    private ErrorMessageExtractor() {
    }

    public static ErrorParser extract(Z6.P_2<?> response, String fallback) {
        return ErrorParser.parse(response, fallback);
    }
}
