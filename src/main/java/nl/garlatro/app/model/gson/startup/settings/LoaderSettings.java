package nl.garlatro.app.model.gson.startup.settings;

import nl.garlatro.app.model.gson.startup.ImageStyles;

/**
 * The shared image styles under the name WishlistFragment2 uses for its loader.
 */
public interface LoaderSettings extends ImageStyles {
}
