package app.ui;

import android.content.Context;
import android.view.View;

/**
 * The checkout buttons of the cart page: kind 0 (continue) goes on to the in-app checkout, which
 * asks a guest to log in first; kind 1 (the express checkout button) checks out on the web shop or
 * in Shopify's checkout.
 */
public final class CartClickListener implements View.OnClickListener {
    public final CartFragment fragment;
    public final Context context;
    public final int kind;

    public CartClickListener(CartFragment fragment, Context context, int kind) {
        this.fragment = fragment;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        fragment.proceedToCheckout(context, kind != 0);
    }
}
