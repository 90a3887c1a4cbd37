package com.google.firebase.crashlytics;

import android.util.Log;

/**
 * Stand-in for Firebase Crashlytics, which no registry here serves. The app only records non-fatal
 * exceptions; this one writes each of them, with its stack trace, to the Android log.
 */
public class FirebaseCrashlytics
{
	private static final String TAG = "FirebaseCrashlytics";

	private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

	/**
	 * The one instance every screen reports through.
	 */
	public static FirebaseCrashlytics getInstance()
	{
		return INSTANCE;
	}

	/**
	 * Records a non-fatal exception: logged as a warning with its stack trace.
	 */
	public void recordException(Throwable throwable)
	{
		Log.w(TAG, "Non-fatal exception", throwable);
	}
}
