package m0;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * androidx FragmentManager.FragmentLifecycleCallbacks under its obfuscated name: the view-created
 * callback goes on to the obfuscated hook, with the saved state left out.
 */
public abstract class H_2 extends FragmentManager.FragmentLifecycleCallbacks
{
	@Override
	public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState)
	{
		super.onFragmentViewCreated(fm, f, v, savedInstanceState);
		f(new L_2(fm), f instanceof u_2 ? (u_2) f : null, v);
	}

	/** onFragmentViewCreated hook; a fragment that is not a u_2 comes as null. */
	public void f(L_2 fm, u_2 f, View v)
	{
	}
}
