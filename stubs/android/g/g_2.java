package g;

import androidx.appcompat.app.AppCompatActivity;

import m0.L_2;

/**
 * androidx AppCompatActivity under its obfuscated name: the host activity of the app's fragments.
 */
public class g_2 extends AppCompatActivity
{
	/** getSupportFragmentManager(). */
	public L_2 i()
	{
		return new L_2(getSupportFragmentManager());
	}
}
