package shop.cart.response;

/**
 * A Storefront GraphQL call that failed: no connection, an HTTP error, or a reply that is no
 * GraphQL response or breaks the schema.
 */
public class CheckoutFailure<T> extends CheckoutResult<T> {

    public final Throwable error;

    public CheckoutFailure(Throwable error) {
        this.error = error;
    }
}
