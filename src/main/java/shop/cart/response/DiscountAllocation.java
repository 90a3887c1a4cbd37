package shop.cart.response;

/**
 * A Storefront cart discount allocation of any kind (automatic, code or custom, read as
 * {@link NextStep}; a {@link ResponseNode} for a kind this app does not know).
 */
public interface DiscountAllocation {
}
