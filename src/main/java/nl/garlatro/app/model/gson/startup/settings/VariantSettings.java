package nl.garlatro.app.model.gson.startup.settings;

import nl.garlatro.app.model.gson.startup.AppConfig;

/**
 * The single-variant setting under the name the variant pickers use.
 */
public abstract class VariantSettings implements AppConfig {

    /** SingleVariantMode as VariantAdapter and VariantSelectionAction name it. */
    public interface ShowSingleVariantMode {
        SingleVariantMode HIDE = SingleVariantMode.HIDE;
        SingleVariantMode PREVIEW = SingleVariantMode.PREVIEW;
    }
}
