package nl.garlatro.app.model.gson.startup;

/**
 * The custom content under the name the product page's header callbacks use.
 */
public abstract class StartupContent extends ContentItem {
}
