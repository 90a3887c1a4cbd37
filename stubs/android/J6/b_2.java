package J6;

/**
 * Stand-in under the obfuscated name of merged Kotlin collection helpers (ArraysKt): static {@code b} the
 * shared empty Double array, {@code b(Long[])} toLongArray.
 */
public final class b_2
{
	/** An empty array, shared. */
	public static final Double[] b = new Double[0];

	private b_2()
	{
	}

	/** The values unboxed into a new long array; a null element throws NullPointerException. */
	public static long[] b(Long[] values)
	{
		long[] result = new long[values.length];
		for (int i = 0; i < values.length; i++)
		{
			result[i] = values[i];
		}
		return result;
	}
}
