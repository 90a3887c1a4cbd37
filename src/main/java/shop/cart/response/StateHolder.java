package shop.cart.response;

import okhttp3.OkHttpClient;

/**
 * The settings a Storefront client is built with, filled in by its configure step
 * (app.activity.callbacks.ClientInitializer): the HTTP client the GraphQL calls are sent through.
 */
public final class StateHolder {
    public OkHttpClient client;
}
