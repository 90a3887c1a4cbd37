package app.activity.callbacks;

import android.text.TextUtils;

import app.checkout.CheckoutSummary;
import app.helpers.CrashReporter;
import app.util.DialogFactory;
import app.util.ErrorParser;

import nl.garlatro.app.R;
import nl.garlatro.app.activity.MainActivity;
import nl.garlatro.app.utils.LogUtils;
import nl.garlatro.app.utils.StringResources;

/**
 * The reply to an order the activity placed on the web shop, kind 2 being a guest's order in the
 * browser (the checkout login's guest button): the checkout address opens in the browser. A failure
 * shows the messages.
 */
public final class OrderResponseCallback implements Z6.g_2 {
    public final MainActivity activity;
    public final int kind;

    public OrderResponseCallback(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void e(Z6.d_2 call, Z6.P_2 response) {
        if (call.r()) {
            return;
        }
        LogUtils.log();
        activity.hideProgressIndicator();
        if (response.a.e() && response.b != null) {
            CheckoutSummary summary = (CheckoutSummary) response.b;
            activity.startCheckout(summary.getTotalAmountInclVat(), summary.getCheckoutUrl(), false);
            return;
        }
        String message = TextUtils.join(",\n", ErrorParser.parse(response, StringResources.getString(R.string.checkout_failed)).getErrorMessage());
        DialogFactory.create(activity, message).show();
    }

    @Override
    public final void q(Z6.d_2 call, Throwable t) {
        if (call.r()) {
            return;
        }
        CrashReporter.recordError(t, t);
        activity.hideProgressIndicator();
        DialogFactory.create(activity, StringResources.getString(R.string.checkout_failed)).show();
    }
}
