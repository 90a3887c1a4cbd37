package shop.cart.response;

/**
 * The outcome of a Storefront GraphQL call (the Buy SDK's GraphCallResult, whose stand-in under
 * the obfuscated name is Y4.c_2): a {@link CheckoutSuccess} with the response or a
 * {@link CheckoutFailure} with the error.
 */
public abstract class CheckoutResult<T> extends Y4.c_2<T> {
}
