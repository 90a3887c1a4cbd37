package app.ui;

import android.content.Context;

/**
 * Scrolls a list to a row smoothly, kind 0 (the cart page, to the first row that blocks checkout)
 * bringing the row to the top of the list.
 */
public final class CartSmoothScroller extends A0.D_2 {
    public final int kind;

    public CartSmoothScroller(Context context, int kind) {
        super(context);
        this.kind = kind;
    }

    @Override
    protected int getVerticalSnapPreference() {
        return SNAP_TO_START;
    }
}
