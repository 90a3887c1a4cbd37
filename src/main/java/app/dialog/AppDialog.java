package app.dialog;

import android.content.Context;

import base.AppAlertDialog;

/**
 * The dialog every factory in app.util makes; the screens hold it as AppDialog, AppAlertDialog,
 * g.e_2 or Dialog.
 */
public class AppDialog extends AppAlertDialog {

    public AppDialog(Context context) {
        super(context);
    }
}
