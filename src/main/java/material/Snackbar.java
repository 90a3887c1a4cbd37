package material;

import app.bars.MessageBar;

/**
 * The snackbar every factory in app.util makes. The screens hold it under several names: T2.h and
 * MessageBar (its superclasses) and the interfaces it implements.
 */
public class Snackbar extends MessageBar implements snackbar.Snackbar, app.snackbar.SnackbarHandle,
        app.notice.MessageBar, notice.MessageBar {

    public Snackbar(com.google.android.material.snackbar.Snackbar snackbar) {
        super(snackbar);
    }
}
