package nl.garlatro.app.model.gson.startup;

/**
 * The startup menu item under the name SearchFragment uses for its menu type.
 */
public abstract class NativeMenuItem extends MenuItem2 {

    private NativeMenuItem() {
        super(null, 0);
    }
}
