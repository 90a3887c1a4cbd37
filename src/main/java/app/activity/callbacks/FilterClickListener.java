/*
 * Handles a click in the filter screen by leaving edit mode and closing the filters. Both mode
 * branches run the same two calls in the same order, so the mode value does not change what a
 * click does.
 */
package app.activity.callbacks;

import android.view.View;

import nl.garlatro.app.activity.FilterActivity;

/**
 * Filter Activity click handler
 */
public final class FilterClickListener implements View.OnClickListener {
    public final FilterActivity activity;
    public final int mode;

    public FilterClickListener(FilterActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        FilterActivity activity = this.activity;
        switch (mode) {
            case 0:
            {
                int flag = FilterActivity.defaultFlags;
                // setEditing(false) always runs before closeFilters.
                activity.setEditing(false);
                activity.closeFilters();
                return;
            }

            default:
            {
                int flag = FilterActivity.defaultFlags;
                activity.setEditing(false);
                activity.closeFilters();
                return;
            }
        }
    }
}
