package app.util;

import android.content.Context;

import com.shopify.buy3.GraphClient;

import kotlin.jvm.functions.Function1;

import shop.cart.response.StateHolder;

/**
 * Builds the Storefront GraphQL client of a shop: the configure step (a ClientInitializer) fills a
 * fresh {@link StateHolder} with the HTTP client to use, and the client sends through it to the
 * shop's domain with its storefront access token.
 */
public final class ShopifyClientFactory {

    private ShopifyClientFactory() {
    }

    public static GraphClient create(Context context, String shopDomain, String accessToken, Function1 configure) {
        StateHolder holder = new StateHolder();
        configure.invoke(holder);
        return GraphClient.build(shopDomain, accessToken, holder.client);
    }
}
