package R6;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * Stand-in under the obfuscated name of Joda-Time's {@link DateTimeFormat}: {@code a(pattern)} is
 * forPattern, giving the wrapped {@link DateTimeFormatter} below.
 */
public final class a_2
{
	private a_2()
	{
	}

	/** {@link DateTimeFormat#forPattern(String)}: throws IllegalArgumentException for a bad pattern. */
	public static Formatter a(String pattern)
	{
		return new Formatter(DateTimeFormat.forPattern(pattern));
	}

	/**
	 * Wraps the real {@link DateTimeFormatter}; its obfuscated class name does not appear in the code, only
	 * these members of it.
	 */
	public static final class Formatter
	{
		private final DateTimeFormatter formatter;

		Formatter(DateTimeFormatter formatter)
		{
			this.formatter = formatter;
		}

		/** {@link DateTimeFormatter#withOffsetParsed()}: parsed times keep the offset the text gives. */
		public Formatter e()
		{
			return new Formatter(formatter.withOffsetParsed());
		}

		/** {@link DateTimeFormatter#parseDateTime(String)}: throws IllegalArgumentException for bad text. */
		public N6.a_2 a(String text)
		{
			return new N6.a_2(formatter.parseDateTime(text));
		}

		/** {@link DateTimeFormatter#print(org.joda.time.ReadableInstant)}: in the zone of the date. */
		public String b(N6.a_2 date)
		{
			return formatter.print(date.dateTime());
		}
	}
}
