/*
 * Relays the edits of one form field, fixed by its index, back to a shared FormFieldManager. Text
 * and error changes are written into the manager's values and errors lists at that index.
 * Placeholders are read from the manager by field type, and resets are passed on to the manager's
 * listener when one is set. For a COUNTRY field, each linked field is re-checked once the new
 * value is stored: enabled ones are shown, the others are hidden and reset.
 */
package nl.garlatro.app.utils;

import java.util.ArrayList;
import java.util.Iterator;

import nl.garlatro.app.model.gson.startup.Settings.StartupField;

public final class CountryEditor implements FieldCallback {
    public final FormFieldManager fieldManager;
    public final int fieldIndex;

    public CountryEditor(FormFieldManager fieldManager, int fieldIndex) {
        this.fieldManager = fieldManager;
        this.fieldIndex = fieldIndex;
    }

    @Override
    public final void onReset() {
        // With no listener set, a reset does nothing.
        IndexCallback indexCallback = this.fieldManager.listener;
        if (indexCallback != null) {
            indexCallback.onReset();
        }
    }

    @Override
    public final String getPlaceholder(StartupField.FieldType fieldType) {
        return this.fieldManager.getValueByType(fieldType);
    }

    @Override
    public final void onTextChanged(String str) {
        FormFieldManager formFieldManager = this.fieldManager;
        // The value is written before the linked fields are re-checked, so that pass runs with the
        // new value already in values.
        formFieldManager.values.set(this.fieldIndex, str);
        // A changed country toggles the fields that depend on it; hidden ones are also reset
        if (((StartupField) formFieldManager.fieldDefinitions.get(this.fieldIndex)).getFieldType() == StartupField.FieldType.COUNTRY) {
            Iterator it = ((ArrayList) FormFieldManager.getLinkedFields(formFieldManager, this.fieldIndex)).iterator();
            while (it.hasNext()) {
                int intValue = ((Integer) it.next()).intValue();
                ArrayList arrayList = formFieldManager.fieldViews;
                // A linked index is skipped while fieldViews is null or too short, e.g. index 4
                // when only 3 views exist.
                if (arrayList != null && intValue < arrayList.size()) {
                    if (formFieldManager.isFieldEnabled(intValue)) {
                        ((FormField) formFieldManager.fieldViews.get(intValue)).show();
                    } else {
                        ((FormField) formFieldManager.fieldViews.get(intValue)).hide();
                        ((FormField) formFieldManager.fieldViews.get(intValue)).reset();
                    }
                }
            }
        }
    }

    @Override
    public final void onErrorChanged(String str) {
        // The error, which may be null, is stored at the same index as the field's value.
        this.fieldManager.errors.set(this.fieldIndex, str);
    }
}
