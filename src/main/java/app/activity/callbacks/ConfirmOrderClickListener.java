package app.activity.callbacks;

import android.content.Context;
import android.view.View;

import app.ui.OrderSummaryFragment;
import app.ui.ResultHandler;

/**
 * The retry of confirming a purchase order offline (kind 1, the order summary's snackbar): confirms
 * it again, reporting to the same result handler.
 */
public final class ConfirmOrderClickListener implements View.OnClickListener {
    public final OrderSummaryFragment fragment;
    public final Context context;
    public final ResultHandler resultHandler;
    public final int kind;

    public ConfirmOrderClickListener(OrderSummaryFragment fragment, Context context, ResultHandler resultHandler, int kind) {
        this.fragment = fragment;
        this.context = context;
        this.resultHandler = resultHandler;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        fragment.confirmPurchaseOrder(context, resultHandler);
    }
}
