package app.product;

import android.content.Context;

import app.helpers.CrashReporter;
import app.model.Product2;
import app.util.ErrorParser;

import nl.garlatro.R;
import nl.garlatro.app.utils.LogUtils;
import nl.garlatro.app.utils.StringResources;

/**
 * Takes the reply to a product page's product request (by id, URL slug or EAN). The loading view
 * goes away either way; a product is then shown and recorded as viewed, and anything else shows
 * the page's error state with the server's messages and a retry for the same identifiers. A reply
 * to a cancelled request is dropped.
 */
public final class ProductCallback implements Z6.g_2<Product2> {
    public final ProductDetailFragment3 fragment;
    public final String productUrl;
    public final Context context;
    public final Long productId;
    public final String productEan;

    public ProductCallback(ProductDetailFragment3 fragment, String productUrl, Context context, Long productId, String productEan) {
        this.fragment = fragment;
        this.productUrl = productUrl;
        this.context = context;
        this.productId = productId;
        this.productEan = productEan;
    }

    @Override
    public final void e(Z6.d_2<Product2> call, Z6.P_2<Product2> response) {
        if (call.r()) {
            return;
        }
        LogUtils.logResponse();
        fragment.updateLoadingState();
        if (response.a.e() && response.b != null) {
            // The third argument tells the page the product was found by its EAN.
            fragment.trackProductView(context, response.b, productEan != null);
            return;
        }
        String[] messages = ErrorParser.parse(response, StringResources.getString(R.string.load_failed_message)).getErrorMessage();
        fragment.requestProduct(context, productId, productUrl, productEan, messages);
    }

    @Override
    public final void q(Z6.d_2<Product2> call, Throwable throwable) {
        if (call.r()) {
            return;
        }
        CrashReporter.recordError(throwable, throwable);
        fragment.updateLoadingState();
        // No messages: the page shows its default text.
        fragment.requestProduct(context, productId, productUrl, productEan, null);
    }
}
