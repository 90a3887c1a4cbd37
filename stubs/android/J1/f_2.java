package J1;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Stand-in under the obfuscated name of Play services' GoogleApiAvailabilityLight (not served by a
 * registry): {@code c(context, version)} tells from the package manager whether Google Play services of
 * at least that version is installed, with the library's codes.
 */
public class f_2
{
	/** The lowest Play services version code the app asks for (the library's GOOGLE_PLAY_SERVICES_VERSION_CODE). */
	public static final int a = 12451000;

	private static final String PACKAGE = "com.google.android.gms";

	/** isGooglePlayServicesAvailable: 0 SUCCESS, 1 SERVICE_MISSING, 2 SERVICE_VERSION_UPDATE_REQUIRED, 3 SERVICE_DISABLED. */
	public int c(Context context, int minVersion)
	{
		PackageInfo info;
		try
		{
			info = context.getPackageManager().getPackageInfo(PACKAGE, 0);
		}
		catch (PackageManager.NameNotFoundException e)
		{
			return 1;
		}
		if (info.applicationInfo != null && !info.applicationInfo.enabled)
		{
			return 3;
		}
		return info.versionCode < minVersion ? 2 : 0;
	}
}
