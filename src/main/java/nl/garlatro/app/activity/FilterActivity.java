package nl.garlatro.app.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;

import app.activity.callbacks.FilterAction;
import app.activity.callbacks.FilterLoadCallback;
import app.activity.callbacks.FilterParamMap;
import app.callbacks.ProductListCallback;
import app.data.PreferenceStore;
import app.listeners.FilterListener;
import app.model.CategoryListModel.CategoryItem;
import app.network.ApiCall;
import app.network.ApiResponse;
import app.network.HttpClient;
import app.network.ResultCallback;
import app.tasks.FilterLoadTask;
import app.ui.FilterBottomSheet;
import app.ui.ProductListFragment2;
import app.ui.ScreenMode;
import app.util.DialogFactory;
import catalog.CategoryData;
import config.AnalyticsTracker;
import nl.garlatro.app.R;
import nl.garlatro.app.model.CategoryFilter;
import nl.garlatro.app.model.FilterOption;
import nl.garlatro.app.model.PriceFilter;
import nl.garlatro.app.model.ProductFilter;
import nl.garlatro.app.model.gson.startup.OverviewLayout.OverviewRowType;
import nl.garlatro.app.utils.CategoryUtils;
import nl.garlatro.app.utils.FilterUtils;
import nl.garlatro.app.utils.StringResources;

/**
 * The filter screen of a product list, opened by MainActivity.openFilter for result. It loads the
 * filter values of the list (category, brand or search input) from the shop, shows them in the
 * filter overview (ProductListFragment2) and the values of one filter in a sheet
 * (FilterBottomSheet), with the number of products the chosen values and price range find. Applying
 * goes back with the search of the chosen values and price range.
 *
 * Intent extras: productsPreviewType, pageType (ScreenMode), selectedCategoryId (-1 for none),
 * searchInput, selectedBrandId (-1 for none), productsFoundCount, and the list's filtered state
 * (searchCategoryId and searchBrandId, -1 for none, and searchPrice), which the screen opens with.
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
    /** The values the list is filtered by (its search's categoryid and brandid), marked once its filters first load. */
    public FilterParamMap listFilters = new FilterParamMap();
    /** Cleared by reset; the values chosen in the sheets are those marked selected in filterData. */
    public ArrayList selectedFilters = new ArrayList();
    /** The filters the shop answered for this list, with the values chosen marked selected. */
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
        listFilters.put("categoryid", String.valueOf(intent.getLongExtra("searchCategoryId", -1L)));
        listFilters.put("brandid", String.valueOf(intent.getLongExtra("searchBrandId", -1L)));
        priceFilter = new PriceFilter();
        priceFilter.resetPrice(AnalyticsTracker.getFilterState().priceRanges.get(selectedCategory == null ? -1L : selectedCategory.getId()));
        double[] searchPrice = intent.getDoubleArrayExtra("searchPrice");
        if (searchPrice != null) {
            priceFilter.setPrice(searchPrice[0], searchPrice[1]);
        }
        filterCallback = new FilterLoadCallback(this);
        loadFilters();
    }

    /** Requests the filter values of the list; the reply comes to filterCallback. */
    public void loadFilters() {
        setLoading(true);
        progressView.setVisibility(View.VISIBLE);
        filterTask = new FilterLoadTask(selectedCategory == null ? null : selectedCategory.getId(), brandId, searchInput, filterCallback, 0);
        filterTask.execute();
    }

    /**
     * LOAD_FILTER_VALUES: the values stored by FilterLoadCallback go into the overview, those the
     * list is filtered by marked on the first load, and their count is asked.
     */
    public static void handleAction(FilterActivity activity, FilterAction action) {
        if (action == FilterAction.LOAD_FILTER_VALUES) {
            activity.filterData = PreferenceStore.getList("LOADED_PRODUCT_FILTER_VALUES", ProductFilter.CREATOR, false, new ArrayList<>());
            for (Object filter : activity.filterData) {
                for (FilterOption value : ((ProductFilter) filter).getValues()) {
                    value.setSelected(value.isSelected() || value.getId().equals(activity.listFilters.get(((ProductFilter) filter).getId())));
                }
            }
            activity.listFilters.clear();
            activity.setLoading(false);
            activity.hideProgress();
            activity.refreshFilters();
            activity.loadCount();
        }
    }

    /**
     * The search request of the list as filtered now (a FilterParamMap): its input (empty for a
     * category or brand list), its category and brand, the value chosen in each filter under the
     * filter's id (categoryid, brandid) and the price range (pricefrom, priceto).
     */
    public FilterParamMap searchParams() {
        FilterParamMap params = new FilterParamMap();
        params.put("input", searchInput == null ? "" : searchInput);
        if (selectedCategory != null) {
            params.put("categoryid", String.valueOf(selectedCategory.getId()));
        }
        if (brandId != null) {
            params.put("brandid", String.valueOf(brandId));
        }
        for (Object filter : filterData == null ? new ArrayList<>() : filterData) {
            for (FilterOption value : ((ProductFilter) filter).getValues()) {
                if (value.isSelected()) {
                    params.put(((ProductFilter) filter).getId(), value.getId());
                }
            }
        }
        double[] range = priceFilter.getRange();
        if (range != null) {
            params.put("pricefrom", String.valueOf(range[0]));
            params.put("priceto", String.valueOf(range[1]));
        }
        return params;
    }

    /**
     * Asks the shop how many products the list finds as filtered now (the search's total) and
     * shows it; while a value sheet is open, in the overview shown next.
     */
    public void loadCount() {
        HttpClient.create(0, false).searchProducts(searchParams()).q(new ResultCallback<CategoryData>() {
            @Override
            public void onResponse(ApiCall<CategoryData> call, ApiResponse<CategoryData> response) {
                if (isFinishing()) {
                    return;
                }
                if (response.a.e() && response.body != null) {
                    productsFoundCount = response.body.getTotal();
                    if (!editing) {
                        // a new overview would take an open sheet's place
                        refreshFilters();
                    }
                } else {
                    showError(FilterActivity.this, StringResources.get(2131886748));
                }
            }

            @Override
            public void onFailure(ApiCall<CategoryData> call, Throwable t) {
                if (!isFinishing()) {
                    showError(FilterActivity.this, StringResources.get(2131886748));
                }
            }
        });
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
        if (filterData == null) {
            // a search's reset dropped the filters: they are loaded anew
            loadFilters();
            return;
        }
        String title = selectedCategory != null ? selectedCategory.getName() : searchInput;
        ProductListFragment2 overview = ProductListFragment2.newInstance(pageType, title, FilterUtils.categoryFilterFor(pageType, subFilters), priceFilter, regularFilters, productsFoundCount);
        getSupportFragmentManager().beginTransaction().replace(R.id.filter_container, overview).commitAllowingStateLoss();
    }

    /** Opens the values of one filter of the overview in a sheet over it. */
    public void openFilterSheet(Object filter) {
        FilterBottomSheet sheet;
        if (filter instanceof CategoryFilter) {
            sheet = FilterBottomSheet.newInstance(selectedCategory != null ? selectedCategory.getName() : "", ProductFilter.ProductFilterType.CATEGORY, ((CategoryFilter) filter).getSubFilters());
        } else if (filter instanceof ProductFilter) {
            ProductFilter productFilter = (ProductFilter) filter;
            sheet = FilterBottomSheet.newInstance(productFilter.getName(), productFilter.getType(), productFilter.getValues());
        } else {
            editPrice();
            return;
        }
        setEditing(true);
        getSupportFragmentManager().beginTransaction().add(R.id.filter_container, sheet).addToBackStack(null).commit();
    }

    /**
     * The price row's editor: a dialog with the lowest and the highest price of the range, filled
     * with the range set; OK sets the range and asks the new count.
     */
    public void editPrice() {
        View fields = getLayoutInflater().inflate(R.layout.filter_price, null);
        EditText from = fields.findViewById(R.id.price_from);
        EditText to = fields.findViewById(R.id.price_to);
        double[] range = priceFilter.getRange();
        if (range != null) {
            // an end of 0 is not set: its field stays empty
            from.setText(range[0] == 0.0 ? "" : String.valueOf(range[0]));
            to.setText(range[1] == 0.0 ? "" : String.valueOf(range[1]));
        }
        new AlertDialog.Builder(this)
                .setTitle(StringResources.getString(R.string.home_filter_price))
                .setView(fields)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    priceFilter.setPrice(price(from), price(to));
                    loadCount();
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /** The price typed in a field of the price editor, a decimal comma read as a point; an empty field leaves its end unset (0). */
    private static double price(EditText field) {
        String text = field.getText().toString().trim().replace(',', '.');
        try {
            return text.isEmpty() ? 0.0 : Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0.0;
        }
    }

    /** Closes an open value sheet, back to the overview. */
    public void closeFilters() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        }
    }

    /** The values chosen in the sheet of the filter of this type are marked selected, and their count is asked. */
    @Override
    public void onFilterValuesApplied(ProductFilter.ProductFilterType filterType, ArrayList filterValues) {
        filterSelection = filterValues;
        for (Object filter : filterData) {
            if (((ProductFilter) filter).getType() == filterType) {
                for (FilterOption value : ((ProductFilter) filter).getValues()) {
                    value.setSelected(filterValues.contains(value));
                }
            }
        }
        setEditing(false);
        closeFilters();
        loadCount();
    }

    /**
     * Back from a value sheet returns to the overview; back from the overview applies the
     * filters: it returns their search (input, category and brand id, -1 for none, and price
     * range) to the product list.
     */
    @Override
    public void onBackPressed() {
        if (editing) {
            setEditing(false);
            closeFilters();
            return;
        }
        FilterParamMap params = searchParams();
        Intent result = new Intent();
        result.putExtra("searchInput", (String) params.get("input"));
        result.putExtra("searchCategoryId", Long.parseLong((String) params.getOrDefault("categoryid", "-1")));
        result.putExtra("searchBrandId", Long.parseLong((String) params.getOrDefault("brandid", "-1")));
        result.putExtra("searchPrice", priceFilter.getRange());
        setResult(RESULT_OK, result);
        super.onBackPressed();
    }
}
