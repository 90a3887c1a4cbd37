/*
 * Builds, once at class load, an ordinal-indexed table that gives category page types case numbers
 * from 1 to 9.
 */
package app.ui;

import nl.garlatro.app.model.gson.startup.Settings;

// Maps category page types to switch case labels.
public abstract class CategoryPageSwitchMap {
    /**
     * Ordinals not assigned below stay 0, outside the 1 to 9 labels.
     */
    public static final int[] categoryPageType;

    static {
        // Numbers mostly follow the constant suffixes, except that CATEGORYPAGE_7 maps to 6 and
        // CATEGORYPAGE_6 maps to 7. A switch over this table uses these swapped labels.
        int[] ordinals = new int[Settings.CategoryPageSettings.CategoryPageType.values().length];
        try {
            // A constant missing at runtime raises NoSuchFieldError, which is swallowed for that
            // entry alone, so one absent type cannot stop the table from being built.
            ordinals[Settings.CategoryPageSettings.CategoryPageType.CATEGORYPAGE_1.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[Settings.CategoryPageSettings.CategoryPageType.CATEGORYPAGE_2.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[Settings.CategoryPageSettings.CategoryPageType.CATEGORYPAGE_3.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[Settings.CategoryPageSettings.CategoryPageType.CATEGORYPAGE_4.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[Settings.CategoryPageSettings.CategoryPageType.CATEGORYPAGE_5.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[Settings.CategoryPageSettings.CategoryPageType.CATEGORYPAGE_7.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[Settings.CategoryPageSettings.CategoryPageType.CATEGORYPAGE_6.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[Settings.CategoryPageSettings.CategoryPageType.CATEGORYPAGE_8.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[Settings.CategoryPageSettings.CategoryPageType.CATEGORYPAGE_9.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {
        }
        categoryPageType = ordinals;
    }
}
