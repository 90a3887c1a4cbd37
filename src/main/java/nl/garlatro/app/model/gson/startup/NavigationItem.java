/*
 * Re-exposes the TabBarItem.TabDestination constants under NavigationItem.Type, so comparisons
 * against these fields match the same enum instances.
 */
package nl.garlatro.app.model.gson.startup;

/**
 * The bottom tabs under the name CartFragment and EnumSwitchMaps2 uses.
 */
public abstract class NavigationItem {

    /** TabBarItem.TabDestination as CartFragment and EnumSwitchMaps2 names it. */
    public interface Type {
        /**
         * Each interface field is implicitly public static final and holds the enum constant
         * itself.
         */
        TabBarItem.TabDestination HOME = TabBarItem.TabDestination.HOME;
        TabBarItem.TabDestination MENU = TabBarItem.TabDestination.MENU;
        TabBarItem.TabDestination WISHLIST = TabBarItem.TabDestination.WISHLIST;
        TabBarItem.TabDestination SEARCH = TabBarItem.TabDestination.SEARCH;
        TabBarItem.TabDestination CART = TabBarItem.TabDestination.CART;
        TabBarItem.TabDestination PROFILE = TabBarItem.TabDestination.PROFILE;
        TabBarItem.TabDestination WHATSAPP = TabBarItem.TabDestination.WHATSAPP;
        TabBarItem.TabDestination MESSENGER = TabBarItem.TabDestination.MESSENGER;
        TabBarItem.TabDestination LOOKBOOKS = TabBarItem.TabDestination.LOOKBOOKS;

        /**
         * Returns every TabDestination constant, including any not aliased above, as a new array
         * on each call, as an enum's values() does.
         */
        static TabBarItem.TabDestination[] values() {
            return TabBarItem.TabDestination.values();
        }
    }
}
