/*
 * Lists the top bar layouts under Topbar.Template as aliases of NavigationSettings.TopBarType.
 * Each field holds the enum instance itself, so a switch or equality test gives the same result
 * through either name. Its values() returns the enum's full array rather than only these fields.
 */
package nl.garlatro.app.model.gson.startup.components;

import nl.garlatro.app.model.gson.startup.NavigationSettings.TopBarType;

/**
 * The top bar layouts as EnumSwitchMaps2 names them.
 */
public interface Topbar {

    /** TopBarType as EnumSwitchMaps2 names it. */
    interface Template {
        TopBarType TOPBAR_1 = TopBarType.TOPBAR_1;
        TopBarType TOPBAR_2 = TopBarType.TOPBAR_2;
        TopBarType TOPBAR_3 = TopBarType.TOPBAR_3;
        TopBarType TOPBAR_4 = TopBarType.TOPBAR_4;
        TopBarType TOPBAR_5 = TopBarType.TOPBAR_5;
        TopBarType TOPBAR_6 = TopBarType.TOPBAR_6;
        TopBarType TOPBAR_7 = TopBarType.TOPBAR_7;
        TopBarType TOPBAR_8 = TopBarType.TOPBAR_8;
        TopBarType TOPBAR_9 = TopBarType.TOPBAR_9;
        TopBarType TOPBAR_10 = TopBarType.TOPBAR_10;
        TopBarType TOPBAR_11 = TopBarType.TOPBAR_11;
        TopBarType TOPBAR_12 = TopBarType.TOPBAR_12;
        TopBarType TOPBAR_13 = TopBarType.TOPBAR_13;
        TopBarType TOPBAR_14_HOME = TopBarType.TOPBAR_14_HOME;
        TopBarType TOPBAR_15 = TopBarType.TOPBAR_15;
        TopBarType TOPBAR_16 = TopBarType.TOPBAR_16;
        TopBarType TOPBAR_17 = TopBarType.TOPBAR_17;
        TopBarType TOPBAR_18 = TopBarType.TOPBAR_18;
        TopBarType TOPBAR_19 = TopBarType.TOPBAR_19;
        TopBarType TOPBAR_20 = TopBarType.TOPBAR_20;
        TopBarType TOPBAR_21 = TopBarType.TOPBAR_21;
        TopBarType TOPBAR_22 = TopBarType.TOPBAR_22;
        TopBarType TOPBAR_23 = TopBarType.TOPBAR_23;
        TopBarType TOPBAR_24 = TopBarType.TOPBAR_24;
        TopBarType TOPBAR_25 = TopBarType.TOPBAR_25;
        TopBarType TOPBAR_26_HOME = TopBarType.TOPBAR_26_HOME;
        TopBarType TOPBAR_27 = TopBarType.TOPBAR_27;
        /**
         * Alias names follow the enum's spelling exactly, suffixes included, so renaming a
         * TopBarType constant means renaming it here too.
         */
        TopBarType TOPBAR_28_DUPLICATE_OF_TOPBAR_21 = TopBarType.TOPBAR_28_DUPLICATE_OF_TOPBAR_21;
        TopBarType TOPBAR_29_HOME = TopBarType.TOPBAR_29_HOME;
        TopBarType TOPBAR_30 = TopBarType.TOPBAR_30;
        TopBarType TOPBAR_31 = TopBarType.TOPBAR_31;
        TopBarType TOPBAR_32_DUPLICATE_OF_TOPBAR_2 = TopBarType.TOPBAR_32_DUPLICATE_OF_TOPBAR_2;
        TopBarType TOPBAR_33 = TopBarType.TOPBAR_33;
        TopBarType TOPBAR_34 = TopBarType.TOPBAR_34;
        TopBarType TOPBAR_35 = TopBarType.TOPBAR_35;
        /**
         * The list ends at TOPBAR_37 and has no TOPBAR_36 field, so that name cannot be reached
         * through Topbar.Template.
         */
        TopBarType TOPBAR_37 = TopBarType.TOPBAR_37;

        /**
         * Delegates to TopBarType.values(), which returns a fresh array in declaration order on
         * each call.
         */
        static TopBarType[] values() {
            return TopBarType.values();
        }
    }
}
