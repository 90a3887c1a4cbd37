package app.util;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/**
 * Stand-in under the obfuscated name of an outlined {@link Snackbar#make(View, CharSequence, int)}: the
 * snackbar it makes comes wrapped as the obfuscated Snackbar {@link T2.h}.
 */
public final class X6_2
{
	private X6_2()
	{
	}

	/** A snackbar with text for view's nearest suitable parent, shown for duration (-1 short, 0 long). */
	public static T2.h a(View view, CharSequence text, int duration)
	{
		return new T2.h(Snackbar.make(view, text, duration));
	}
}
