package navigation;

/**
 * The bottom tab bar, and the listener its selections go to (the main screen's handler).
 */
public final class TabBar {

    public Object listener;
}
