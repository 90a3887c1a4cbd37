package nl.garlatro.app.utils;

import nl.garlatro.app.model.gson.startup.ImageStyles.SearchScreenType;
import nl.garlatro.app.model.gson.startup.OverviewLayout.SortFilterType;

/**
 * AppConfigUtils under the name the product list reads the settings by, with the accessors it
 * calls under other names.
 */
public abstract class AppSettings extends AppConfigUtils {

    /**
     * The search bar of the overview page (getOverviewSearchType); AppConfigUtils.getSearchType
     * is the home page's.
     */
    public static SearchScreenType getSearchType() {
        return getOverviewSearchType();
    }

    /** The sort/filter bar layout of the overview page (getOverviewSortFilter). */
    public static SortFilterType getSortFilterType() {
        return getOverviewSortFilter();
    }

    /** Whether product pages open with a shared-element transition (isSharedElementsEnabled). */
    public static boolean isTransitionEnabled() {
        return isSharedElementsEnabled();
    }

    /**
     * Whether the product page can show the passed product at once, which the shared-element
     * transition needs (isFastLoadingEnabled).
     */
    public static boolean isTransitionSupported() {
        return isFastLoadingEnabled();
    }
}
