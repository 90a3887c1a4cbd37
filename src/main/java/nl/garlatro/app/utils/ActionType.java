package nl.garlatro.app.utils;

/**
 * The step a screen continues with once the customer has logged in (the login screen's next step,
 * NavigationTabsFragment.nextStep). The callers switch on the ordinal, so the order is fixed:
 * NONE only closes the login screen, OPEN_MY_PROFILE opens the account, OPEN_ORDER_DETAILS goes on
 * with the order (checkout), OPEN_ADD_REVIEW opens the rating of the product, OPEN_HOMEPAGE shows
 * the home screen; OPEN_RECENTLY_PURCHASED, like NONE, only closes the login screen.
 */
public enum ActionType {
    NONE,
    OPEN_MY_PROFILE,
    OPEN_ORDER_DETAILS,
    OPEN_ADD_REVIEW,
    OPEN_HOMEPAGE,
    OPEN_RECENTLY_PURCHASED
}
