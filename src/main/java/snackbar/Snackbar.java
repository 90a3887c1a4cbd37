package snackbar;

import android.view.View;

/**
 * A snackbar as some screens hold it (material.Snackbar implements it).
 */
public interface Snackbar extends SnackbarHandle {

    void setAction(CharSequence text, View.OnClickListener listener);

    void show();

    void dismiss(int event);
}
