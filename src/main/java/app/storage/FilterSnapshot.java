package app.storage;

import java.io.Serializable;
import java.util.ArrayList;

import nl.garlatro.app.model.CategoryFilter;
import nl.garlatro.app.model.PriceFilter;

/**
 * The filters of the filter overview as they are kept while the screen is recreated
 * (FILTER_TOP_LIST): the category sub filters, the price filter and the other filters.
 */
public final class FilterSnapshot implements Serializable {
    public final ArrayList<CategoryFilter> subFilters;
    public final PriceFilter priceFilter;
    public final ArrayList regularFilters;

    public FilterSnapshot(ArrayList<CategoryFilter> subFilters, PriceFilter priceFilter, ArrayList regularFilters) {
        this.subFilters = subFilters;
        this.priceFilter = priceFilter;
        this.regularFilters = regularFilters;
    }
}
