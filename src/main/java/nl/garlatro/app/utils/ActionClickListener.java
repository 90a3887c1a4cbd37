/*
 * Handles taps on three toolbar-style actions, choosing what to do from the integer `action` code
 * given at construction. Code 0 opens a search fragment through the main activity. Code 1 copies
 * the product list's preview type onto the activity, then starts the sort screen for a result. Any
 * other code opens the filter for the product list. Each branch reaches the activity through a
 * fragment held by `owner`, so `owner` must hold the matching fragment. That fragment's
 * `mainActivityCallback` must be a `MainActivity`, or the cast throws.
 */
package nl.garlatro.app.utils;

import app.callback.MainActivityCallback;
import app.ui.ScreenMode;
import app.ui.ProductListFragment;
import app.ui.SearchFragment;

import android.content.Intent;
import android.view.View;

import nl.garlatro.app.activity.MainActivity;
import nl.garlatro.app.activity.SortByActivity;
import nl.garlatro.app.model.gson.startup.Settings;

public final class ActionClickListener implements View.OnClickListener {
    public final Location owner;

    public final int action;

    public ActionClickListener(Location owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // Codes other than 0 and 1 all fall to the filter branch, so no value is ignored.
        switch (action) {
            case 0:
                MainActivity activity = (MainActivity) owner.searchAction.fragment.mainActivityCallback;
                activity.openFragment(SearchFragment.newInstance(AppConfigUtils.isEnableEanSearch2()), null);
                return;
            case 1:
                ProductListFragment productListFragment = owner.sortAction.fragment;
                MainActivityCallback mainActivity = productListFragment.mainActivityCallback;
                Settings.OverviewLayout.OverviewRowType overviewRowType = productListFragment.previewType;
                ScreenMode screenMode = productListFragment.pageType;
                MainActivity mainActivity2 = (MainActivity) mainActivity;
                // The preview type is stored on the activity before launch because only the
                // sorting type and page type travel in the intent.
                mainActivity2.productsPreviewType = overviewRowType;
                Intent intent = new Intent(mainActivity2, SortByActivity.class);
                intent.putExtra("selectedSortingType", mainActivity2.productsSortingType);
                intent.putExtra("pageType", screenMode);
                // Request code 2 is what the activity's result handling must check to recognise
                // the sort screen's answer.
                mainActivity2.startActivityForResult(intent, 2);
                return;
            default:
                ProductListFragment productListFragment2 = owner.filterAction.fragment;
                MainActivityCallback mainActivity3 = productListFragment2.mainActivityCallback;
                Settings.OverviewLayout.OverviewRowType overviewRowType2 = productListFragment2.previewType;
                ScreenMode screenMode2 = productListFragment2.pageType;
                MainActivity mainActivity4 = (MainActivity) mainActivity3;
                mainActivity4.openFilter(overviewRowType2, screenMode2);
                return;
        }
    }
}
