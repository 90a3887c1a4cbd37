/*
 * Handles the back and reset clicks of a SortByFragment. Action 0 goes back through the activity;
 * any other action selects the default sort option in the adapter and refreshes the list.
 */
package app.ui;

import android.view.View;

import nl.garlatro.app.activity.SortByActivity;
import nl.garlatro.app.model.gson.startup.config.SortingConfig;

public final class SortOptionClickListener2 implements View.OnClickListener {

    public final int action;

    public final SortByFragment fragment;

    public SortOptionClickListener2(SortByFragment fragment, final int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                ((SortByActivity) fragment.listener).onBackPressed();
                break;
            default:
                // Picks the first option flagged as default, else the first option, and leaves -1
                // only when the list is empty. For options [price, name (default)], position 1 is
                // chosen; with no default among three options, position 0.
                fragment.adapter.selectedPosition = -1;
                for (int i = 0; i < fragment.adapter.options.size(); i++) {
                    final SortingConfig.SortOption sortType = (SortingConfig.SortOption) fragment.adapter.options.get(i);
                    if (sortType.isDefault()) {
                        fragment.adapter.selectedPosition = i;
                        break;
                    }
                }
                if (fragment.adapter.selectedPosition == -1 && !fragment.adapter.options.isEmpty()) {
                    fragment.adapter.selectedPosition = 0;
                }
                fragment.adapter.notifyDataSetChanged();
                break;
        }
    }
}
