package values;

/**
 * What a cart-creation definition (app.activity.callbacks.TypedValueHolder) carries: the Storefront
 * cart input (Y4.v_2) the mutation is built from.
 */
public interface ValueSource {
}
