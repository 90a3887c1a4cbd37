package nl.garlatro.app.model.gson.startup.config;

import nl.garlatro.app.model.gson.startup.settings.ProductPageSettings;

/**
 * The product page section under the name ProductOptionsCallback uses.
 */
public abstract class ProductSettings extends ProductPageSettings {
}
