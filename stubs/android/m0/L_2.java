package m0;

import androidx.fragment.app.FragmentManager;

/**
 * androidx FragmentManager under its obfuscated name: a holder of the real manager, which a_2 opens
 * its transactions on.
 */
public final class L_2
{
	/** The real manager. */
	final FragmentManager manager;

	public L_2(FragmentManager manager)
	{
		this.manager = manager;
	}
}
