/*
 * Dispatches one dialog button click to one of four actions chosen by mode. Those actions are:
 * open the customer address screen, open the edit screen for one address, load a page into a
 * WebView, or load an account into a fragment. The fields are untyped and each branch casts them
 * to its own types, so a caller must pair each mode with matching objects or the casts throw. The
 * four-argument constructor always fixes mode 1; the five-argument one takes any mode.
 */
package app.activity.callbacks;

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.webkit.WebView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

import app.customer.CustomerInfo;

import nl.garlatro.app.activity.MainActivity;
import nl.garlatro.app.utils.ActionType;

import app.ui.AccountFragment2;
import app.ui.AddressEditFragment;
import app.ui.CustomerAddressFragment;

import app.util.UriHelper;

public final class ActionDialogListener implements DialogInterface.OnClickListener {
	public final Object host;
	public final Object source;
	public final Serializable items;
	public final Object value;
	public final int mode;

	/**
	 * Builds a mode 1 listener: value is the address to edit and items holds all of the customer's
	 * addresses, including that one.
	 */
	public ActionDialogListener(MainActivity activity, ArrayList items, CustomerInfo.Address value, CustomerInfo.Customer source) {
		this.mode = 1;
		host = activity;
		this.items = items;
		this.value = value;
		this.source = source;
	}

	public ActionDialogListener(Object host, Object source, Serializable items, Comparable value, int mode) {
		this.mode = mode;
		this.host = host;
		this.source = source;
		this.items = items;
		this.value = value;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		// Stays null unless the mode 2 scan below finds a host match.
		Uri uri = null;
		Object value = this.value;
		Serializable items = this.items;
		Object source = this.source;
		Object host = this.host;
		switch (mode) {
			case 0:
			{
				final int mode = MainActivity.defaultFlags;
				ArrayList addresses = (ArrayList)items;
				((MainActivity)host).openFragment(CustomerAddressFragment.newInstance((CustomerInfo.Customer)source, addresses, (ActionType)value), null);
				return;
			}
			case 1:
			{
				final int mode = MainActivity.defaultFlags;
				ArrayList arrayList = new ArrayList();
				// Keeps every address except the edited one, matching ids without regard to case;
				// e.g. ids "A1", "a1", "B2" with value id "A1" leave only "B2".
				for (final Object item : (ArrayList)items) {
					if (!((CustomerInfo.Address)value).getId().equalsIgnoreCase(((CustomerInfo.Address)item).getId())) {
						arrayList.add(item);
					}
				}
				// Only the other addresses are passed on, or null if there are none
				ArrayList others = null;
				if (!arrayList.isEmpty()) {
					others = arrayList;
				}
				((MainActivity)host).openFragment(AddressEditFragment.newInstance((CustomerInfo.Customer)source, (CustomerInfo.Address)value, others, ActionType.NONE, false), null);
				return;
			}
			case 2:
			{
				((WebView)host).getSettings().setUserAgentString("Mozilla/5.0 (Linux) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/97.0.4692.87 Safari/537.36");
				((boolean[])source)[0] = false;
				// Scans items for a Uri whose host matches value's host, ignoring case; the loop
				// never stops early, so the last match wins.
				Iterator work = ((ArrayList)items).iterator();
				while (work.hasNext()) {
					Uri work2 = (Uri)work.next();
					if (value != null && ((Uri)value).getHost().equalsIgnoreCase(work2.getHost())) {
						uri = UriHelper.toUri(work2.toString());
					}
				}
				// A host match loads that listed Uri, rebuilt through UriHelper; otherwise value
				// itself is loaded, or an empty string when value is null.
				if (uri != null) {
					((WebView)host).loadUrl(uri.toString());
					return;
				}
				String nullable = value == null ? "" : ((Uri)value).toString();
				((WebView)host).loadUrl(nullable);
				return;
			}
			// Any mode outside 0 to 2 loads an account, with source used as the Context and items
			// and value as strings.
			default:
			{
				((AccountFragment2)host).loadAccount((Context)source, (String)items, (String)value);
			}
		}
	}
}
