/*
 * Base for form fields. It keeps the field model, the container holding the field's view, the
 * callback and the labelHolder. It also keeps value, error and visible, which are public and
 * updated by subclass methods. Subclasses provide the views and implement showing, hiding, reset,
 * focus, removal and error display.
 */
package nl.garlatro.app.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import m0.L_2;
import nl.garlatro.app.model.gson.startup.Settings;

public abstract class FormField {
    public final Settings.StartupField fieldModel;
    public final ViewGroup container;
    public String value;
    public String error;
    public boolean visible;
    public final FieldCallback callback;
    public final L_2 labelHolder;

    public FormField(ViewGroup container, LayoutInflater inflater, Context context, Settings.StartupField field, String value, String error, boolean visible, FieldCallback callback, L_2 host) {
        this.container = container;
        this.fieldModel = field;
        this.value = value;
        this.error = error;
        this.visible = visible;
        this.callback = callback;
        this.labelHolder = host;
    }

    public abstract boolean isShown();

    public abstract void hide();
    public abstract void show();

    public abstract void reset();
    public abstract void focus();

    public abstract void removeFromParent();

    /**
     * updatesEditext lets callers choose whether the input view shows the error. SimpleFormField
     * ignores it and always updates the view.
     */
    public abstract void setError(String error, boolean updatesEditext);
}
