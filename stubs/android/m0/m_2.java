package m0;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

/**
 * androidx DialogFragment under its obfuscated name: the same bridge as u_2 (real super method
 * first, then the obfuscated hook), plus the dialog hooks, and the fields the app reads and writes
 * (theme, cancelable flag, dialog) kept in step with the real ones.
 */
public class m_2 extends DialogFragment
{
	/** The arguments, as getArguments() gives them. */
	public Bundle q;

	/** The theme the dialog is built with, as getTheme() gives it. */
	public int m0_3;

	/** Whether the dialog can be cancelled; a value the app writes before showing is handed on. */
	public boolean n0 = true;

	/** The dialog while it exists, as getDialog() gives it. */
	public Dialog s0;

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
		setCancelable(n0);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		V(savedInstanceState);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState)
	{
		m0_3 = getTheme();
		s0 = v0(savedInstanceState);
		return s0;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		return W(inflater, container);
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
		s0 = null;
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

	/** onSaveInstanceState hook. */
	public void d0(Bundle outState)
	{
	}

	/** onCreateDialog hook; by default the real DialogFragment's dialog. */
	public Dialog v0(Bundle savedInstanceState)
	{
		return super.onCreateDialog(savedInstanceState);
	}

	/** dismissInternal(allowStateLoss, fromOnDismiss): the app dismisses with both false. */
	public void t0(boolean allowStateLoss, boolean fromOnDismiss)
	{
		if (allowStateLoss)
		{
			dismissAllowingStateLoss();
		}
		else
		{
			dismiss();
		}
	}

	/** getActivity(): the host activity, which is always a g.g_2. */
	public g.g_2 E()
	{
		return (g.g_2) getActivity();
	}

	/** getContext(). */
	public Context G()
	{
		return getContext();
	}

	/** getResources(). */
	public Resources K()
	{
		return getResources();
	}

	/** setArguments(Bundle). */
	public void o0(Bundle args)
	{
		setArguments(args);
	}
}
