package P;

import androidx.core.provider.FontRequest;

import nl.garlatro.app.R;

/**
 * androidx FontRequest under its obfuscated name: a request to the Google Play services font
 * provider for the given query (the provider, its package and its certificates were constants
 * the app's call dropped).
 */
public final class d_2
{
	/** The real request. */
	final FontRequest request;

	public d_2(String query)
	{
		request = new FontRequest("com.google.android.gms.fonts", "com.google.android.gms", query, R.array.com_google_android_gms_fonts_certs);
	}
}
