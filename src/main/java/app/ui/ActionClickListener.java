/*
 * Click listener that passes a stored context and two strings to
 * OrderSummaryFragment.loadSubmittedOrder when its view is tapped. The owner, context and both
 * strings are captured once, at construction.
 */
package app.ui;

import android.content.Context;
import android.view.View;

public final class ActionClickListener implements View.OnClickListener {

    public final OrderSummaryFragment owner;
    public final Context context;
    public final String firstValue, secondValue;
    public final int mode;


    public ActionClickListener(OrderSummaryFragment owner, Context context, String firstValue, String secondValue, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.context = context;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    @Override
    public final void onClick(View view) {
        final String secondValue = this.secondValue;
        final String firstValue = this.firstValue;
        final Context context = this.context;
        final OrderSummaryFragment owner = this.owner;
        // Mode 0 and every other mode make the same call, so the mode value does not change the
        // outcome of a click.
        switch (mode) {
            case 0:
                owner.loadSubmittedOrder(context, firstValue, secondValue);
                break;
            default:
                owner.loadSubmittedOrder(context, firstValue, secondValue);
                break;
        }
    }
}
