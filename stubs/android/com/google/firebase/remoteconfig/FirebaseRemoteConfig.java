package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for Firebase Remote Config (served by no registry here). There is no config backend to
 * fetch from, so the active values are always the in-app defaults: a fetch finds nothing new and
 * reports that nothing was activated. Tasks are the real Play-services tasks, completed at once.
 */
public class FirebaseRemoteConfig
{
	/**
	 * Default time fetched values stay fresh: 12 hours.
	 */
	public static final long DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS = 43200L;

	private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

	private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

	/**
	 * The config of the default app.
	 */
	public static FirebaseRemoteConfig getInstance()
	{
		return INSTANCE;
	}

	/**
	 * Keeps the settings for later fetches.
	 */
	public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings)
	{
		synchronized (this)
		{
			this.settings = settings;
		}
		return Tasks.forResult(null);
	}

	/**
	 * Fetches and activates the newest values. Without a backend nothing new arrives, so the task
	 * succeeds with false (nothing activated) and the defaults stay in force.
	 */
	public Task<Boolean> fetchAndActivate()
	{
		return Tasks.forResult(Boolean.FALSE);
	}
}
