package T2;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/**
 * Material Snackbar under its obfuscated name: a holder of the real snackbar (made by
 * Snackbar.make, as its constructor is private), handing its calls on to it.
 */
public class h extends g_2
{
	private final Snackbar snackbar;

	public h(Snackbar snackbar)
	{
		super(snackbar);
		this.snackbar = snackbar;
	}

	/** setAction(CharSequence, OnClickListener). */
	public h f(CharSequence text, View.OnClickListener listener)
	{
		snackbar.setAction(text, listener);
		return this;
	}
}
