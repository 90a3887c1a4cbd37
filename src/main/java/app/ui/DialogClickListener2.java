/*
 * Click handler for the payment screen that re-runs one of two host requests, using the customer
 * id and invoice number captured at construction.
 */
package app.ui;

import android.content.Context;
import android.view.View;

public final class DialogClickListener2 implements View.OnClickListener {
    public final Context context;
    public final int type;
    public final PaymentFragment2 host;
    public final String customerId;
    public final String invoiceNo;

    public DialogClickListener2(PaymentFragment2 paymentFragment, Context context, String customerId, String invoiceNo, int i) {
        this.type = i;
        this.host = paymentFragment;
        this.context = context;
        this.customerId = customerId;
        this.invoiceNo = invoiceNo;
    }

    @Override
    public final void onClick(View issue) {
        // Types 1 and 2 check the payment status. Any other value, 0 included, fetches the order
        // payment again. The captured context is passed to either host method.
        switch (this.type) {
            default:
                this.host.fetchOrderPayment(this.context, this.customerId, this.invoiceNo);
                break;
            case 1:
            case 2:
                this.host.checkPaymentStatus(this.context, this.customerId, this.invoiceNo);
                break;
        }
    }
}
