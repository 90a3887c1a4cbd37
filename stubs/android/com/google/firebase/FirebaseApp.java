package com.google.firebase;

import android.content.Context;

/**
 * Stand-in for the default Firebase app (Firebase is served by no registry here): it only holds
 * the application context. The application initializes it at start, as the real one does through
 * its start-up provider.
 */
public class FirebaseApp
{
	private static FirebaseApp instance;

	private final Context applicationContext;

	private FirebaseApp(Context applicationContext)
	{
		this.applicationContext = applicationContext;
	}

	/**
	 * Creates the default app for this process once; later calls return the same app.
	 */
	public static synchronized FirebaseApp initializeApp(Context context)
	{
		if (instance == null)
		{
			instance = new FirebaseApp(context.getApplicationContext());
		}
		return instance;
	}

	/**
	 * The default app; it must have been initialized.
	 */
	public static synchronized FirebaseApp getInstance()
	{
		if (instance == null)
		{
			throw new IllegalStateException("Default FirebaseApp is not initialized in this process. Call FirebaseApp.initializeApp(Context) first.");
		}
		return instance;
	}

	public Context getApplicationContext()
	{
		return applicationContext;
	}
}
