/*
 * Exposes the form field types under the FormField.Type name. Each constant is the very same
 * Settings.StartupField.FieldType instance, so comparisons and switches on either name match, and
 * values() hands back FieldType's own array.
 */
package nl.garlatro.app.model.gson.startup.components;

import nl.garlatro.app.model.gson.startup.Settings;

/**
 * The form field types as EnumSwitchMaps2 names them.
 */
public interface FormField {

    /** FieldType as EnumSwitchMaps2 names it. */
    interface Type {
        Settings.StartupField.FieldType CUSTOMERTYPE = Settings.StartupField.FieldType.CUSTOMERTYPE;
        Settings.StartupField.FieldType COUNTRY = Settings.StartupField.FieldType.COUNTRY;
        Settings.StartupField.FieldType REGION = Settings.StartupField.FieldType.REGION;
        Settings.StartupField.FieldType DATE = Settings.StartupField.FieldType.DATE;
        Settings.StartupField.FieldType GENDER = Settings.StartupField.FieldType.GENDER;
        Settings.StartupField.FieldType PHONENUMBER = Settings.StartupField.FieldType.PHONENUMBER;
        Settings.StartupField.FieldType EMAIL = Settings.StartupField.FieldType.EMAIL;
        Settings.StartupField.FieldType PASSWORD = Settings.StartupField.FieldType.PASSWORD;
        Settings.StartupField.FieldType TEXT = Settings.StartupField.FieldType.TEXT;
        Settings.StartupField.FieldType NUMBER = Settings.StartupField.FieldType.NUMBER;

        /**
         * Delegates to the enum, so each call returns a new array holding every FieldType constant
         * in declaration order, whether or not this interface aliases it.
         */
        static Settings.StartupField.FieldType[] values() {
            return Settings.StartupField.FieldType.values();
        }
    }
}
