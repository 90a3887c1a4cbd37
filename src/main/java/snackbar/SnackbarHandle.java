package snackbar;

/**
 * A snackbar a screen keeps so that it can dismiss it later.
 */
public interface SnackbarHandle {

    void dispatchDismiss(int event);
}
