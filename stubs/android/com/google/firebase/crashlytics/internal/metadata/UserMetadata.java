package com.google.firebase.crashlytics.internal.metadata;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Crashlytics user metadata of a session (Crashlytics is served by no registry
 * here): the custom keys and rollout assignments written for the current session, kept in memory
 * where the real one persists them next to its crash reports.
 */
public class UserMetadata
{
	private static final String TAG = "FirebaseCrashlytics";

	private String sessionId;

	private final Map<Object, Object> customKeys = new HashMap<>();

	private final List<Object> rolloutsState = new ArrayList<>();

	/**
	 * Writes the keys and rollout assignments of a session into the metadata, replacing those of an
	 * earlier session. Called as a background task, so it holds the metadata's lock while writing.
	 */
	public static void c(UserMetadata metadata, String sessionId, Map keys, List rollouts)
	{
		synchronized (metadata)
		{
			metadata.sessionId = sessionId;
			metadata.customKeys.clear();
			if (keys != null)
			{
				metadata.customKeys.putAll(keys);
			}
			metadata.rolloutsState.clear();
			if (rollouts != null)
			{
				metadata.rolloutsState.addAll(rollouts);
			}
			Log.d(TAG, "Session " + sessionId + ": " + metadata.customKeys.size() + " keys, " + metadata.rolloutsState.size() + " rollouts");
		}
	}
}
