package forms;

import android.view.View;
import android.view.ViewGroup;

import app.ui.CheckoutLoginFragment;

import nl.garlatro.app.utils.IndexCallback;

/**
 * Told by a form (FormFieldManager) which field is the topmost one that failed its check; kind 21
 * is the login form of the checkout (CheckoutLoginFragment), whose field is brought into view with
 * the focus.
 */
public final class FieldChangeListener implements IndexCallback {
    public final int kind;
    public final Object target;

    public FieldChangeListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onSelected(int position) {
        focusField(((CheckoutLoginFragment) target).fieldsContainer, position);
    }

    /**
     * Gives the form field at index of the container (the fields are its children, in order) the
     * focus, which scrolls it into view.
     */
    public static void focusField(ViewGroup container, int index) {
        View field = container == null ? null : container.getChildAt(index);
        if (field != null) {
            field.requestFocus();
        }
    }
}
