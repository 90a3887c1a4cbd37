package nl.garlatro.app.activity;

import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

import app.listeners.SortByListener;
import app.listing.SortOptionsAdapter;
import app.ui.ScreenMode;
import app.ui.SortByFragment;
import config.AnalyticsTracker;
import nl.garlatro.app.R;
import nl.garlatro.app.model.gson.startup.OverviewLayout;

/**
 * The sort screen of a product list, started by SortNavigator for result (request code 2) with the
 * current sort value and the list's page type. It shows SortByFragment with the shop's sort options
 * of that page (the search page's for a search list); a chosen option is the result (extra
 * "selectedSortingType") and closes the screen. Back returns the option selected then (the default
 * after a reset) when it is not the current sort value, else nothing.
 */
public class SortByActivity extends g.g_2 implements SortByListener {
    /** The sort value chosen here, null until the user picks one. */
    public String selectedValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sort_by_activity);
        if (savedInstanceState == null) {
            ArrayList<OverviewLayout.SortOption> sortOptions = getIntent().getSerializableExtra("pageType") == ScreenMode.SEARCH
                    ? AnalyticsTracker.getSettings().getSearchPage().getSortOptions() : AnalyticsTracker.getSettings().getOverviewPage().getSortOptions();
            Bundle args = new Bundle();
            args.putParcelableArrayList("availableSortByOptions", sortOptions);
            args.putString("selectedSortingType", getIntent().getStringExtra("selectedSortingType"));
            SortByFragment fragment = new SortByFragment();
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(R.id.sort_by_container, fragment).commit();
        }
    }

    @Override
    public void onSortOptionChosen(String sortingType) {
        selectedValue = sortingType;
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        SortOptionsAdapter options = ((SortByFragment) getSupportFragmentManager().findFragmentById(R.id.sort_by_container)).adapter;
        if (selectedValue == null && options.selectedPosition != -1) {
            String shown = ((OverviewLayout.SortOption) options.options.get(options.selectedPosition)).getValue();
            selectedValue = shown.equals(getIntent().getStringExtra("selectedSortingType")) ? null : shown;
        }
        if (selectedValue != null) {
            setResult(RESULT_OK, new Intent().putExtra("selectedSortingType", selectedValue));
        }
        super.onBackPressed();
    }
}
