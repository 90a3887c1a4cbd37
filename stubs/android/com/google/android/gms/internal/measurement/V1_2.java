package com.google.android.gms.internal.measurement;

/**
 * Stand-in under the obfuscated name of the message builder base inside the Play-services
 * measurement library (an internal class with no public counterpart): it holds the message being
 * built in {@code m}.
 */
public abstract class V1_2
{
	/**
	 * The message being built.
	 */
	public Object m;

	private boolean built;

	protected V1_2(Object message)
	{
		this.m = message;
	}

	/**
	 * Called before each write to {@code m}: a message already handed out by {@link #f()} is
	 * copied first, so the one handed out stays as it was.
	 */
	public final void h()
	{
		if (built)
		{
			m = copy(m);
			built = false;
		}
	}

	/**
	 * Hands out the message built so far.
	 */
	public final Object f()
	{
		built = true;
		return m;
	}

	/**
	 * A copy of a message of this builder's type.
	 */
	protected abstract Object copy(Object message);
}
