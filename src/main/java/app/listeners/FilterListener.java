package app.listeners;

import java.util.ArrayList;

import nl.garlatro.app.model.ProductFilter.ProductFilterType;

/**
 * The host of the values sheet of one filter (FilterBottomSheet): the filter screen, which keeps
 * the values chosen in the sheet when it is applied.
 */
public interface FilterListener {

    /** The values of the filter of this type, with their selection, are applied. */
    void onFilterValuesApplied(ProductFilterType filterType, ArrayList filterValues);
}
