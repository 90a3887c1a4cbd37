package app.ui;

import android.view.View;

/**
 * The cart buttons of the wishlist page: kind 0 the footer's "show cart" button, kinds 1 to 3 the
 * "show" action of the snackbar after one or more products went into the cart. Each opens the
 * cart through the parent screen (openDestinationPage); without one the click does nothing.
 */
public final class WishlistClickListener implements View.OnClickListener {
    public final WishlistFragment2 fragment;
    public final int kind;

    public WishlistClickListener(WishlistFragment2 fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        WishlistListener listener = fragment.listener;
        if (listener != null) {
            ((WishlistFragment) listener).openDestinationPage();
        }
    }
}
