package app.snackbar;

/**
 * A snackbar a screen keeps so that it can dismiss it later (material.Snackbar implements it).
 */
public interface SnackbarHandle {

    void dismiss(int event);
}
