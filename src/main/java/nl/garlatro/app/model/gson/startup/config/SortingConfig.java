package nl.garlatro.app.model.gson.startup.config;

import nl.garlatro.app.model.gson.startup.OverviewLayout;

/**
 * The product overview section under the name the sort screen uses for its sort options.
 */
public abstract class SortingConfig extends OverviewLayout {
}
