package app.ui;

import nl.garlatro.app.model.gson.startup.Settings;

/**
 * The field types a form check is limited to (FormFieldManager.validateFields checks only the
 * fields whose type it contains).
 */
public interface FieldTypeFilter {

    boolean contains(Settings.StartupField.FieldType type);
}
