package shop.cart.response;

import com.shopify.buy3.GraphResponse;

/**
 * A Storefront GraphQL call that got an answer: the response, reachable as {@code response} and as
 * {@code userErrors} (its GraphQL errors are read through the latter).
 */
public class CheckoutSuccess<T> extends CheckoutResult<T> {

    public final GraphResponse<T> response;
    public final GraphResponse<T> userErrors;

    public CheckoutSuccess(GraphResponse<T> response) {
        this.response = response;
        this.userErrors = response;
    }
}
