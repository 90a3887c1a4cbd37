package app.ui;

import android.content.Context;
import android.os.Handler;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import shop.cart.response.CheckoutResult;

/**
 * The reply to the Storefront cart the cart page creates for a Shopify checkout: unless the call was
 * cancelled meanwhile, the result goes on to the page's main thread (CheckoutResponseHandler), with
 * the customer's addresses, whether loyalty points are redeemed and the cart lines it was made of.
 */
public final class ShopifyCheckoutCallback implements Function1 {
    public final CartFragment fragment;
    public final ArrayList addresses;
    public final boolean redeemPoints;
    public final ArrayList products;
    public final Context context;

    public ShopifyCheckoutCallback(CartFragment fragment, ArrayList addresses, boolean redeemPoints, ArrayList products, Context context) {
        this.fragment = fragment;
        this.addresses = addresses;
        this.redeemPoints = redeemPoints;
        this.products = products;
        this.context = context;
    }

    @Override
    public final Object invoke(Object result) {
        if (!fragment.shopifyCall.cancelled) {
            Handler handler = fragment.mainHandler;
            if (handler != null) {
                handler.post(new CheckoutResponseHandler(fragment, (CheckoutResult) result, addresses, redeemPoints, products, context));
            }
        }
        return Unit.INSTANCE;
    }
}
