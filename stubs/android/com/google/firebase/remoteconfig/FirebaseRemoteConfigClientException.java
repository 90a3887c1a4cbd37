package com.google.firebase.remoteconfig;

/**
 * Stand-in for Firebase Remote Config's client-side error (Remote Config is served by no registry
 * here): thrown when a config the client holds cannot be read, e.g. malformed rollout metadata.
 */
public class FirebaseRemoteConfigClientException extends Exception
{
	public FirebaseRemoteConfigClientException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
