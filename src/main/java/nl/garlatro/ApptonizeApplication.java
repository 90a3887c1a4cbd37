package nl.garlatro;

import android.app.Application;

import com.google.firebase.FirebaseApp;

import nl.garlatro.app.utils.CustomerPreferences;

/**
 * The application object Android creates before MainActivity. It keeps the one instance the screens
 * reach for an application context, and the connectivity check the screens ask before each
 * request, under the names they read it by; it starts the default FirebaseApp that the share links
 * are built with.
 */
public class ApptonizeApplication extends Application
{
	public static ApptonizeApplication instance;

	public static Connectivity connectivity;
	public static Connectivity networkMonitor;
	public static Connectivity networkState;
	public static Connectivity network;
	public static Connectivity config;

	@Override
	public void onCreate()
	{
		super.onCreate();
		instance = this;
		FirebaseApp.initializeApp(this);
		CustomerPreferences.getInstance().application = this;
		connectivity = new Connectivity(this);
		networkMonitor = connectivity;
		networkState = connectivity;
		network = connectivity;
		config = connectivity;
	}

	/**
	 * True when the device has a network connection.
	 */
	public boolean isOnline()
	{
		return connectivity.isOnline();
	}
}
