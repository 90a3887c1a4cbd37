package nl.garlatro.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import java.util.ArrayList;

import app.activity.callbacks.FilterAction;
import app.activity.callbacks.FilterLoadCallback;
import app.callbacks.ProductListCallback;
import app.data.PreferenceStore;
import app.listeners.FilterListener;
import app.model.CategoryListModel.CategoryItem;
import app.tasks.FilterLoadTask;
import app.ui.FilterBottomSheet;
import app.ui.ProductListFragment2;
import app.ui.ScreenMode;
import app.util.DialogFactory;
import config.AnalyticsTracker;
import nl.garlatro.app.R;
import nl.garlatro.app.model.CategoryFilter;
import nl.garlatro.app.model.PriceFilter;
import nl.garlatro.app.model.ProductFilter;
import nl.garlatro.app.model.gson.startup.OverviewLayout.OverviewRowType;
import nl.garlatro.app.utils.CategoryUtils;
import nl.garlatro.app.utils.FilterUtils;

/**
 * The filter screen of a product list, opened by MainActivity.openFilter for result. It loads the
 * filter values of the list (category, brand or search input) from the shop, shows them in the
 * filter overview (ProductListFragment2) and the values of one filter in a sheet
 * (FilterBottomSheet). Applying goes back with the chosen category, price range and values.
 *
 * Intent extras: productsPreviewType, pageType (ScreenMode), selectedCategoryId (-1 for none),
 * searchInput, searchBrandId (-1 for none), productsFoundCount.
 */
public class FilterActivity extends g.g_2 implements ProductListCallback, FilterListener {
    /** The flags the filter callbacks read before they act; none are set. */
    public static int defaultFlags = 0;

    /** What the list is filtered for: a category list (reset keeps the category) or a search. */
    public enum FilterMode {
        CATEGORY,
        SEARCH
    }

    public FilterMode filterMode;
    public ScreenMode pageType;
    public OverviewRowType previewType;
    public long selectedId = -1L;
    public CategoryItem selectedCategory;
    public String searchInput;
    public Long brandId;
    public int productsFoundCount;
    public PriceFilter priceFilter;
    /** The values chosen in the value sheets. */
    public ArrayList selectedFilters = new ArrayList();
    /** The filters the shop answered for this list. */
    public ArrayList filterData;
    public ArrayList filterResults;
    /** The values of the sheet applied last. */
    public ArrayList filterSelection;
    public FilterLoadTask filterTask;
    public FilterLoadCallback filterCallback;
    public boolean editing;
    public boolean loading;
    public View progressView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.filter_activity);
        progressView = findViewById(R.id.loaderView);
        Intent intent = getIntent();
        previewType = (OverviewRowType) intent.getSerializableExtra("productsPreviewType");
        pageType = (ScreenMode) intent.getSerializableExtra("pageType");
        filterMode = pageType == ScreenMode.SEARCH ? FilterMode.SEARCH : FilterMode.CATEGORY;
        selectedId = intent.getLongExtra("selectedCategoryId", -1L);
        selectedCategory = selectedId == -1L ? null : CategoryUtils.findCategory(selectedId, AnalyticsTracker.getCategories());
        searchInput = intent.getStringExtra("searchInput");
        long searchBrandId = intent.getLongExtra("selectedBrandId", -1L);
        brandId = searchBrandId == -1L ? null : searchBrandId;
        productsFoundCount = intent.getIntExtra("productsFoundCount", 0);
        priceFilter = new PriceFilter();
        priceFilter.resetPrice(AnalyticsTracker.getFilterState().priceRanges.get(selectedCategory == null ? -1L : selectedCategory.getId()));
        filterCallback = new FilterLoadCallback(this);
        if (savedInstanceState == null) {
            loadFilters();
        }
    }

    /** Requests the filter values of the list; the reply comes to filterCallback. */
    public void loadFilters() {
        setLoading(true);
        progressView.setVisibility(View.VISIBLE);
        filterTask = new FilterLoadTask(selectedCategory == null ? null : selectedCategory.getId(), brandId, searchInput, filterCallback, 0);
        filterTask.execute();
    }

    /** LOAD_FILTER_VALUES: the values stored by FilterLoadCallback go into the overview. */
    public static void handleAction(FilterActivity activity, FilterAction action) {
        if (action == FilterAction.LOAD_FILTER_VALUES) {
            activity.filterData = PreferenceStore.getList("LOADED_PRODUCT_FILTER_VALUES", ProductFilter.CREATOR, false, new ArrayList<>());
            activity.setLoading(false);
            activity.hideProgress();
            activity.refreshFilters();
        }
    }

    public static void showError(FilterActivity activity, String message) {
        DialogFactory.create(activity, message).show();
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void hideProgress() {
        progressView.setVisibility(View.GONE);
    }

    /** Whether a value sheet is open over the overview. */
    public void setEditing(boolean editing) {
        this.editing = editing;
    }

    /**
     * Shows the filter overview anew: the category filters and the other filters the shop
     * answered, then the price.
     */
    public void refreshFilters() {
        ArrayList<CategoryFilter> subFilters = new ArrayList<>();
        ArrayList regularFilters = new ArrayList();
        if (filterData != null) {
            for (Object filter : filterData) {
                if (filter instanceof CategoryFilter) {
                    subFilters.add((CategoryFilter) filter);
                } else {
                    regularFilters.add(filter);
                }
            }
        }
        if (priceFilter == null) {
            priceFilter = new PriceFilter();
        }
        String title = selectedCategory != null ? selectedCategory.getName() : searchInput;
        ProductListFragment2 overview = ProductListFragment2.newInstance(pageType, title, FilterUtils.categoryFilterFor(pageType, subFilters), priceFilter, regularFilters, productsFoundCount);
        getSupportFragmentManager().beginTransaction().replace(R.id.filter_container, overview).commit();
    }

    /** Opens the values of one filter of the overview in a sheet over it. */
    public void openFilterSheet(Object filter) {
        FilterBottomSheet sheet;
        if (filter instanceof CategoryFilter) {
            sheet = FilterBottomSheet.newInstance(selectedCategory != null ? selectedCategory.getName() : "", ProductFilter.ProductFilterType.CATEGORY, ((CategoryFilter) filter).getSubFilters());
        } else if (filter instanceof ProductFilter) {
            ProductFilter productFilter = (ProductFilter) filter;
            sheet = FilterBottomSheet.newInstance(productFilter.getType().name(), productFilter.getType(), new ArrayList<>());
        } else {
            return;
        }
        setEditing(true);
        getSupportFragmentManager().beginTransaction().add(R.id.filter_container, sheet).addToBackStack(null).commit();
    }

    /** Closes an open value sheet, back to the overview. */
    public void closeFilters() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public void onFilterValuesApplied(ProductFilter.ProductFilterType filterType, ArrayList filterValues) {
        filterSelection = filterValues;
        selectedFilters.addAll(filterValues);
        setEditing(false);
        closeFilters();
    }

    /**
     * Back from a value sheet returns to the overview; back from the overview applies the
     * filters and returns them to the product list.
     */
    @Override
    public void onBackPressed() {
        if (editing) {
            setEditing(false);
            closeFilters();
            return;
        }
        Intent result = new Intent();
        result.putExtra("selectedCategoryId", selectedCategory == null ? -1L : selectedCategory.getId());
        result.putExtra("priceFilter", (Parcelable) priceFilter);
        result.putExtra("selectedFilters", selectedFilters);
        setResult(RESULT_OK, result);
        super.onBackPressed();
    }
}
