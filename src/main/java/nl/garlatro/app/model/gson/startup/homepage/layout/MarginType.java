/*
 * Aliases the single constant ContentStyles.MarginType.MARGIN_2 under MarginType, as the same enum
 * instance.
 */
package nl.garlatro.app.model.gson.startup.homepage.layout;

import nl.garlatro.app.model.gson.startup.ContentStyles;

/**
 * ContentStyles.MarginType as HomeRecyclerHolder names it.
 */
public interface MarginType {
    ContentStyles.MarginType MARGIN_2 = ContentStyles.MarginType.MARGIN_2;
}
