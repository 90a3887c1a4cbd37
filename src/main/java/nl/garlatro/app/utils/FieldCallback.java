/*
 * Callbacks through which form fields report text and error changes and get a placeholder for each
 * field type. onReset is optional.
 */
package nl.garlatro.app.utils;

import nl.garlatro.app.model.gson.startup.Settings;

public interface FieldCallback {
    String getPlaceholder(Settings.StartupField.FieldType type);
    void onTextChanged(String text);
    void onErrorChanged(String error);
    default void onReset(){}
}
