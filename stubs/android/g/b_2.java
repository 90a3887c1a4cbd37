package g;

import android.content.DialogInterface;

/**
 * androidx AlertController.AlertParams under its obfuscated name: the title, message, buttons and
 * cancelable flag the app writes before C2.b_2 builds the dialog from them.
 */
public final class b_2
{
	/** mTitle. */
	public CharSequence d;

	/** mMessage. */
	public CharSequence f;

	/** mNegativeButtonText. */
	public CharSequence i;

	/** mNegativeButtonListener. */
	public DialogInterface.OnClickListener j;

	/** mPositiveButtonText. */
	public CharSequence k;

	/** mPositiveButtonListener. */
	public DialogInterface.OnClickListener l;

	/** mCancelable. */
	public boolean m = true;
}
