package app.ui;

import android.view.View;

import java.util.TreeSet;

/**
 * The retry action of a screen's snackbars. For the reviews screen (app.ui.ProductFragment) it loads
 * the reviews of the same product again; for the cart page (CartFragment) it loads the details of
 * the same cart products again. kind only tells which snackbar made it (0 offline, 1 failed load).
 */
public final class RetryClickListener implements View.OnClickListener {
    public final ProductFragment fragment;
    public final long productId;
    public final CartFragment cartFragment;
    public final TreeSet productIds;
    public final int kind;

    public RetryClickListener(ProductFragment fragment, long productId, int kind) {
        this.fragment = fragment;
        this.productId = productId;
        this.cartFragment = null;
        this.productIds = null;
        this.kind = kind;
    }

    public RetryClickListener(CartFragment cartFragment, TreeSet productIds, int kind) {
        this.fragment = null;
        this.productId = 0;
        this.cartFragment = cartFragment;
        this.productIds = productIds;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (cartFragment != null) {
            cartFragment.loadProductDetails(productIds);
            return;
        }
        fragment.loadProduct(productId);
    }
}
