/*
 * Builds, once at class load, a table that turns a cart page type's ordinal into a small case
 * number to switch on.
 */
package app.ui;

import nl.garlatro.app.model.gson.startup.Settings;

// Maps cart page types to switch case labels.
public abstract class CartPageSwitchMap {
    /**
     * Indexed by ordinal. Constants not assigned below keep the default 0, which matches none of
     * the labels 1 to 9.
     */
    public static final int[] cartPageType;

    static {
        // Sized to the enum's value count so every ordinal is a valid index. Labels follow the
        // order below, not declaration order: CARTPAGE_3 gets 2 and CARTPAGE_7 gets 3.
        int[] ordinals = new int[Settings.CartPageSettings.CartPageType.values().length];
        try {
            // Each lookup has its own guard. If a constant is absent at runtime, NoSuchFieldError
            // leaves only that slot at 0 and the other entries still load.
            ordinals[Settings.CartPageSettings.CartPageType.CARTPAGE_1.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[Settings.CartPageSettings.CartPageType.CARTPAGE_3.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[Settings.CartPageSettings.CartPageType.CARTPAGE_7.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[Settings.CartPageSettings.CartPageType.CARTPAGE_2.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[Settings.CartPageSettings.CartPageType.CARTPAGE_4.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[Settings.CartPageSettings.CartPageType.CARTPAGE_5.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[Settings.CartPageSettings.CartPageType.CARTPAGE_10.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[Settings.CartPageSettings.CartPageType.CARTPAGE_6.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[Settings.CartPageSettings.CartPageType.CARTPAGE_9.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {
        }
        cartPageType = ordinals;
    }
}
