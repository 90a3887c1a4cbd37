package nl.garlatro.app.utils;

/**
 * The steps after login under the name the cart page uses.
 */
public interface OpenAction {

    /** ActionType.OPEN_ORDER_DETAILS as CartFragment names it. */
    ActionType OPEN_ORDER_DETAILS = ActionType.OPEN_ORDER_DETAILS;
}
