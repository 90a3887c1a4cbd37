/*
 * Runs one of three dialog button actions chosen by mode, casting data and extra in each branch.
 * The actions are: open the account screen focused on required phone fields, open a link and
 * finish the app, or pass a picked date to a listener. Callers must pair mode with matching
 * objects, or the casts throw.
 */
package app.activity.callbacks;

import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.widget.DatePicker;

import listeners.DateSelectionListener;

import m0.u_2;

import app.customer.CustomerInfo;

import nl.garlatro.app.activity.MainActivity;

import app.ui.AccountFragment;
import app.ui.SplashFragment;

import app.util.IntentUtil;

public final class MultiActionDialogListener implements DialogInterface.OnClickListener {
	public final Object data;
	public final Object extra;
	public final int mode;

	public MultiActionDialogListener(Object data, int mode, Object extra) {
		this.mode = mode;
		this.data = data;
		this.extra = extra;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		Object extra = this.extra;
		Object data = this.data;
		switch (mode) {
			case 0:
			{
				final int mode = MainActivity.defaultFlags;
				MainActivity activity = (MainActivity) data;
				u_2 fragment = new AccountFragment();
				Bundle bundle = new Bundle();
				// The bundle carries the CustomerInfo under userData plus a flag to focus required
				// phone fields; it is passed through o0 before the fragment opens.
				bundle.putParcelable("userData", (CustomerInfo) extra);
				bundle.putBoolean("focusRequiredPhoneFields", true);
				fragment.o0(bundle);
				activity.openFragment(fragment, null);
				return;
			}

			case 1:
			{
				// The splash fragment's callback must be a MainActivity; the URL is opened before
				// the whole task is finished.
				MainActivity activity = (MainActivity) ((SplashFragment) data).callback;
				Uri value = (Uri)extra;
				IntentUtil.openUrl(activity, value.toString());
				activity.finishAffinity();
				return;
			}

			default:
			{
				// DatePicker months are zero-based and passed on unchanged, so March arrives as 2.
				final int year = ((DatePicker)extra).getYear();
				final int month = ((DatePicker)extra).getMonth();
				final int dayOfMonth = ((DatePicker)extra).getDayOfMonth();
				((DateSelectionListener) data).onDateSelected(year, month, dayOfMonth);
				return;
			}
		}
	}
}
