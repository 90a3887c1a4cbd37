package nl.garlatro.app.model.gson.startup;

/**
 * The startup menu item under the name MenuAdapter uses for its menu type.
 */
public abstract class MenuSettings extends MenuItem2 {

    private MenuSettings() {
        super(null, 0);
    }
}
