package nl.garlatro.app.utils;

/**
 * What a login, registration or address screen goes on to once it is done: the screen the user came
 * from to get there. The login and registration callbacks switch on the ordinal (1 the account page,
 * 2 the order checkout, 3 the review of the product, 4 the home page; NONE and the others only close
 * the screen), so the order of the constants is fixed.
 */
public enum ActionType {
    NONE,
    OPEN_MY_PROFILE,
    OPEN_ORDER_DETAILS,
    OPEN_ADD_REVIEW,
    OPEN_HOMEPAGE,
    OPEN_RECENTLY_PURCHASED
}
