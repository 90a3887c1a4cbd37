package J1;

import android.content.Context;

import com.google.android.gms.common.GoogleApiAvailabilityLight;

/**
 * Class under the obfuscated name of Play services' {@link GoogleApiAvailabilityLight} (served, but
 * not to be subclassed): wraps it and hands each call on.
 */
public class f_2
{
	/**
	 * The Play-services version the app is built against.
	 */
	public static final int a = GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE;

	private final GoogleApiAvailabilityLight availability;

	f_2(GoogleApiAvailabilityLight availability)
	{
		this.availability = availability;
	}

	/**
	 * Whether Play services of at least the given version are on the device: 0 when they are, 1 when
	 * they are missing, another status code otherwise.
	 */
	public int c(Context context, int minimumVersion)
	{
		return availability.isGooglePlayServicesAvailable(context, minimumVersion);
	}
}
