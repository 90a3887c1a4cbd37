package nl.garlatro.app.model.gson.startup;

/**
 * A startup menu item under the name the menu tree (model.MenuItem2, MenuEntry) uses.
 */
public class MenuItem extends MenuItem2 {

    public MenuItem(String name, int type, String url) {
        super(name, type, url);
    }
}
