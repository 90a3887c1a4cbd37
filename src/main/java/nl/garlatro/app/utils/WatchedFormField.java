/*
 * Form field whose input is an ApptonizeEdittextTextWatchers and whose visibility follows the
 * holder layout. setValue and setError store the new state in the FormField fields first. They
 * change the edit text only when their flag asks for it, and they always notify the callback
 * afterwards. reset empties the value except for CUSTOMERTYPE fields, and always clears the error
 * while updating the edit text.
 */
package nl.garlatro.app.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import m0.L_2;
import nl.garlatro.app.model.gson.startup.Settings;
import nl.garlatro.app.widget.apptonize.ApptonizeEdittextTextWatchers;

/**
 * Field whose editing goes through ApptonizeEdittextTextWatchers. The constructor creates no
 * views, so root, holder and extraValueEditText must be set before use.
 */
public final class WatchedFormField extends FormField {
    public ConstraintLayout root;

    public ConstraintLayout holder;
    public TextView hintTextView;
    public TextView titleTextView;
    public ApptonizeEdittextTextWatchers extraValueEditText;

    public WatchedFormField(ViewGroup parent, LayoutInflater inflater, Context context, Settings.StartupField field, String value, String error, boolean visible, FieldCallback callback, L_2 host) {
        super(parent, inflater, context, field, value, error, visible, callback, host);
    }

    /**
     * With updateView false, only the stored value and the callback change, and the edit text
     * keeps what it shows. For example, setValue("abc", false) reports "abc" while the view keeps
     * its current text.
     */
    public void setValue(String value, boolean updateView) {
        this.value = value;
        if(updateView)
            extraValueEditText.setText(this.value);
        if(callback != null)
            callback.onTextChanged(this.value);
    }

    @Override
    public boolean isShown() {
        // Needs holder to be set. It is true only when both the flag and the container say
        // shown.
        return visible && holder.getVisibility() == View.VISIBLE;
    }

    @Override
    public void hide() {
        visible = false;
        holder.setVisibility(View.GONE);
    }

    @Override
    public void show() {
        visible = true;
        holder.setVisibility(View.VISIBLE);
    }

    @Override
    public void reset() {
        // CUSTOMERTYPE fields keep their value on reset. All others become empty and fire
        // onTextChanged("").
        if(fieldModel.getFieldType() != Settings.StartupField.FieldType.CUSTOMERTYPE)
            setValue("",true);
        setError(null,true);
    }

    @Override
    public void focus() {
        extraValueEditText.requestFocus();
    }

    @Override
    public synchronized void removeFromParent() {
        // If root was never assigned, nothing is removed from the container.
        if(root != null)
            container.removeView(root);
    }

    @Override
    public void setError(String error, boolean updatesEditext) {
        this.error = error;

        // Even when the edit text is left alone, the error is still stored and passed to the
        // callback.
        if(updatesEditext) {
            extraValueEditText.setError(error);
        }
        if(callback != null)
            callback.onErrorChanged(this.error);
    }
}
