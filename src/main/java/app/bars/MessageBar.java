package app.bars;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/**
 * A Material snackbar as the screens hold it: T2.h (the snackbar under its obfuscated name) with
 * the real names the renamed screens call on it.
 */
public class MessageBar extends T2.h {

    private final Snackbar snackbar;

    public MessageBar(Snackbar snackbar) {
        super(snackbar);
        this.snackbar = snackbar;
    }

    public void setAction(CharSequence text, View.OnClickListener listener) {
        snackbar.setAction(text, listener);
    }

    public void show() {
        snackbar.show();
    }

    /**
     * Dismisses the snackbar; the screens pass 3, a manual dismissal, as the event.
     */
    public void dismiss(int event) {
        snackbar.dismiss();
    }

    public void dispatchDismiss(int event) {
        dismiss(event);
    }

    public void dismissWith(int event) {
        dismiss(event);
    }
}
