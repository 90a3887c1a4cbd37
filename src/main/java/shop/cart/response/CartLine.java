package shop.cart.response;

/**
 * A Storefront cart line of any kind (the BaseCartLine interface): a CartLine read as
 * {@link TypedNode}, a {@link ComponentizableCartLine}, or a {@link ResponseNode} for a kind this
 * app does not know.
 */
public interface CartLine {
}
