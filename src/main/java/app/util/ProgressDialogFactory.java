package app.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.dialog.AppDialog;

/**
 * Makes the dialog a screen shows while a request runs: a spinner beside the message. The caller
 * shows it and dismisses it when the request ends.
 */
public class ProgressDialogFactory {

    public static AppDialog create(Context context, String message) {
        int padding = Math.round(24 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText(message);
        text.setPadding(padding, 0, 0, 0);
        layout.addView(text);
        AppDialog dialog = new AppDialog(context);
        dialog.setView(layout);
        return dialog;
    }
}
