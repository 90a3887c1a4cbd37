package N6;

import org.joda.time.DateTime;

/**
 * Stand-in under the obfuscated name of Joda-Time's {@link DateTime} (a final class): wraps a parsed date
 * and time; field {@code l} is its instant in epoch milliseconds.
 */
public final class a_2
{
	public final long l;
	private final DateTime dateTime;

	public a_2(DateTime dateTime)
	{
		this.dateTime = dateTime;
		this.l = dateTime.getMillis();
	}

	/** The real date and time, with the zone it was parsed in, for printing. */
	public DateTime dateTime()
	{
		return dateTime;
	}
}
