package C2;

import android.content.Context;
import android.content.DialogInterface;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/**
 * Material MaterialAlertDialogBuilder under its obfuscated name. The app writes the title, message,
 * positive and negative buttons and cancelable flag straight into the params holder m, so b()
 * builds the dialog itself from m and the neutral button, in the builder's Material-themed context
 * (the real create() would return a plain AlertDialog, not the g.e_2 the app holds).
 */
public class b_2 extends MaterialAlertDialogBuilder
{
	/** The builder's params, as the app writes them. */
	public final g.b_2 m = new g.b_2();

	private CharSequence neutralText;
	private DialogInterface.OnClickListener neutralListener;

	public b_2(Context context)
	{
		super(context);
	}

	/** setNeutralButton(CharSequence, OnClickListener): kept for b(). */
	public b_2 c(CharSequence text, DialogInterface.OnClickListener listener)
	{
		neutralText = text;
		neutralListener = listener;
		return this;
	}

	/** create(): the dialog with what m and the neutral button hold. */
	public g.e_2 b()
	{
		g.e_2 dialog = new g.e_2(getContext(), 0);
		dialog.setTitle(m.d);
		dialog.setMessage(m.f);
		if (m.k != null)
		{
			dialog.setButton(DialogInterface.BUTTON_POSITIVE, m.k, m.l);
		}
		if (m.i != null)
		{
			dialog.setButton(DialogInterface.BUTTON_NEGATIVE, m.i, m.j);
		}
		if (neutralText != null)
		{
			dialog.setButton(DialogInterface.BUTTON_NEUTRAL, neutralText, neutralListener);
		}
		dialog.setCancelable(m.m);
		if (m.m)
		{
			dialog.setCanceledOnTouchOutside(true);
		}
		return dialog;
	}
}
