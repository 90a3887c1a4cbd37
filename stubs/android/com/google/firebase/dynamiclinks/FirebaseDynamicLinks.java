package com.google.firebase.dynamiclinks;

import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import linkdata.DeepLinkData;
import linking.DeepLinkEvent;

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

	/**
	 * The link that opened the app. With the service shut down nothing is resolved remotely: the
	 * intent's own data uri is the deep link, and an intent without one gives a null result.
	 */
	public Task<DeepLinkEvent> getDynamicLink(Intent intent)
	{
		if (intent == null || intent.getData() == null)
		{
			return Tasks.forResult(null);
		}
		return Tasks.forResult(new DeepLinkEvent(new DeepLinkData(intent.getData().toString())));
	}
}
