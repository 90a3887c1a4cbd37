package v2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Material BottomSheetDialogFragment under its obfuscated name: the same bridge as m0.u_2 (real
 * super method first, then the obfuscated hook), for the hooks and fields the app uses.
 */
public class e_2 extends BottomSheetDialogFragment
{
	/** The arguments, as getArguments() gives them. */
	public Bundle q;

	/** Stands where the app sets mCalled; the bridge itself calls the real super methods. */
	public boolean N;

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

	/** onCreate hook. */
	public void V(Bundle savedInstanceState)
	{
	}

	/** onCreateView hook; the saved state is not passed on. */
	public View W(LayoutInflater inflater, ViewGroup container)
	{
		return null;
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
}
