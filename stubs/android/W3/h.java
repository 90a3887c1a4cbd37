package W3;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * Stand-in under the obfuscated name of Remote Config's fetch handler, of which the app reads one
 * constant: the default minimum interval between fetches.
 */
public final class h
{
	public static final long i = FirebaseRemoteConfig.DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS;
}
