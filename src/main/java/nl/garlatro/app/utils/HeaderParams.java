package nl.garlatro.app.utils;

import android.view.ViewGroup;

import app.ui.SortNavigator;
import nl.garlatro.app.model.gson.startup.OverviewLayout.SortFilterType;

/**
 * What HeaderViewHolder builds the sort/filter bar of a product list from: the container for the
 * bar (the second container for SORTFILTER_5), its layout type, the navigator its sort and filter
 * buttons open, and whether the bar is hidden for this list.
 */
public final class HeaderParams {
    public ViewGroup headerContainer;
    public ViewGroup otherContainer;
    public SortFilterType type;
    public SortNavigator host;
    public boolean hidden;
}
