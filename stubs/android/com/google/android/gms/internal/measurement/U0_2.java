package com.google.android.gms.internal.measurement;

/**
 * Stand-in under the obfuscated name of a raw analytics event message, internal to the
 * Play-services measurement library: the event's name and the time it happened.
 */
public final class U0_2
{
	private String name = "";

	private long timestampMillis;

	U0_2()
	{
	}

	U0_2(U0_2 from)
	{
		this.name = from.name;
		this.timestampMillis = from.timestampMillis;
	}

	/**
	 * A builder for a new event.
	 */
	public static T0_2 r()
	{
		return new T0_2();
	}

	/**
	 * Sets the event's name.
	 */
	public static void z(U0_2 message, String name)
	{
		message.name = name;
	}

	/**
	 * Sets the time of the event, in milliseconds since the epoch.
	 */
	public static void C(long timestampMillis, U0_2 message)
	{
		message.timestampMillis = timestampMillis;
	}
}
