/*
 * Five screen kinds; declaration order fixes each constant's ordinal.
 */
package nl.garlatro.app.utils;

public enum ScreenType {
    PROFILE,
    PICKER,
    ORDER,
    GUEST_ORDER,
    ORDER_HISTORY
}
