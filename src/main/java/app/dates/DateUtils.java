package app.dates;

import dates.DateProvider;

/**
 * Makes the date reader of a pattern (the orders' dates are read with it to sort them).
 */
public final class DateUtils {
    private DateUtils() {
    }

    /** A reader of dates written in the given SimpleDateFormat pattern. */
    public static DateProvider forPattern(String pattern) {
        return new DateProvider(pattern);
    }
}
