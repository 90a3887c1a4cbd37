package app.product;

import android.content.Context;

/**
 * {@link RetryClickListener} under the name a product page creates it by.
 */
public final class RetryAction extends RetryClickListener {
    public RetryAction(ProductDetailFragment3 fragment, Context context, Long productId, String productUrl, String productEan, int kind) {
        super(fragment, context, productId, productUrl, productEan, kind);
    }
}
