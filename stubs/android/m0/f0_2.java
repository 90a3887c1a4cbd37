package m0;

/** Stand-in under the obfuscated name of an R8 outline: the concatenation of three strings. */
public final class f0_2
{
	private f0_2()
	{
	}

	/** a + b + c, with "null" for a null part. */
	public static String i(String a, String b, String c)
	{
		return a + b + c;
	}
}
