package nl.garlatro.app.model.gson.startup.config;

import nl.garlatro.app.model.gson.startup.settings.ProductPageSettings;

/**
 * The product page's recommendations under the name ProductDetailFragment uses.
 */
public abstract class RecommendationSettings extends ProductPageSettings {
}
