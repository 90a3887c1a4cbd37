package nl.garlatro.app.model.gson.startup;

/**
 * The menu item types under the name NavigationTabsFragment uses.
 */
public abstract class NavDrawerItem {

    /** MenuItem2.MenuType as NavigationTabsFragment names it. */
    public interface Type {
        MenuItem2.MenuType URL_ACCOUNT = MenuItem2.MenuType.URL_ACCOUNT;
    }
}
