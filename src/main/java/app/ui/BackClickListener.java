/*
 * Click handler for the payment screen that sends a tap to MainActivity.onBackPressed through the
 * host's paymentListener, which must therefore be a MainActivity.
 */
package app.ui;

import android.view.View;

import nl.garlatro.app.activity.MainActivity;

public final class BackClickListener implements View.OnClickListener {
    public final int type;
    public final PaymentFragment2 host;

    public BackClickListener(PaymentFragment2 paymentFragment, int i) {
        this.type = i;
        this.host = paymentFragment;
    }

    @Override
    public final void onClick(View issue) {
        // Every type closes the screen
        MainActivity mainActivity = (MainActivity) this.host.paymentListener;
        mainActivity.onBackPressed();
    }
}
