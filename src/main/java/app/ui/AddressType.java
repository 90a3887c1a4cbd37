package app.ui;

/**
 * Which guest or customer address a screen asks for or edits: the billing address, the delivery
 * address, or both (when an order misses both defaults).
 */
public enum AddressType {
    BILLING,
    DELIVERY,
    BOTH
}
