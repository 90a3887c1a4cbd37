package nl.garlatro.app.utils;

import java.util.ArrayList;

import app.ui.ScreenMode;
import nl.garlatro.app.model.CategoryFilter;

/**
 * Builds the filters of the filter overview.
 */
public final class FilterUtils {

    private FilterUtils() {
    }

    /**
     * The category row of the filter overview over the given sub filters. Search results and
     * category lists both filter by their sub categories, so the page type does not change it.
     */
    public static CategoryFilter categoryFilterFor(ScreenMode pageType, ArrayList<CategoryFilter> subFilters) {
        return new CategoryFilter(subFilters == null ? new ArrayList<>() : subFilters);
    }
}
