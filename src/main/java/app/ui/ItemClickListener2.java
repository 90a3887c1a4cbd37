/*
 * Click handler that asks the payment host to check an order's status. The customer id, invoice
 * number and pending flag are fixed when the listener is created, so other values need a new
 * listener.
 */
package app.ui;

import android.view.View;

public final class ItemClickListener2 implements View.OnClickListener {
    public final String invoiceNo;
    public final String customerId;
    public final boolean isPending;
    public final PaymentFragment2 host;

    public ItemClickListener2(PaymentFragment2 paymentFragment, String customerId, String invoiceNo, boolean isPending) {
        this.host = paymentFragment;
        this.customerId = customerId;
        this.invoiceNo = invoiceNo;
        this.isPending = isPending;
    }

    @Override
    public final void onClick(View issue) {
        this.host.checkOrderStatus(this.customerId, this.invoiceNo, this.isPending);
    }
}
