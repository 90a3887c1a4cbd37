/*
 * Lists the filters for a product list: an optional category filter, then the regular filters,
 * then the price filter. A header shows the number of products found, with back, reset and apply
 * controls. On a fresh start all state comes from the newInstance arguments. On recreation the
 * type, title and count come from the saved bundle and the filters from
 * AnalyticsTracker.getFilters(). d0 saves the first three in the bundle and puts a FilterSnapshot
 * in SessionStore under FILTER_TOP_LIST.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.callbacks.ProductListCallback;
import decoration.DividerDecoration;
import app.decoration.ItemDecorConfig;
import fonts.FontLoader;
import fonts.FontWeight;
import app.helpers.CrashReporter;
import app.listing.FilterAdapter;
import app.storage.AnalyticsTracker;
import app.storage.FilterSnapshot;
import app.storage.SessionStore;
import app.util.CartFormatUtils;
import app.util.FavoriteIcons;

import java.util.ArrayList;
import java.util.Locale;

import nl.garlatro.app.model.CategoryFilter;
import nl.garlatro.app.model.PriceFilter;
import nl.garlatro.app.utils.AppConfigUtils;
import nl.garlatro.app.utils.StringResources;

public class ProductListFragment2 extends m0.u_2 {
    /**
     * Set in U from the host activity and cleared in Z.
     */
    public ProductListCallback callback;
    public ScreenMode pageType = null;
    public String toolbarTitle = "";
    public CategoryFilter categoryFilter = null;
    public PriceFilter priceFilter = null;
    public ArrayList regularFilters = null;
    /**
     * Shown in the header as the count followed by a singular or plural word.
     */
    public int productsFoundCount;
    public RecyclerView filterList;
    public RelativeLayout headerLayout;
    public ImageButton backButton;
    public TextView titleView;
    public LinearLayout applyButton;
    public TextView resetButton;
    public TextView filtersLabel;
    public TextView resultCountView;

    /**
     * Every argument ends up in the bundle. W dereferences categoryFilter and calls addAll with
     * regularFilters, so both must be non-null.
     */
    public static ProductListFragment2 newInstance(ScreenMode pageType, String toolbarTitle, CategoryFilter categoryFilter, PriceFilter priceFilter, ArrayList regularFilters, int productsFoundCount) {
        ProductListFragment2 fragment = new ProductListFragment2();
        Bundle arguments = new Bundle();
        arguments.putSerializable("pageType", pageType);
        arguments.putString("toolbarTitle", toolbarTitle);
        arguments.putParcelable("categoryFilter", categoryFilter);
        arguments.putParcelable("priceFilter", priceFilter);
        arguments.putParcelableArrayList("regularFilters", regularFilters);
        arguments.putInt("productsFoundCount", productsFoundCount);
        fragment.o0(arguments);
        return fragment;
    }

    /**
     * Binds the host as ProductListCallback; a host that lacks it is reported to Crashlytics and
     * fails with a ClassCastException.
     */
    @Override
    public final void U(Context ctx) {
        super.U(ctx);
        try {
            this.callback = (ProductListCallback) E();
        } catch (ClassCastException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            throw new ClassCastException(E().toString() + " must implement " + ProductListCallback.class.getSimpleName());
        }
    }

    @Override
    public final void V(Bundle savedInstanceState) {
        super.V(savedInstanceState);
        // On recreation the filters come only from the stored snapshot; when getFilters() returns
        // null the three filter fields keep their null defaults.
        if (savedInstanceState != null) {
            this.pageType = (ScreenMode) savedInstanceState.getSerializable("pageType");
            this.toolbarTitle = savedInstanceState.getString("toolbarTitle");
            FilterSnapshot storedFilters = AnalyticsTracker.getFilters();
            if (storedFilters != null) {
                // The snapshot holds only sub-filters, so the category filter is rebuilt for the
                // restored pageType.
                this.categoryFilter = nl.garlatro.app.utils.FilterUtils.categoryFilterFor(this.pageType, storedFilters.subFilters);
                this.priceFilter = storedFilters.priceFilter;
                this.regularFilters = storedFilters.regularFilters;
            }
            this.productsFoundCount = savedInstanceState.getInt("productsFoundCount");
            return;
        }
        // A fresh instance needs the arguments from newInstance; without them V throws
        // IllegalArgumentException.
        Bundle arguments = this.q;
        if (arguments == null) {
            throw new IllegalArgumentException("getArguments() == null");
        }
        this.pageType = (ScreenMode) arguments.getSerializable("pageType");
        this.toolbarTitle = arguments.getString("toolbarTitle");
        this.categoryFilter = (CategoryFilter) arguments.getParcelable("categoryFilter");
        this.priceFilter = (PriceFilter) arguments.getParcelable("priceFilter");
        this.regularFilters = arguments.getParcelableArrayList("regularFilters");
        this.productsFoundCount = arguments.getInt("productsFoundCount");
    }

    @Override
    public final View W(LayoutInflater inflater, ViewGroup container) {
        View root = inflater.inflate(2131558470, container, false);
        this.headerLayout = (RelativeLayout) root.findViewById(2131362589);
        this.backButton = (ImageButton) root.findViewById(2131362301);
        this.titleView = (TextView) root.findViewById(2131362930);
        this.resetButton = (TextView) root.findViewById(2131361863);
        this.applyButton = (LinearLayout) root.findViewById(2131362977);
        this.filtersLabel = (TextView) root.findViewById(2131362979);
        this.resultCountView = (TextView) root.findViewById(2131362337);
        this.filterList = (RecyclerView) root.findViewById(2131362177);
        Context context = inflater.getContext();
        // The header colour comes from the app configuration for this context.
        this.headerLayout.setBackgroundColor(AppConfigUtils.getBackgroundColor(context));
        this.backButton.setImageResource(FavoriteIcons.getBackIcon());
        Context context2 = inflater.getContext();
        this.titleView.setText(this.toolbarTitle);
        this.resetButton.setText(StringResources.get(2131886319));
        this.filtersLabel.setText(StringResources.get(2131886803));
        TextView textView = this.resultCountView;
        Locale locale = CartFormatUtils.getDefaultLocale();
        Object[] objArr = new Object[2];
        objArr[0] = Integer.valueOf(this.productsFoundCount);
        // Exactly 1 takes the singular string; 0 and every other count take the plural one; e.g. 3
        // gives "3 " plus the plural string.
        objArr[1] = StringResources.get(this.productsFoundCount == 1 ? 2131886371 : 2131886374);
        // The locale comes from CartFormatUtils, so the number is formatted the way the cart
        // formats numbers.
        textView.setText(String.format(locale, "%d %s", objArr));
        this.applyButton.setBackgroundColor(AppConfigUtils.getMainColor(context2));
        this.titleView.setTypeface(FontLoader.load(FontWeight.BOLD));
        this.resetButton.setTypeface(FontLoader.load(FontWeight.SEMI_BOLD));
        this.filtersLabel.setTypeface(FontLoader.load(FontWeight.MEDIUM));
        this.resultCountView.setTypeface(FontLoader.load(FontWeight.REGULAR));
        // Row order is category (only when it has sub-filters), each regular filter in its list
        // order, then price last; e.g. no sub-filters and two regular filters gives three rows.
        ArrayList<Object> items = new ArrayList<>();
        if (!this.categoryFilter.getSubFilters().isEmpty()) {
            items.add(this.categoryFilter);
        }
        items.addAll(this.regularFilters);
        items.add(this.priceFilter);
        FilterAdapter filterAdapter = new FilterAdapter();
        filterAdapter.items = items;
        // The fragment itself is the listener the adapter reports row actions to.
        filterAdapter.listener = this;
        this.filterList.setAdapter(filterAdapter);
        // A null item animator turns off RecyclerView change animations, so updated rows redraw at
        // once.
        this.filterList.setItemAnimator(null);
        CrashReporter.configureAccessibility(1, this.filterList);
        ItemDecorConfig decorConfig = ItemDecorConfig.DEFAULT;
        int color = decorConfig.color;
        float inset = decorConfig.inset;
        // The same inset from the default config is used on both sides of each divider.
        this.filterList.addItemDecoration(new DividerDecoration(context2, color, inset, inset));
        // FilterClickListener kinds 0, 1 and 2 go to the back, reset and apply controls.
        this.backButton.setOnClickListener(new FilterClickListener(this, 0));
        this.resetButton.setOnClickListener(new FilterClickListener(this, 1));
        this.applyButton.setOnClickListener(new FilterClickListener(this, 2));
        return root;
    }

    /**
     * Releases the host reference on detach.
     */
    @Override
    public final void Z() {
        this.N = true;
        this.callback = null;
    }

    /**
     * Filters are not written to the bundle but stored in SessionStore as a FilterSnapshot of the
     * category's sub-filters, the price filter and the regular filters; V rebuilds the category
     * filter from pageType.
     */
    @Override
    public final void d0(Bundle outState) {
        outState.putSerializable("pageType", this.pageType);
        outState.putString("toolbarTitle", this.toolbarTitle);
        SessionStore.put("FILTER_TOP_LIST", new FilterSnapshot(this.categoryFilter.getSubFilters(), this.priceFilter, this.regularFilters));
        outState.putInt("productsFoundCount", this.productsFoundCount);
    }
}
