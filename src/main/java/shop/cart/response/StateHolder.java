package shop.cart.response;

import http.ApiClient;

/**
 * The settings a Storefront GraphQL client is built with: the HTTP client it sends its requests
 * through, set by the initializer the client factory is given.
 */
public class StateHolder {

    public ApiClient client;
}
