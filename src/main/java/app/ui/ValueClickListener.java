/*
 * Forwards a click to a RecentlyPurchasedFragment, asking it to load orders for the stored key and
 * value.
 */
package app.ui;

import android.view.View;

public final class ValueClickListener implements View.OnClickListener {
    public final RecentlyPurchasedFragment handler;
    public final String key;
    public final String value;
    public final int mode;

    public ValueClickListener(RecentlyPurchasedFragment handler, String key, String value, int mode) {
        this.mode = mode;
        this.handler = handler;
        this.key = key;
        this.value = value;
    }

    @Override
    public void onClick(View v) {
        // Mode 0 and every other mode make the same call with the same arguments, so the mode does
        // not change the result.
        switch (mode) {
            case 0:
                handler.loadOrdersByPurchase(this.key, this.value);
                break;
            default:
                handler.loadOrdersByPurchase(this.key, this.value);
                break;
        }
    }
}
