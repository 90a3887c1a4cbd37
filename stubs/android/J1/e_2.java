package J1;

import com.google.android.gms.common.GoogleApiAvailabilityLight;

/**
 * Class under the obfuscated name of Play services' {@code GoogleApiAvailability}, of which the
 * app uses the shared instance {@code d} and its availability check.
 */
public class e_2 extends f_2
{
	public static final e_2 d = new e_2();

	private e_2()
	{
		super(GoogleApiAvailabilityLight.getInstance());
	}
}
