package linking;

import linkdata.DeepLinkData;

/**
 * Stand-in for the pending dynamic link that Firebase Dynamic Links hands to a success listener
 * (served by no registry here): the data of the link that opened the app.
 */
public final class DeepLinkEvent
{
	/** The link's data. */
	public final DeepLinkData data;

	public DeepLinkEvent(DeepLinkData data)
	{
		this.data = data;
	}
}
