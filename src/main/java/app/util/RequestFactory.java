package app.util;

import app.activity.callbacks.TypedValueHolder;

/**
 * Builds the Storefront mutation a cart-creation definition stands for: cartCreate with the cart
 * input the definition carries.
 */
public final class RequestFactory {

    private RequestFactory() {
    }

    public static Y4.x_2 create(TypedValueHolder definition) {
        return new Y4.x_2().cartCreate((Y4.v_2) definition.source);
    }
}
