package nl.garlatro;

import android.app.Application;

/**
 * The application object Android creates before MainActivity. It keeps the one instance the screens
 * reach for an application context.
 */
public class ApptonizeApplication extends Application
{
	public static ApptonizeApplication instance;

	@Override
	public void onCreate()
	{
		super.onCreate();
		instance = this;
	}
}
