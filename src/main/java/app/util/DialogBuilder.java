package app.util;

import android.view.View;

import material.Snackbar;

/**
 * Makes the snackbars the screens show: a Material snackbar with the text, anchored to the view
 * and shown for the given duration (-2 until dismissed, -1 short, 0 long). The caller adds its
 * action and shows it.
 */
public class DialogBuilder {

    public static Snackbar make(View view, CharSequence text, int duration) {
        return new Snackbar(com.google.android.material.snackbar.Snackbar.make(view, text, duration));
    }

    public static Snackbar makeSnackbar(View view, CharSequence text, int duration) {
        return make(view, text, duration);
    }

    public static Snackbar createSnackbar(View view, CharSequence text, int duration) {
        return make(view, text, duration);
    }

    public static Snackbar create(View view, CharSequence text, int duration) {
        return make(view, text, duration);
    }
}
