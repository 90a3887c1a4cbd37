package nl.garlatro.app.model.gson.startup.settings;

/**
 * The order page layouts under the name OrderDetailFragment uses.
 */
public abstract class PageLayouts extends OrderPageSettings {
}
