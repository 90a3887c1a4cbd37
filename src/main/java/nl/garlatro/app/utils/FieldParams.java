/*
 * Mutable bundle of the inputs to SimpleFormField's constructor: the parent to add to, the
 * inflater and context, the field model, the starting value, error and visibility, the callback,
 * labelHolder and mode.
 */
package nl.garlatro.app.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import m0.L_2;
import nl.garlatro.app.model.gson.startup.Settings;

public final class FieldParams {
    public ViewGroup parent;
    public LayoutInflater inflater;
    public Context context;
    public Settings.StartupField fieldType;
    public String value;
    public String error;
    public boolean visible;
    public FieldCallback callback;
    public L_2 labelHolder;
    public int mode;
}
