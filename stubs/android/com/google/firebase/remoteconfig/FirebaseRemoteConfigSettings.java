package com.google.firebase.remoteconfig;

/**
 * Stand-in for Firebase Remote Config's settings (Remote Config is served by no registry here):
 * how long a fetch may take and how long fetched values stay fresh.
 */
public class FirebaseRemoteConfigSettings
{
	private final long fetchTimeoutInSeconds;

	private final long minimumFetchIntervalInSeconds;

	private FirebaseRemoteConfigSettings(Builder builder)
	{
		this.fetchTimeoutInSeconds = builder.fetchTimeoutInSeconds;
		this.minimumFetchIntervalInSeconds = builder.minimumFetchIntervalInSeconds;
	}

	/**
	 * Seconds a fetch may take before it fails.
	 */
	public long getFetchTimeoutInSeconds()
	{
		return fetchTimeoutInSeconds;
	}

	/**
	 * Seconds during which fetched values are used without fetching again.
	 */
	public long getMinimumFetchIntervalInSeconds()
	{
		return minimumFetchIntervalInSeconds;
	}

	/**
	 * Collects the settings; starts at a 60 s timeout and a 12 h interval.
	 */
	public static class Builder
	{
		private long fetchTimeoutInSeconds = 60L;

		private long minimumFetchIntervalInSeconds = FirebaseRemoteConfig.DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS;

		public Builder setFetchTimeoutInSeconds(long seconds)
		{
			this.fetchTimeoutInSeconds = seconds;
			return this;
		}

		public Builder setMinimumFetchIntervalInSeconds(long seconds)
		{
			this.minimumFetchIntervalInSeconds = seconds;
			return this;
		}

		public FirebaseRemoteConfigSettings build()
		{
			return new FirebaseRemoteConfigSettings(this);
		}
	}
}
