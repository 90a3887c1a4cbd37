package app.ui;

/**
 * Why the address picker is opened: from the order summary (to change the order's delivery or
 * billing address), or because the customer has no default address for an order yet.
 */
public enum PickerType {
    ORDER_PAGE,
    MISSING_DEFAULT_ADDRESS
}
