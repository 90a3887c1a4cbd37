/*
 * Captures one payment's id, type, reference, amount, recurring flag and extras when it is built.
 * On click it hands all of them, with the stored context, to the owning fragment's requestPayment,
 * so several buttons can each start a different request.
 */
package app.ui;

import android.content.Context;
import android.view.View;

import java.util.HashMap;

/**
 * Click listener that forwards its stored arguments to
 * {@link PaymentFragment2#requestPayment}.
 */
public final class PaymentClickListener implements View.OnClickListener {
    public final PaymentFragment2 owner;
    public final Context context;
    public final String paymentId;
    public final String paymentType;
    public final String reference;
    public final String amount;
    public final boolean isRecurring;
    /**
     * Stored by reference, so changes made to the map before the click reach requestPayment.
     */
    public final HashMap extras;

    public PaymentClickListener(
        PaymentFragment2 owner,
        Context context,
        String paymentId,
        String paymentType,
        String reference,
        String amount,
        boolean isRecurring,
        HashMap extras
    ) {
        this.owner = owner;
        this.context = context;
        this.paymentId = paymentId;
        this.paymentType = paymentType;
        this.reference = reference;
        this.amount = amount;
        this.isRecurring = isRecurring;
        this.extras = extras;
    }

    @Override
    public final void onClick(final View view) {
        owner.requestPayment(context, paymentId, paymentType, reference, amount, isRecurring, extras);
    }
}
