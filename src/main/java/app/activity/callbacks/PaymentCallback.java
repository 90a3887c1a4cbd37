/*
 * Calls onPaymentCompleted on the host held by the ProductCache owner. This happens only when
 * response.a.e() holds and response.b is a PaymentResponse whose parsed status is PAID. Other
 * statuses are ignored, q only reports the throwable, and both return at once when call.r() is
 * true.
 */
package app.activity.callbacks;

import Z6.P_2;
import Z6.d_2;
import Z6.g_2;

import app.helpers.CrashReporter;

import app.model.PaymentResponse;

import nl.garlatro.app.activity.MainActivity;
import nl.garlatro.app.utils.LogUtils;

public final class PaymentCallback implements g_2 {
	public final ProductCache owner;

	public PaymentCallback(ProductCache owner) {
		this.owner = owner;
	}

	@Override
	public final void e(d_2 call, P_2 response) {
		if (call.r()) return;

		int flag = MainActivity.defaultFlags;
		LogUtils.debug();
		if (response.a.e() && response.b != null && ((PaymentResponse) response.b).getPaymentStatusParsed() == app.model.PaymentResult.PaymentInfo.PaymentState.PAID) {
			owner.host.onPaymentCompleted();
		}
	}

	@Override
	public final void q(d_2 call, Throwable e1) {
		if (call.r()) return;
		int flag = MainActivity.defaultFlags;
		CrashReporter.report(e1, e1);
	}
}
