package linkdata;

/**
 * Stand-in for the link data inside a Firebase Dynamic Links result (served by no registry here):
 * the deep link the dynamic link points to.
 */
public final class DeepLinkData
{
	/** The deep link, as a string; null when there is none. */
	public final String deepLink;

	public DeepLinkData(String deepLink)
	{
		this.deepLink = deepLink;
	}
}
