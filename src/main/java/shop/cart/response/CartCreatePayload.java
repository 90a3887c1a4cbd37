package shop.cart.response;

import java.util.List;

import graphql.ResultWrapper;

/**
 * The answer of the Storefront cartCreate mutation, filled by MutationPayloadMapper: the new cart
 * (null when it could not be made), the user errors saying why, and warnings.
 */
public class CartCreatePayload extends ResultWrapper {

    public CartPayload getCart() {
        return (CartPayload) get("cart");
    }

    /**
     * Same as {@link #getCart()}.
     */
    public CartPayload getCheckout() {
        return getCart();
    }

    /**
     * The user errors (CartUserError, read as {@link AttributeMap}).
     */
    public List<AttributeMap> getErrors() {
        return (List<AttributeMap>) get("userErrors");
    }
}
