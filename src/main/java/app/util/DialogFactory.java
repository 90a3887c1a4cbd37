package app.util;

import android.content.Context;
import android.content.DialogInterface;

import app.dialog.AppDialog;
import nl.garlatro.app.R;
import nl.garlatro.app.utils.StringResources;

/**
 * Makes the alert dialogs the screens show. The caller shows the dialog.
 */
public class DialogFactory {

    /**
     * A message with an OK button that closes the dialog.
     */
    public static AppDialog create(Context context, String message) {
        AppDialog dialog = new AppDialog(context);
        dialog.setMessage(message);
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, StringResources.getString(R.string.ok), (DialogInterface.OnClickListener) null);
        return dialog;
    }

    public static AppDialog build(Context context, String message) {
        return create(context, message);
    }

    public static AppDialog createMessageDialog(Context context, String message) {
        return create(context, message);
    }

    public static AppDialog createDialog(Context context, String message) {
        return create(context, message);
    }

    public static AppDialog createAlertDialog(Context context, String message) {
        return create(context, message);
    }

    /**
     * A title and message with a positive and a negative button, each handled by its listener.
     * Back does not close it: only its buttons do.
     */
    public static AppDialog create(Context context, String title, String message, String positiveText,
            DialogInterface.OnClickListener positiveListener, String negativeText,
            DialogInterface.OnClickListener negativeListener) {
        AppDialog dialog = new AppDialog(context);
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, positiveText, positiveListener);
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, negativeText, negativeListener);
        dialog.setCancelable(false);
        return dialog;
    }

    public static AppDialog createConfirmDialog(Context context, String title, String message, String positiveText,
            DialogInterface.OnClickListener positiveListener, String negativeText,
            DialogInterface.OnClickListener negativeListener) {
        return create(context, title, message, positiveText, positiveListener, negativeText, negativeListener);
    }
}
