package nl.garlatro.app.model.gson.startup;

/**
 * The bottom tabs under the name ProductListFragment uses.
 */
public abstract class TopBarItem {

    /** TabBarItem.TabDestination as ProductListFragment names it. */
    public interface Type {
        TabBarItem.TabDestination MENU = TabBarItem.TabDestination.MENU;
    }
}
