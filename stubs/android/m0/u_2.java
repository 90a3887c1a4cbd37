package m0;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.SharedElementCallback;
import androidx.fragment.app.Fragment;

/**
 * androidx Fragment under its obfuscated name: each lifecycle call runs the real super method
 * first, then the obfuscated hook the app overrides, and keeps the fields the app reads in step.
 */
public class u_2 extends Fragment
{
	/** The arguments, as getArguments() gives them. */
	public Bundle q;

	/** The parent fragment when it is one of these, else null; set on attach. */
	public u_2 F;

	/** Stands where the app sets mCalled; the bridge itself calls the real super methods. */
	public boolean N;

	/** The fragment's view while it exists, as getView() gives it. */
	public View P_3;

	@Override
	public void setArguments(Bundle args)
	{
		super.setArguments(args);
		q = args;
	}

	@Override
	public void onAttach(Context context)
	{
		super.onAttach(context);
		q = getArguments();
		Fragment parent = getParentFragment();
		F = parent instanceof u_2 ? (u_2) parent : null;
		U(context);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		V(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		return W(inflater, container);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		P_3 = view;
		g0(savedInstanceState);
	}

	@Override
	public void onResume()
	{
		super.onResume();
		c0();
	}

	@Override
	public void onPause()
	{
		super.onPause();
		b0();
	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		d0(outState);
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		Y();
		P_3 = null;
	}

	@Override
	public void onDetach()
	{
		super.onDetach();
		Z();
	}

	/** onAttach hook. */
	public void U(Context context)
	{
	}

	/** onCreate hook. */
	public void V(Bundle savedInstanceState)
	{
	}

	/** onCreateView hook; the saved state is not passed on. */
	public View W(LayoutInflater inflater, ViewGroup container)
	{
		return null;
	}

	/** onViewCreated hook; the view is in P_3. */
	public void g0(Bundle savedInstanceState)
	{
	}

	/** onResume hook. */
	public void c0()
	{
	}

	/** onPause hook. */
	public void b0()
	{
	}

	/** onSaveInstanceState hook. */
	public void d0(Bundle outState)
	{
	}

	/** onDestroyView hook. */
	public void Y()
	{
	}

	/** onDetach hook. */
	public void Z()
	{
	}

	/** getActivity(): the host activity, which is always a g.g_2. */
	public g.g_2 E()
	{
		return (g.g_2) getActivity();
	}

	/** getChildFragmentManager(). */
	public L_2 F()
	{
		return new L_2(getChildFragmentManager());
	}

	/** getContext(). */
	public Context G()
	{
		return getContext();
	}

	/** getLayoutInflater(). */
	public LayoutInflater H()
	{
		return getLayoutInflater();
	}

	/** getResources(). */
	public Resources K()
	{
		return getResources();
	}

	/** getString(int). */
	public String L(int resId)
	{
		return getString(resId);
	}

	/** isAdded(). */
	public boolean O()
	{
		return isAdded();
	}

	/** isResumed(). */
	public boolean R()
	{
		return isResumed();
	}

	/** postponeEnterTransition(). */
	public void j0()
	{
		postponeEnterTransition();
	}

	/** setArguments(Bundle). */
	public void o0(Bundle args)
	{
		setArguments(args);
	}

	/** setExitSharedElementCallback(SharedElementCallback). */
	public void p0(SharedElementCallback callback)
	{
		setExitSharedElementCallback(callback);
	}

	/** setExitTransition(Object). */
	public void q0(Object transition)
	{
		setExitTransition(transition);
	}

	/** startActivity(Intent). */
	public void r0(Intent intent)
	{
		startActivity(intent);
	}

	/** startPostponedEnterTransition(). */
	public void s0()
	{
		startPostponedEnterTransition();
	}
}
