package nl.garlatro.app.activity;

import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

import app.listeners.SortByListener;
import app.ui.SortByFragment;
import config.AnalyticsTracker;
import nl.garlatro.app.R;
import nl.garlatro.app.model.gson.startup.OverviewLayout;

/**
 * The sort screen of a product list, started by SortNavigator for result (request code 2) with the
 * current sort value. It shows SortByFragment with the shop's sort options; a chosen option is the
 * result (extra "selectedSortingType") and closes the screen, back without a choice returns nothing.
 */
public class SortByActivity extends g.g_2 implements SortByListener {
    /** The sort value chosen here, null until the user picks one. */
    public String selectedValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sort_by_activity);
        if (savedInstanceState == null) {
            ArrayList<OverviewLayout.SortOption> sortOptions = AnalyticsTracker.getSettings().getOverviewPage().getSortOptions();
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
        if (selectedValue != null) {
            setResult(RESULT_OK, new Intent().putExtra("selectedSortingType", selectedValue));
        }
        super.onBackPressed();
    }
}
