/*
 * Orders BaseItem objects by their date_add values. Each value goes through the DateProvider's
 * formatter, and the two results are compared with a. Every mode runs the same comparison. When
 * one of the four caught exception types is thrown, it is recorded in Crashlytics and the pair
 * counts as equal, so a sort continues instead of failing.
 */
package app.activity.callbacks;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dates.DateProvider;

import java.util.Comparator;

import item.BaseItem;

public final class DateAddComparator implements Comparator {
	public final DateProvider dateSource;
	public final int mode;

	public DateAddComparator(DateProvider dateSource, int mode) {
		this.mode = mode;
		this.dateSource = dateSource;
	}

	@Override
	public final int compare(final Object o1, final Object o2) {
		// The value returned whenever a step in the try blocks throws.
		int result = 0;
		int mode = this.mode;
		DateProvider date = dateSource;
		// These casts sit outside the try blocks, so a non-BaseItem argument throws
		// ClassCastException to the caller.
		BaseItem baseItem1 = (BaseItem) o1;
		BaseItem baseItem2 = (BaseItem) o2;
		// Compares the parsed date_add values of both items
		switch (mode) {
			case 0:
			{
				try {
					// Both items use the same formatter obtained from the DateProvider, so their
					// values are compared on equal terms.
					result = date.getFormatter().a(baseItem1.getDateAdd()).a(date.getFormatter().a(baseItem2.getDateAdd()));
				} catch (UnsupportedOperationException|IllegalArgumentException|NullPointerException|ClassCastException e9) {
					FirebaseCrashlytics.getInstance().recordException(e9);
					e9.printStackTrace();
				}
			}
			break;

			case 1:
			{
				try {
					result = date.getFormatter().a(baseItem1.getDateAdd()).a(date.getFormatter().a(baseItem2.getDateAdd()));
				} catch (UnsupportedOperationException|IllegalArgumentException|NullPointerException|ClassCastException e8) {
					FirebaseCrashlytics.getInstance().recordException(e8);
					e8.printStackTrace();
				}
			}
			break;

			default:
			{
				try {
					result = date.getFormatter().a(baseItem1.getDateAdd()).a(date.getFormatter().a(baseItem2.getDateAdd()));
				} catch (UnsupportedOperationException|IllegalArgumentException|NullPointerException|ClassCastException e8) {
					FirebaseCrashlytics.getInstance().recordException(e8);
					e8.printStackTrace();
				}
			}
		}
		return result;
	}
}
