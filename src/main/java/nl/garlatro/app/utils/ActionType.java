package nl.garlatro.app.utils;

/**
 * The step that follows a login, sign-up or address screen. The order is fixed: the login and
 * sign-up results switch on the ordinal (1 profile, 2 order checkout, 3 review, 4 home page);
 * NONE and OPEN_RECENTLY_PURCHASED only close the screen there.
 */
public enum ActionType
{
	NONE,
	OPEN_MY_PROFILE,
	OPEN_ORDER_DETAILS,
	OPEN_ADD_REVIEW,
	OPEN_HOMEPAGE,
	OPEN_RECENTLY_PURCHASED
}
