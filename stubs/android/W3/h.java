package W3;

/**
 * Stand-in under the obfuscated name of Firebase Remote Config's ConfigFetchHandler (not served by a
 * registry): {@code i} is its default minimum interval between fetches, 12 hours in seconds.
 */
public final class h
{
	public static final long i = 43200L;

	private h()
	{
	}
}
