package app.ui;

import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.ArrayList;

import app.listing.CategoryAdapter2;
import app.model.CategoryListModel.CategoryItem;
import app.network.ApiCall;
import app.network.ApiClient;
import app.network.HttpClient;
import app.util.DialogFactory;
import app.util.FavoriteIcons;
import fonts.FontLoader;
import fonts.FontWeight;
import nl.garlatro.app.R;
import nl.garlatro.app.activity.MainActivity;
import nl.garlatro.app.model.gson.startup.TabBarItem;
import nl.garlatro.app.utils.AppConfigUtils;
import nl.garlatro.app.utils.StringResources;

/**
 * The category, brand and lookbook overview: a sheet of image tiles with the list's title over
 * it. Subcategories come from the category tree the screen is opened with; brands and lookbooks
 * are requested from the shop (ResultHandler kind 1 fills the list). A tile opens its
 * subcategories, or the product list of the category, brand or lookbook. A product link handed to
 * performSearch is resolved by the shop (ResultHandler kind 0) and opens the product page, or the
 * link itself when it is not a product.
 */
public class CartSheet extends m0.u_2 {
    private static final String SELECTED_NAVIGATION_DRAWER_ID = "selectedNavDrawerId";
    private static final String TITLE = "title";
    private static final String CATEGORY = "category";
    private static final String CONTENT_TYPE = "listContentType";

    /** The host activity; the content callbacks and the reply handler cast it to MainActivity. */
    public Object host;
    public Object listener;

    public long selectedNavDrawerId;
    public String title;
    /** The category whose subcategories are shown; null for brands and lookbooks. */
    public CategoryItem category;
    public ListContentType contentType;

    /** Loading indicator, shown while the list or a product link is loading. */
    public View rootView;
    /** Overlay panel behind the loading indicator while a product link is resolved. */
    public View panelLayout;
    /** The list, shown once it has loaded. */
    public View emptyLayout;
    /** Arrow of the sheet handle, turned by RotateOnSlideCallback as the sheet slides. */
    public ImageView arrowView;
    public float lastSlideOffset;

    public RecyclerView recyclerView;
    public CategoryAdapter2 categoryAdapter;
    /** The adapter, as ItemSelectionGuard asks it for the type of a row. */
    public CategoryAdapter2 selectionHelper;
    public ProductCategoryCallback contentListener;
    public ApiCall pendingCall;

    public static CartSheet newInstance(long selectedNavDrawerId, String title, ListContentType contentType) {
        CartSheet fragment = new CartSheet();
        Bundle args = new Bundle();
        args.putLong(SELECTED_NAVIGATION_DRAWER_ID, selectedNavDrawerId);
        args.putString(TITLE, title);
        args.putSerializable(CONTENT_TYPE, contentType);
        fragment.o0(args);
        return fragment;
    }

    public static CartSheet newInstanceForType(long selectedNavDrawerId, String title, ListContentType contentType) {
        return newInstance(selectedNavDrawerId, title, contentType);
    }

    public static CartSheet newInstanceForCategory(long selectedNavDrawerId, String title, CategoryItem category) {
        CartSheet fragment = newInstance(selectedNavDrawerId, title, ListContentType.CATEGORIES);
        fragment.q.putParcelable(CATEGORY, category);
        return fragment;
    }

    /**
     * Shows a failed load: the server's messages, one a line, or the general load error when
     * there are none.
     */
    public static void showLoadError(CartSheet sheet, Context context, String[] errorMessages) {
        String message = errorMessages == null || errorMessages.length == 0
                ? StringResources.getString(R.string.load_failed_message)
                : String.join("\n", errorMessages);
        DialogFactory.create(context, message).show();
    }

    @Override
    public void U(Context context) {
        super.U(context);
        host = E();
        listener = host;
    }

    @Override
    public void V(Bundle savedInstanceState) {
        super.V(savedInstanceState);
        BaseBundle source = savedInstanceState != null ? savedInstanceState : this.q;
        if (source == null) {
            throw new IllegalArgumentException("getArguments() == null");
        }
        Bundle bundle = (Bundle) source;
        selectedNavDrawerId = bundle.getLong(SELECTED_NAVIGATION_DRAWER_ID, -1L);
        title = bundle.getString(TITLE);
        category = bundle.getParcelable(CATEGORY);
        contentType = (ListContentType) bundle.getSerializable(CONTENT_TYPE);
    }

    @Override
    public View W(LayoutInflater inflater, ViewGroup container) {
        // The lookbooks overview keeps the Lookbooks tab highlighted (where the tab bar has one).
        ((MainActivity) host).setSelectedTab(contentType == ListContentType.LOOKBOOKS ? TabBarItem.TabDestination.LOOKBOOKS : null);
        View view = inflater.inflate(R.layout.category_list_screen, container, false);
        Context context = inflater.getContext();
        view.setBackgroundColor(AppConfigUtils.getBackgroundColor(context));

        ImageButton backButton = (ImageButton) view.findViewById(R.id.back_btn);
        TextView titleText = (TextView) view.findViewById(R.id.toolbarTitle);
        View sheet = view.findViewById(R.id.category_list_sheet);
        arrowView = (ImageView) view.findViewById(R.id.category_list_arrow);
        emptyLayout = view.findViewById(R.id.category_list_content);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        panelLayout = view.findViewById(R.id.category_list_overlay);
        rootView = view.findViewById(R.id.loaderView);

        backButton.setImageResource(FavoriteIcons.backIcon());
        backButton.setOnClickListener(v -> E().onBackPressed());
        titleText.setText(title);
        titleText.setTypeface(FontLoader.getTypeface(FontWeight.BOLD));

        // The sheet opens expanded; its handle arrow follows the slide, and a tap on the arrow
        // collapses or expands it.
        BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(sheet);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        behavior.addBottomSheetCallback(new RotateOnSlideCallback(0, this));
        arrowView.setOnClickListener(v -> behavior.setState(behavior.getState() == BottomSheetBehavior.STATE_EXPANDED
                ? BottomSheetBehavior.STATE_COLLAPSED : BottomSheetBehavior.STATE_EXPANDED));

        contentListener = new ProductCategoryCallback(this);
        categoryAdapter = new CategoryAdapter2(this);
        categoryAdapter.r(true);
        selectionHelper = categoryAdapter;
        recyclerView.setLayoutManager(new GridLayoutManager(context, CategoryAdapter2.getSpanCount()));
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter(categoryAdapter);

        loadItems(context);
        return view;
    }

    @Override
    public void b0() {
        super.b0();
        if (pendingCall != null) {
            pendingCall.cancel();
        }
    }

    /**
     * Fills the list: the subcategories at once, brands and lookbooks from the shop. An empty
     * list is kept when it is already loaded (coming back to the screen).
     */
    private void loadItems(Context context) {
        if (!categoryAdapter.items.isEmpty()) {
            return;
        }
        if (contentType == ListContentType.CATEGORIES) {
            ArrayList<CategoryItem> subCategories = category != null ? category.getSubCategories() : null;
            if (subCategories != null) {
                categoryAdapter.items.addAll(subCategories);
            }
            categoryAdapter.refreshItems();
            rootView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            return;
        }
        rootView.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
        ApiClient client = HttpClient.create(60, false);
        pendingCall = contentType == ListContentType.BRANDS ? client.getBrands() : client.getLookbooks();
        pendingCall.enqueue(new ResultHandler(this, context, 1));
    }

    /**
     * Opens a tapped tile: a brand or lookbook opens its product list; a category with
     * subcategories to show opens another overview, any other category its product list.
     */
    public void openItem(CategoryItem item) {
        if (contentType == ListContentType.BRANDS || contentType == ListContentType.LOOKBOOKS) {
            MainActivity activity = (MainActivity) host;
            boolean brand = contentType == ListContentType.BRANDS;
            Bundle bundle = new Bundle();
            bundle.putSerializable("productsPreviewType", activity.productsPreviewType = AppConfigUtils.getOverviewAvailableViews()[0]);
            activity.productsSortingType = null;
            bundle.putString("productsSortingType", null);
            bundle.putSerializable("productsLoadingType", activity.productsLoadingType = brand ? ProductListType.BY_BRAND_ID : ProductListType.BY_LOOKBOOK_ID);
            bundle.putSerializable("pageType", ScreenMode.OVERVIEW);
            bundle.putLong(SELECTED_NAVIGATION_DRAWER_ID, selectedNavDrawerId);
            bundle.putLong(brand ? "selectedBrandId" : "selectedLookbookId", item.getId());
            bundle.putString("toolbarTitle", item.getName());
            m0.u_2 fragment = new ProductListFragment();
            fragment.o0(bundle);
            activity.openFragment(fragment, null);
            return;
        }
        boolean showsSubcategories = !CategoryItem.DisplayType.PRODUCTS.getId().equals(item.getDisplayType())
                && item.getSubCategories() != null && !item.getSubCategories().isEmpty();
        if (showsSubcategories) {
            ((MainActivity) host).openFragment(newInstanceForCategory(selectedNavDrawerId, item.getName(), item), null);
        } else {
            contentListener.openCategory(item);
        }
    }

    /**
     * Resolves a product link from the shop content: the overlay shows while the shop looks it up.
     */
    public void performSearch(String link) {
        panelLayout.setVisibility(View.VISIBLE);
        rootView.setVisibility(View.VISIBLE);
        pendingCall = HttpClient.create(0, false).getProductByUrl(link);
        pendingCall.enqueue(new ResultHandler(this, link, 0));
    }

    @Override
    public void d0(Bundle outState) {
        super.d0(outState);
        outState.putLong(SELECTED_NAVIGATION_DRAWER_ID, selectedNavDrawerId);
        outState.putString(TITLE, title);
        outState.putParcelable(CATEGORY, category);
        outState.putSerializable(CONTENT_TYPE, contentType);
    }
}
