package app.ui;

import java.util.HashSet;

import nl.garlatro.app.model.gson.startup.Settings;

/**
 * The field types a form check is limited to, given one by one (the profile form checks only its
 * phone-number fields when it is opened to ask for one).
 */
public class FieldTypeSet implements FieldTypeFilter {

    private final HashSet<Settings.StartupField.FieldType> types = new HashSet<>();

    public void add(Settings.StartupField.FieldType type) {
        types.add(type);
    }

    @Override
    public boolean contains(Settings.StartupField.FieldType type) {
        return types.contains(type);
    }
}
