package app.notice;

/**
 * A snackbar a screen keeps so that it can dismiss it later.
 */
public interface BaseMessageBar {

    void dismissWith(int event);
}
