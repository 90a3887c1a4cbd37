package app.storage;

import java.io.Serializable;
import java.util.ArrayList;

import nl.garlatro.app.model.CategoryFilter;
import nl.garlatro.app.model.PriceFilter;
import nl.garlatro.app.model.ProductFilter;

/**
 * The filters of a product list, kept under FILTER_TOP_LIST while the list's fragment is
 * recreated: the category sub-filters, the price filter and the other (attribute) filters.
 */
public class FilterSnapshot implements Serializable {
    public final ArrayList<CategoryFilter> subFilters;
    public final PriceFilter priceFilter;
    public final ArrayList<ProductFilter> regularFilters;

    public FilterSnapshot(ArrayList<CategoryFilter> subFilters, PriceFilter priceFilter, ArrayList<ProductFilter> regularFilters) {
        this.subFilters = subFilters;
        this.priceFilter = priceFilter;
        this.regularFilters = regularFilters;
    }
}
