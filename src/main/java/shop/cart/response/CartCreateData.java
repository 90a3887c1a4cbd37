package shop.cart.response;

import graphql.ResultWrapper;

/**
 * The data of a Storefront mutation reply (the Mutation type), filled by MutationPayloadMapper with
 * one entry per mutation field the request asked for.
 */
public class CartCreateData extends ResultWrapper {

    public CartCreatePayload getCartCreate() {
        return (CartCreatePayload) get("cartCreate");
    }

    /**
     * Same as {@link #getCartCreate()}.
     */
    public CartCreatePayload getCart() {
        return getCartCreate();
    }
}
