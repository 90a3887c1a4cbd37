package com.google.android.gms.internal.measurement;

/**
 * Stand-in under the obfuscated name of the builder of a measurement raw event ({@link U0_2}),
 * internal to the Play-services measurement library.
 */
public final class T0_2 extends V1_2
{
	public T0_2()
	{
		super(new U0_2());
	}

	@Override
	protected Object copy(Object message)
	{
		return new U0_2((U0_2) message);
	}
}
