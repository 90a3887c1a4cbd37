package app.ui;

import app.helpers.CrashReporter;
import app.model.PaymentResponse;

/**
 * The reply to the order detail screen's getOrder: the order is kept on the screen and bound, or
 * the load error is shown with a retry that carries the same three ids. A cancelled call touches
 * nothing.
 */
public final class OrderLoadCallback implements Z6.g_2 {
    public final OrderDetailFragment fragment;
    public final String orderId;
    public final String customerId;
    public final String customerIdentifier;

    public OrderLoadCallback(OrderDetailFragment fragment, String orderId, String customerId, String customerIdentifier) {
        this.fragment = fragment;
        this.orderId = orderId;
        this.customerId = customerId;
        this.customerIdentifier = customerIdentifier;
    }

    @Override
    public final void e(Z6.d_2 call, Z6.P_2 response) {
        if (call.r()) {
            return;
        }
        // A successful status with no body counts as a failed load.
        if (response.a.e() && response.b != null) {
            fragment.order = (PaymentResponse) response.b;
            fragment.bindOrder(fragment.order);
            OrderDetailFragment.hideLoading(fragment);
            return;
        }
        OrderDetailFragment.hideLoading(fragment);
        OrderDetailFragment.showLoadError(fragment, orderId, customerId, customerIdentifier);
    }

    @Override
    public final void q(Z6.d_2 call, Throwable t) {
        if (call.r()) {
            return;
        }
        CrashReporter.logError(t, t);
        OrderDetailFragment.hideLoading(fragment);
        OrderDetailFragment.showLoadError(fragment, orderId, customerId, customerIdentifier);
    }
}
