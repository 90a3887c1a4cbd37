package app.activity.callbacks;

import android.text.TextUtils;

import app.checkout.CheckoutSummary;
import app.helpers.CrashReporter;
import app.util.DialogFactory;
import app.util.ErrorParser;

import nl.garlatro.app.activity.MainActivity;
import nl.garlatro.app.utils.StringResources;

/**
 * The shop's reply to a Shopify cart handed on from the checkout sheet (ActionRunner kind 0): the
 * purchase order it made, whose checkout address then opens as a Shopify checkout. A refused order
 * shows the shop's messages, a failed request the generic "unable to place order" text. A
 * cancelled call changes nothing.
 */
public final class CheckoutCallback implements Z6.g_2<CheckoutSummary> {
    public final MainActivity activity;
    public final int kind;

    public CheckoutCallback(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void e(Z6.d_2<CheckoutSummary> call, Z6.P_2<CheckoutSummary> response) {
        if (call.r()) {
            return;
        }
        activity.hideProgressIndicator();
        if (response.a.e() && response.b != null) {
            CheckoutSummary order = response.b;
            activity.startCheckout(order.getTotalAmountInclVat(), order.getCheckoutUrl(), true);
        } else {
            DialogFactory.create(activity, TextUtils.join(",\n", ErrorParser.parse(response, StringResources.getString(2131886233)).getErrorMessage())).show();
        }
    }

    @Override
    public final void q(Z6.d_2<CheckoutSummary> call, Throwable t) {
        if (call.r()) {
            return;
        }
        CrashReporter.logError(t, t);
        activity.hideProgressIndicator();
        DialogFactory.create(activity, StringResources.getString(2131886233)).show();
    }
}
