/*
 * Handles clicks for ProductListFragment2 by action code, acting on the FilterActivity behind
 * host.callback, which must be that type. Code 1 resets the filters in a way chosen by the
 * activity's filterMode. Code 0 and every other code call onBackPressed.
 */
package app.ui;

import android.view.View;

import app.data.AnalyticsTracker;
import app.tasks.FilterLoadTask;
import nl.garlatro.app.activity.FilterActivity;

public final class FilterClickListener implements View.OnClickListener {

    public final ProductListFragment2 host;
    public final int action;

    public FilterClickListener(ProductListFragment2 host, int action) {
        this.action = action;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                ((FilterActivity) host.callback).onBackPressed();
                break;
            case 1:
                FilterActivity activity = (FilterActivity) host.callback;
                // Only the first two filterMode ordinals are handled; any other ordinal leaves the
                // activity unchanged.
                switch (activity.filterMode.ordinal()) {
                    case 0:
                        if (activity.selectedCategory == null) {
                            // The price ranges are keyed by category id, with -1L used when no
                            // category is selected. The price reset happens before the selected
                            // filters are cleared and the load starts.
                            activity.priceFilter.resetPrice((Double[]) AnalyticsTracker.getFilterState().priceRanges.get(-1L));
                        } else {
                            activity.priceFilter.resetPrice((Double[]) AnalyticsTracker.getFilterState().priceRanges.get(activity.selectedCategory.getId()));
                        }
                        activity.selectedFilters.clear();
                        // Each reset creates a new FilterLoadTask for the current category, or for
                        // null when none is selected. The task is kept in filterTask before
                        // execute().
                        activity.filterTask = new FilterLoadTask(activity.selectedCategory == null ? null : activity.selectedCategory.getId(), null, null, activity.filterCallback, 0);
                        activity.filterTask.execute();
                        break;
                    case 1:
                        // This mode sets all filter state to null and the id to -1, clears
                        // AnalyticsTracker, and leaves refreshFilters to rebuild the screen.
                        activity.selectedId = -1;
                        activity.filterData = null;
                        activity.priceFilter = null;
                        activity.filterResults = null;
                        activity.filterSelection = null;
                        activity.selectedCategory = null;
                        activity.selectedFilters = null;
                        AnalyticsTracker.clear();
                        activity.refreshFilters();
                        break;
                }
                break;
            default:
                ((FilterActivity) host.callback).onBackPressed();
                break;
        }
    }
}
