package nl.garlatro.app.utils;

/**
 * The logged-in customer as the cart page asks for it, read from {@link CustomerPreferences}.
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
     * The token that identifies the logged-in customer to the shop, which the Storefront cart
     * takes as the buyer's access token: the stored customer identifier.
     */
    public static String getShopifyAccessToken() {
        return CustomerPreferences.getCustomerIdentifier();
    }
}
