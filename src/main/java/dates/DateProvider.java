package dates;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * Reads the dates of one text pattern (Joda-Time) so that they can be compared, e.g. the
 * "date_add" of list items.
 */
public class DateProvider {

    private final Parser formatter;

    public DateProvider(String pattern) {
        this.formatter = new Parser(DateTimeFormat.forPattern(pattern));
    }

    public Parser getFormatter() {
        return formatter;
    }

    /**
     * Parses text of the pattern.
     */
    public static final class Parser {

        private final DateTimeFormatter formatter;

        Parser(DateTimeFormatter formatter) {
            this.formatter = formatter;
        }

        /**
         * The instant text stands for; throws IllegalArgumentException for text of another form and
         * NullPointerException for null.
         */
        public Stamp a(String text) {
            return new Stamp(formatter.parseDateTime(text));
        }
    }

    /**
     * One parsed instant.
     */
    public static final class Stamp {

        private final DateTime dateTime;

        Stamp(DateTime dateTime) {
            this.dateTime = dateTime;
        }

        /**
         * Negative, zero or positive as this instant is before, at or after other.
         */
        public int a(Stamp other) {
            return dateTime.compareTo(other.dateTime);
        }
    }
}
