package app.product;

import android.content.Context;
import android.view.View;

/**
 * The retry action of a product page's "could not load" snackbar: loads the product again with
 * the id, URL and EAN of the failed request. The page types create it under their own names
 * (RetryListener, RetryLoadListener, ReloadClickListener, RetryAction); kind only tells which page
 * made it (0 the base, 1 PAGE_17, 2 PAGE_18, 3 PAGE_1, 4 PAGE_20, 5 PAGE_3, 6 PAGE_9).
 */
public class RetryClickListener implements View.OnClickListener {
    public final ProductDetailFragment3 fragment;
    public final Context context;
    public final Long productId;
    public final String productUrl;
    public final String productEan;
    public final int kind;

    public RetryClickListener(ProductDetailFragment3 fragment, Context context, Long productId, String productUrl, String productEan, int kind) {
        this.fragment = fragment;
        this.context = context;
        this.productId = productId;
        this.productUrl = productUrl;
        this.productEan = productEan;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        fragment.loadProduct(context, productId, productUrl, productEan);
    }
}
