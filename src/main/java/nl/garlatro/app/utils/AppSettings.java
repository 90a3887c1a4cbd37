package nl.garlatro.app.utils;

import nl.garlatro.app.model.gson.startup.ImageStyles.SearchScreenType;
import nl.garlatro.app.model.gson.startup.OverviewLayout.SortFilterType;

/**
 * AppConfigUtils under the name ProductListFragment uses, with the names it gives some of the
 * getters. Here the search type is the overview page's, not the home page's.
 */
public abstract class AppSettings extends AppConfigUtils {

	public static SearchScreenType getSearchType() {
		return getOverviewSearchType();
	}

	public static SortFilterType getSortFilterType() {
		return getOverviewSortFilter();
	}

	public static boolean isTransitionEnabled() {
		return isCustomLoader();
	}

	public static boolean isTransitionSupported() {
		return isFastLoadingEnabled();
	}
}
