/*
 * Callback shared by two owners. Mode 0 casts owner to CartFragment and any other mode casts it to
 * ProductDetailFragment3, so the mode must match the owner's real type. e and q both do nothing
 * when call.r() is true. Otherwise the owner first runs updateCheckoutButtons or hideOverlay.
 * After that, e either starts checkout with the stored amount and trackingName or shows the parsed
 * errors, and q logs the Throwable and shows a generic error.
 */
package app.ui;

import android.content.Context;
import android.text.TextUtils;

import app.util.DialogFactory;
import app.util.ErrorParser;

import app.product.ProductDetailFragment3;

import nl.garlatro.app.activity.MainActivity;
import nl.garlatro.app.utils.LogUtils;
import nl.garlatro.app.utils.StringResources;

import app.helpers.CrashReporter;

public final class PaymentCallback3 implements Z6.g_2 {

    public final Context context;
    public final double amount;
    public final String trackingName;
    /**
     * Declared with the common type so one class can serve both fragments; mode picks the cast.
     */
    public final m0.u_2 owner;
    public final int mode;


    public PaymentCallback3(m0.u_2 owner, Context context, double amount, String trackingName, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.context = context;
        this.amount = amount;
        this.trackingName = trackingName;
    }

    @Override
    public final void e(Z6.d_2 call, Z6.P_2 response) {
        final Context context = this.context;
        final double amount = this.amount;
        final String trackingName = this.trackingName;
        final m0.u_2 owner = this.owner;
        final CartFragment cartFragment;
        final ProductDetailFragment3 fragment;
        switch (mode) {
            case 0:
                if (!call.r()) {
                    LogUtils.logInfo();
                    cartFragment = (CartFragment) owner;
                    cartFragment.updateCheckoutButtons();
                    // Checkout starts only when response.a.e() is true and response.b is non-null.
                    // Any other response shows the messages ErrorParser extracts, joined by a
                    // comma and a newline, with a generic string as the fallback.
                    if (response.a.e() && response.b != null) {
                        ((MainActivity) cartFragment.listener).startCheckout(amount, trackingName, true);
                    } else {
                        DialogFactory.create(context, TextUtils.join(",\n", ErrorParser.parse(response, StringResources.getString(2131886233)).getErrorMessage())).show();
                    }
                }
                break;
            default:
                if (!call.r()) {
                    LogUtils.logInfo();
                    fragment = (ProductDetailFragment3) owner;
                    fragment.hideOverlay();
                    // Same rule as mode 0, with the ProductDetailFragment3 owner's listener cast
                    // to MainActivity.
                    if (response.a.e() && response.b != null) {
                        ((MainActivity) fragment.listener).startCheckout(amount, trackingName, true);
                    } else {
                        DialogFactory.create(context, TextUtils.join(",\n", ErrorParser.parse(response, StringResources.getString(2131886233)).getErrorMessage())).show();
                    }
                }
                break;
        }
    }

    @Override
    public final void q(Z6.d_2 call, Throwable t) {
        final Context context = this.context;
        final m0.u_2 owner = this.owner;
        switch (mode) {
            case 0:
                // A failure is logged through CrashReporter and, like an error response, ends with
                // the generic dialog.
                if (!call.r()) {
                    CrashReporter.logError(t, t);
                    ((CartFragment) owner).updateCheckoutButtons();
                    DialogFactory.create(context, StringResources.getString(2131886233)).show();
                }
                break;
            default:
                if (!call.r()) {
                    CrashReporter.logError(t, t);
                    ((ProductDetailFragment3) owner).hideOverlay();
                    DialogFactory.create(context, StringResources.getString(2131886233)).show();
                }
                break;
        }
    }
}
