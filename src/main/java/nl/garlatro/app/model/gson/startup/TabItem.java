package nl.garlatro.app.model.gson.startup;

/**
 * The bottom tabs under the name NavigationTabsFragment uses.
 */
public abstract class TabItem {

    /** TabBarItem.TabDestination as NavigationTabsFragment names it. */
    public interface Type {
        TabBarItem.TabDestination MENU = TabBarItem.TabDestination.MENU;
        TabBarItem.TabDestination PROFILE = TabBarItem.TabDestination.PROFILE;
    }
}
