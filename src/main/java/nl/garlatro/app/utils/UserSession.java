package nl.garlatro.app.utils;

/**
 * The logged-in customer as the cart page reads it: CustomerPreferences under other names.
 */
public final class UserSession {

    private UserSession() {
    }

    public static boolean isLoggedIn() {
        return CustomerPreferences.isLoggedIn();
    }

    public static String getCustomerId() {
        return CustomerPreferences.getCustomerId();
    }

    public static String getCustomerIdentifier() {
        return CustomerPreferences.getCustomerIdentifier();
    }

    /**
     * The customer's id in the Storefront buyer identity of a Shopify cart: the last part of the
     * customer id (getCustomerNumber), as the order summary sends it.
     */
    public static String getShopifyAccessToken() {
        return CustomerPreferences.getCustomerNumber();
    }
}
