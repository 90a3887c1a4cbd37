package app.ui;

import android.view.View;

/**
 * The retry action of the reviews screen's snackbars (app.ui.ProductFragment): loads the reviews
 * of the same product again. kind only tells which snackbar made it (0 offline, 1 failed load).
 */
public final class RetryClickListener implements View.OnClickListener {
    public final ProductFragment fragment;
    public final long productId;
    public final int kind;

    public RetryClickListener(ProductFragment fragment, long productId, int kind) {
        this.fragment = fragment;
        this.productId = productId;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        fragment.loadProduct(productId);
    }
}
