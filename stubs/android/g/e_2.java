package g;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * androidx AlertDialog under its obfuscated name, so that the dialogs the app builds can be held in
 * fields of this type.
 */
public class e_2 extends AlertDialog
{
	public e_2(Context context, int themeResId)
	{
		super(context, themeResId);
	}
}
