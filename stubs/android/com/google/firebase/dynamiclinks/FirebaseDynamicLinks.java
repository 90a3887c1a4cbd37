package com.google.firebase.dynamiclinks;

/**
 * Stand-in for Firebase Dynamic Links (served by no registry here, and the service is shut down):
 * links are built locally from their parts, see {@link DynamicLink.Builder}.
 */
public class FirebaseDynamicLinks
{
	private static final FirebaseDynamicLinks INSTANCE = new FirebaseDynamicLinks();

	public static FirebaseDynamicLinks getInstance()
	{
		return INSTANCE;
	}

	/**
	 * Starts a new link.
	 */
	public DynamicLink.Builder createDynamicLink()
	{
		return new DynamicLink.Builder();
	}
}
