/*
 * Acts on a payment status result for the main activity. A PAID status clears the stored payment
 * preferences, empties the cart when the cart-page settings ask for that, and checks the rate
 * banner; other statuses change nothing. With hideProgress set, the preferences are cleared on
 * every path past the call.r() check, and q also records the throwable in Crashlytics.
 */
package app.activity.callbacks;

import Z6.P_2;
import Z6.d_2;
import Z6.g_2;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import nl.garlatro.app.activity.MainActivity;
import nl.garlatro.app.utils.LogUtils;

import app.model.PaymentResult;

import storage.AnalyticsTracker;

/**
 * Callback for payment status requests
 */
public final class PaymentStatusCallback implements g_2 {
	public final MainActivity activity;
	public final boolean hideProgress;

	public PaymentStatusCallback(MainActivity activity, boolean hideProgress) {
		this.activity = activity;
		this.hideProgress = hideProgress;
	}

	@Override
	public final void e(final d_2 call, final P_2 response) {
		if (call.r()) return;

		int flag = MainActivity.defaultFlags;
		LogUtils.debug();
		if (this.hideProgress) {
			MainActivity.clearPaymentPreferences();
		}

		if (response.a.e() && response.b != null) {
			PaymentResult result = (PaymentResult) response.b;
			// Both the status wrapper and its inner value are checked, since switching on a null
			// enum throws NullPointerException.
			if (result.getPaymentStatus() != null && result.getPaymentStatus().getPaymentStatus() != null) {
				switch (result.getPaymentStatus().getPaymentStatus()) {
					case PAID:
					{
						MainActivity.clearPaymentPreferences();
						if (AnalyticsTracker.getSettings().getCartPage().isEmptyAfterPaid()) {
							this.activity.clearShoppingCart();
						}
						this.activity.checkRateBanner();
						break;
					}

					default:
					{
					}
				}
			}
		}
	}

	@Override
	public final void q(d_2 call, Throwable error) {
		if (call.r()) return;

		int flag = MainActivity.defaultFlags;
		error.getMessage();
		LogUtils.error();
		if (this.hideProgress) {
			MainActivity.clearPaymentPreferences();
		}

		FirebaseCrashlytics.getInstance().recordException(error);
	}
}
