package app.activity.callbacks;

/**
 * The owner of a payment status request made away from the payment screens (PaymentCallback): the
 * host it tells once the payment is completed.
 */
public final class ProductCache {
    public final Host host;

    public ProductCache(Host host) {
        this.host = host;
    }

    /** Told when the order's payment has been completed (PAID). */
    public interface Host {
        void onPaymentCompleted();
    }
}
