/*
 * Shows a paged product list for one source (a category, a brand, a lookbook, a free-text search,
 * a code lookup or a given set of product ids) and lets the user add items to the cart from it. V
 * fills the state from a saved bundle or from the launch arguments, W builds the header,
 * sort-filter bar, sub-category bar, view-selection buttons and adapter, and c0 starts the first
 * page request for the current loadingType when nothing is loaded yet. Each load method sets
 * isProductsLoading, asks for pages of 100 items and hands the result to a callback object that
 * receives the request arguments. Snackbars and pending calls are kept in fields so
 * cancelPendingDialogs and cancelRequests can stop them, both when the list is reset and in b0.
 * The selected ids, sorting, search filters and category history are copied into MainActivity
 * fields so the activity works from the same list state.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import adapter.ActionClickListener;
import app.listing.MenuAdapter;
import app.listing.OverviewAdapter;
import app.network.HttpClient;
import callback.ProductsByIdsCallback;
import data.AnalyticsTracker;
import data.PreferenceStore;
import app.decoration.ItemDecorConfig;
import decoration.ItemDecoration;
import drawer.NavigationDrawer;
import font.FontProvider;
import fonts.FontWeight;
import app.util.DialogBuilder;
import app.util.DialogFactory;
import helper.HtmlUtils;
import app.util.ViewAnimators;
import listener.ProductListListener;
import app.model.CategoryListModel.CategoryItem;
import app.model.Product;
import app.model.Product;
import app.model.ProductVariantInfo;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Stack;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Pattern;

import nl.garlatro.ApptonizeApplication;
import nl.garlatro.app.activity.MainActivity;
import nl.garlatro.app.model.CartItem;
import nl.garlatro.app.model.gson.startup.Settings.HeaderStyles;
import nl.garlatro.app.model.gson.startup.NavigationSettings.TopBarType;
import nl.garlatro.app.model.gson.startup.OverviewLayout.OverviewRowType;
import nl.garlatro.app.model.gson.startup.OverviewLayout.SortFilterType;
import nl.garlatro.app.model.gson.startup.Settings.OverviewPage.AnimationType;
import nl.garlatro.app.model.gson.startup.Settings.OverviewPage.LoaderStyleEnum;
import nl.garlatro.app.model.gson.startup.ImageStyles.SearchScreenType;
import nl.garlatro.app.model.gson.startup.TopBarItem;
import nl.garlatro.app.utils.ActionListener;
import nl.garlatro.app.utils.AppSettings;
import nl.garlatro.app.utils.CartManager;
import nl.garlatro.app.utils.CategoryUtils;
import nl.garlatro.app.utils.FieldBuilderArgs;
import nl.garlatro.app.utils.HeaderState;
import nl.garlatro.app.utils.HeaderViewHolder;
import nl.garlatro.app.utils.NavItemState;
import nl.garlatro.app.utils.BottomNavigationBinder;
import nl.garlatro.app.utils.OptionUtils;
import nl.garlatro.app.utils.HeaderParams;
import nl.garlatro.app.utils.Strings;
import nl.garlatro.app.utils.SubCategoryBar;
import nl.garlatro.app.utils.TopBarHolder;
import nl.garlatro.app.widget.DescriptionWebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements ActionListener so the top bar can call onWish, onHide, onNext, onLike and onEdit; W
 * passes this as headerState.actionListener.
 */
public class ProductListFragment extends m0.u_2 implements ActionListener {
    public static final int DEFAULT_INDEX = 0;
    public OverviewRowType previewType;

    /**
     * Saved and restored under the key postponedEnterTransitionStarted, but W replaces it with a
     * fresh false flag every time the view is built.
     */
    public AtomicBoolean transitionStarted = new AtomicBoolean();

    /**
     * Built in W from a HeaderState; its badge counts are refreshed after every cart change made
     * here.
     */
    public TopBarHolder toolbarHeader;

    /**
     * Looked up in the host's view hierarchy through E(), not in the fragment root, and used as
     * the parent of every snackbar this class shows.
     */
    public CoordinatorLayout coordinatorLayout;
    public CoordinatorLayout contentCoordinator;
    public RelativeLayout sortFilterContainer;
    public LinearLayout viewSelectionLayout;
    public View divider;
    public View bottomDivider;
    public ImageButton viewSelectionButton1;
    public ImageButton viewSelectionButton2;
    public ImageButton viewSelectionButton3;
    public ImageButton viewSelectionButton4;
    public ImageButton viewSelectionButton5;
    public ImageButton viewSelectionButton6;
    public ImageButton viewSelectionButton7;
    public RelativeLayout headerLayout;
    public RecyclerView productsRecyclerView;
    public AppBarLayout appBar;
    public LinearLayout bottomSheetLayout;
    public ImageButton scrollToTopButton;
    public WebView descriptionWebView;
    public TextView errorTextView;

    public String sortingType;
    public ProductListType loadingType;
    public ScreenMode pageType;

    /**
     * Read by the BY_PRODUCTS_IDS, BY_PRODUCTS_IDS_POST_SORTING and BY_PRODUCTS_IDS_WITH_CATEGORY
     * cases in c0, which read its length directly, so those loading types need a non-null array;
     * openCategory sets it to null because it switches to BY_CATEGORY_ID.
     */
    public long[] productIds;
    public boolean forceHideSortFilter;
    public boolean useAlternativeNavigation;

    /**
     * progressIndicator and pagingHelper serve the LOADER_3 style, while loaderContainer and
     * loaderView serve the other loader styles; showLoader and updateLoaderState switch between
     * them.
     */
    public p6.d_2 progressIndicator;
    public LinearLayout loaderContainer;
    public M2.i loaderView;

    public SubCategoryBar subCategoryBar;
    public HeaderViewHolder sortFilterBar;

    /**
     * Set in U and cleared in Z; the rest of the class casts it to MainActivity.
     */
    public ProductListListener mainActivityCallback;
    public CartManager cartManager;
    /**
     * Created in W and handed to the RecyclerView again by every applyPreviewType call.
     */
    public OverviewAdapter productsAdapter;
    public app.placeholder.PlaceholderScreen pagingHelper;
    /**
     * openedItemAdapterPosition and productWasOpened survive recreation through d0 and V; g0 reads
     * productWasOpened to decide whether to call j0.
     */
    public int openedItemAdapterPosition = 0;
    public AtomicBoolean productWasOpened = new AtomicBoolean();
    /**
     * Null means the total is not known yet; d0 stores null as -1 and V turns -1 back into null,
     * so a real total of -1 cannot be kept.
     */
    public Integer totalItemsCount = null;
    public int loadedProductsListSize = 0;
    /**
     * W gives this same list object to the adapter as its items, so any change to it must be
     * followed by a notify call on productsAdapter.
     */
    public ArrayList<Product> loadedProducts = new ArrayList<>();
    /**
     * Offset of the next page, passed to every paged request; openCategory resets it to 0, and c0
     * starts a load only while it is still 0.
     */
    public int productsLoadingOffset = 0;
    /**
     * isProductsLoading, isProductsLoadingFailed and isProductsListFinished guard c0 so returning
     * to the screen does not request the first page again; cancelRequests clears the first two
     * when it stops a list request.
     */
    public boolean isProductsLoading = false;
    public boolean isProductsLoadingFailed = false;
    public boolean isProductsListFinished = false;
    public String toolbarTitle = null;
    public String searchInput;
    public double[] searchPrice = null;
    /**
     * For searchBrandId, searchCategoryId and the selected ids below, -1 means none; c0 sends
     * search ids of 0 or less as null.
     */
    public long searchBrandId = -1L;
    public long searchCategoryId = -1L;
    public long selectedNavDrawerId = -1L;
    public long selectedCategoryId = -1L;
    public long selectedBrandId = -1L;
    public long selectedLookbookId = -1L;
    /**
     * Path of categories down to the current one; V rebuilds it whenever it is empty or its entry
     * from e_2.k(1, ...) does not have selectedCategoryId as its id.
     */
    public ArrayList<CategoryItem> selectedCategoriesHistory = new ArrayList<>();
    public String loadedBrandName = null;

    /**
     * The dialog and the four objects below are kept so cancelPendingDialogs can close whichever
     * is still showing.
     */
    public g.e_2 dialog;
    public T2.h networkSnackbar;
    public T2.h errorSnackbar;
    public T2.h cartSnackbar;
    public T2.h undoSnackbar;

    /**
     * Every request is stored so cancelRequests can cancel it; the fields are never set back to
     * null, so a finished call is cancelled again harmlessly on the next reset.
     */
    public Z6.d_2 searchFilterCall;
    public Z6.d_2 categoryCall;
    public Z6.d_2 brandCall;
    public Z6.d_2 productsCall;
    public Z6.d_2 addToCartCall;
    public Z6.d_2 lookbookCall;
    public Z6.d_2 searchCall;
    /**
     * Saved and restored with the key isFirebaseAnalyticsViewEventSent and set back to false by
     * openCategory when a new category list starts.
     */
    public boolean analyticsViewSent = false;

    public float listAlpha = 0f;

    /**
     * Opens a picker for the first option the user has not chosen yet, then stops; if that option
     * has no available values nothing is shown, and if every option is already chosen the loop
     * ends without opening anything.
     */
    public static void showOptionPicker(ProductListFragment fragment, Product product,
            ProductVariantInfo details, ArrayList selectedValues) {
        // Options that OptionUtils reports as already chosen are skipped, so only the first
        // remaining option reaches the body below.
        for (Product.ProductAttribute option : details.getOptions()) {
            if (OptionUtils.isOptionSelected(option, selectedValues)) {
                continue;
            }
            Product.ProductAttribute.AttributeValue selectedValue = OptionUtils.getSelectedValue(option, selectedValues);
            // A null selected value is passed on as a null id, so getAvailableValues gets no
            // current choice for this option.
            String selectedValueId = selectedValue == null ? null : selectedValue.getId();
            ArrayList availableValues = OptionUtils.getAvailableValues(option, selectedValueId, details.getVariants());
            if (!availableValues.isEmpty()) {
                // Works on a copy so removing the current choice does not change the caller's
                // selectedValues, which the picker listener still receives unchanged.
                ArrayList otherValues = new ArrayList<>(selectedValues);
                otherValues.remove(selectedValueId);
                // Marks which values still lead to a variant, using the variants that match every
                // other choice.
                OptionUtils.markAvailability(otherValues, availableValues, details.getVariants(),
                        OptionUtils.findMatchingVariants(details.getVariants(), otherValues), 2, false);
                // The picker listener gets the fragment, the selection so far and the product, so
                // choosing a value can continue from where this method stopped.
                OptionPickerFragment picker = OptionPickerFragment.newInstance(option.getName(), availableValues, false);
                picker.listener = new OptionPickListener(fragment, selectedValues, selectedValueId, details, product, picker);
                m0.L_2 fragmentManager = fragment.F();
                m0.a_2 transaction = new m0.a_2(fragmentManager);
                // Adds the picker through m0.a_2 with its class simple name as the tag and commits
                // the transaction with e(true).
                transaction.f(0, picker, OptionPickerFragment.class.getSimpleName(), 1);
                transaction.e(true);
            }
            // Reached after the first option that is not chosen yet, whether or not a picker was
            // opened, so at most one picker is shown per call.
            break;
        }
    }

    /**
     * Adds the product to the cart as the variant that matches selectedValues, merging with an
     * existing cart line for the same product, variant and values.
     */
    public static void addToCartWithOptions(ProductListFragment fragment, Product product,
            ProductVariantInfo details, ArrayList selectedValues) {
        Product.ProductVariant variant = OptionUtils.findVariant(details.getVariants(), selectedValues);
        // Without a matching variant the cart line is keyed by an empty variant id and uses a tax
        // rate of 0.0.
        String variantId = variant == null ? "" : variant.getId();
        double taxRate = variant == null ? 0.0 : variant.getTaxRate();
        // Limit the quantity to the stock when backorders are not allowed
        if (variant != null && !variant.isBackorder() && variant.getInStock() < product.getQuantity()) {
            product.setQuantity(variant.getInStock());
        }
        // A cart line already present gets the sum of both quantities: with 2 in the cart and 3
        // requested the line is updated to 5.
        CartItem cartItem = fragment.cartManager.getItem(product.getId(), variantId, selectedValues);
        if (cartItem != null) {
            fragment.cartManager.updateQuantity(product.getId(), variantId, selectedValues,
                    product.getQuantity() + cartItem.getQuantity(), true);
        } else {
            // New lines carry the display names of the chosen values and the variant tax rate
            // along with the quantity.
            fragment.cartManager.addProductWithOptions(product, details, variantId, selectedValues,
                    OptionUtils.getSelectedValueNames(details.getOptions(), selectedValues), taxRate,
                    product.getQuantity());
        }
        // Both the fragment header and the activity top bar receive the new counts so their badges
        // agree.
        fragment.toolbarHeader.setBadgeCounts(fragment.cartManager.getItemsCount(), fragment.cartManager.getTotalQuantity());
        ((MainActivity) fragment.mainActivityCallback).updateTopBarData(
                fragment.cartManager.getItemsCount(), fragment.cartManager.getTotalQuantity());
        // The object from DialogBuilder is stored in cartSnackbar before g() is called, so
        // cancelPendingDialogs can still reach it later.
        T2.h snackbar = DialogBuilder.make(fragment.coordinatorLayout, Strings.get(2131886743), -1);
        snackbar.f(Strings.get(2131886747), new BottomSheetClickListener(fragment, 2));
        fragment.cartSnackbar = snackbar;
        snackbar.g();
    }

    /**
     * Undoes showLoader for the configured loader style: LOADER_3 stops its indicator and
     * placeholder and restores the app bar, LOADER_1 only shows the list again, and other styles
     * hide loaderView if it is visible.
     */
    public static void updateLoaderState(ProductListFragment fragment) {
        if (AnalyticsTracker.getSettings().getOverviewPage().getLoaderStyle() ==
                LoaderStyleEnum.LOADER_3) {
            // Each animation is stopped only when it reports running, so calling this method twice
            // does nothing extra.
            if (fragment.progressIndicator.p)
                fragment.progressIndicator.b();
            if (fragment.pagingHelper.isRunning())
                fragment.pagingHelper.stop();
            fragment.appBar.setVisibility(View.VISIBLE);

            // The category whose content may fill the bottom sheet: searchCategoryId for a search,
            // selectedCategoryId for category lists, and 0 for every other loading type.
            long categoryId = 0;
            if (fragment.loadingType == ProductListType.BY_SEARCH_INPUT) {
                categoryId = fragment.searchCategoryId;
            }
            if (fragment.loadingType == ProductListType.BY_CATEGORY_ID
                    || fragment.loadingType == ProductListType.BY_PRODUCTS_IDS_WITH_CATEGORY) {
                categoryId = fragment.selectedCategoryId;
            }

            // The bottom sheet is only for pages tied to a category; brand, lookbook and plain id
            // lists always hide it.
            if (AnalyticsTracker.getSettings().getOverviewPage().isShowContent()
                    && (fragment.loadingType == ProductListType.BY_SEARCH_INPUT
                    || fragment.loadingType == ProductListType.BY_CATEGORY_ID
                    || fragment.loadingType == ProductListType.BY_PRODUCTS_IDS_WITH_CATEGORY)) {
                CategoryItem categoryItem = CategoryUtils.findCategory(
                        categoryId, AnalyticsTracker.getCategories());
                // Content made only of whitespace counts as empty, so a value like "   " hides the
                // sheet.
                if (categoryItem != null
                        && categoryItem.getContent() != null
                        && !categoryItem.getContent().trim().isEmpty()) {
                    BottomSheetBehavior.from(fragment.bottomSheetLayout).setState(4);
                    fragment.bottomSheetLayout.setVisibility(View.VISIBLE);
                } else {
                    fragment.bottomSheetLayout.setVisibility(View.GONE);
                }
            } else {
                fragment.bottomSheetLayout.setVisibility(View.GONE);
            }
        } else {
            if (AnalyticsTracker.getSettings().getOverviewPage().getLoaderStyle() == LoaderStyleEnum.LOADER_1) {
                fragment.productsRecyclerView.setVisibility(View.VISIBLE);
            } else {
                // Only a visible loaderView is hidden, and only then is the list shown again.
                if (fragment.loaderView != null) {
                    if (fragment.loaderView.getVisibility() != View.GONE) {
                        fragment.loaderView.setVisibility(View.GONE);
                        fragment.productsRecyclerView.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * Lookbook failures show the errors in a dialog instead of errorTextView, hide the list and
     * offer a retry snackbar that kept the context and lookbook id.
     */
    public static void onLookbookLoadFailed(ProductListFragment fragment, Context context, long id, String[] errors) {
        fragment.isProductsLoadingFailed = true;
        // Error texts are joined with a comma and a newline, so {"Not found", "Try later"} shows
        // "Not found,\nTry later"; a null array shows the default string.
        DialogFactory.create(context, errors == null ? Strings.get(2131886288) : TextUtils.join(",\n", errors)).show();
        fragment.productsRecyclerView.setVisibility(View.GONE);
        T2.h snackbar = DialogBuilder.make(fragment.coordinatorLayout, Strings.get(2131886748), -2);
        snackbar.f(Strings.get(2131886749), new AddressIdClickListener(fragment, context, id, 0));
        fragment.errorSnackbar = snackbar;
        snackbar.g();
    }

    /**
     * Marks the load as failed, replaces the list with the error text and shows a retry snackbar
     * whose listener receives the same category id, offset and sorting, so the retry can ask for
     * the page that failed.
     */
    public static void onCategoryProductsLoadFailed(ProductListFragment fragment, Context context, long id,
            int offset, String sorting, String[] errors) {
        fragment.isProductsLoadingFailed = true;
        fragment.errorTextView.setText(errors == null ? Strings.get(2131886288) : TextUtils.join(",\n", errors));
        fragment.productsRecyclerView.setVisibility(View.GONE);
        fragment.errorTextView.setVisibility(View.VISIBLE);
        T2.h snackbar = DialogBuilder.make(fragment.coordinatorLayout, Strings.get(2131886748), -2);
        snackbar.f(Strings.get(2131886749), new ItemActionClickListener(fragment, context, id, offset, sorting, 2));
        fragment.errorSnackbar = snackbar;
        snackbar.g();
    }

    /**
     * Same flow as the category case, but the retry listener is built with a trailing 3 instead of
     * 2 and the brand id.
     */
    public static void onBrandProductsLoadFailed(ProductListFragment fragment, Context context, long id,
            int offset, String sorting, String[] errors) {
        fragment.isProductsLoadingFailed = true;
        fragment.errorTextView.setText(errors == null ? Strings.get(2131886288) : TextUtils.join(",\n", errors));
        fragment.productsRecyclerView.setVisibility(View.GONE);
        fragment.errorTextView.setVisibility(View.VISIBLE);
        T2.h snackbar = DialogBuilder.make(fragment.coordinatorLayout, Strings.get(2131886748), -2);
        snackbar.f(Strings.get(2131886749), new ItemActionClickListener(fragment, context, id, offset, sorting, 3));
        fragment.errorSnackbar = snackbar;
        snackbar.g();
    }

    /**
     * Same flow for id lists; the retry listener keeps the ids, offset, sorting, category id and
     * the post-sorting flag of the failed request.
     */
    public static void onProductsByIdsLoadFailed(ProductListFragment fragment, Context context, long[] productIds,
            int offset, String sortingType, Long categoryId, Boolean sorted, String[] errors) {
        fragment.isProductsLoadingFailed = true;
        fragment.errorTextView.setText(errors == null ? Strings.get(2131886288) : TextUtils.join(",\n", errors));
        fragment.productsRecyclerView.setVisibility(View.GONE);
        fragment.errorTextView.setVisibility(View.VISIBLE);
        T2.h snackbar = DialogBuilder.make(fragment.coordinatorLayout, Strings.get(2131886748), -2);
        snackbar.f(Strings.get(2131886749), new FilterClickListener2(
                fragment, context, productIds, offset, sortingType, categoryId, sorted, 0));
        fragment.errorSnackbar = snackbar;
        snackbar.g();
    }

    /**
     * Same flow for searches; the retry listener keeps the input, brand, category, price range,
     * offset and sorting of the failed request.
     */
    public static void onSearchLoadFailed(ProductListFragment fragment, Context context, String input, Long brandId,
            Long categoryId, Double[] priceFilter, int offset, String sorting, String[] errors) {
        fragment.isProductsLoadingFailed = true;
        fragment.errorTextView.setText(errors == null ? Strings.get(2131886288) : TextUtils.join(",\n", errors));
        fragment.productsRecyclerView.setVisibility(View.GONE);
        fragment.errorTextView.setVisibility(View.VISIBLE);
        T2.h snackbar = DialogBuilder.make(fragment.coordinatorLayout, Strings.get(2131886748), -2);
        snackbar.f(Strings.get(2131886749), new ActionClickListener2(
                fragment, context, input, brandId, categoryId, priceFilter, offset, sorting, 0));
        fragment.errorSnackbar = snackbar;
        snackbar.g();
    }

    /**
     * Writes the title to both the top bar and the sort-filter bar when they exist; a null or
     * blank title clears both instead.
     */
    public final void updateSearchTitle(String title) {
        // A title of only spaces is treated as missing, so "  " clears the title rather than
        // showing blanks.
        if (title != null && !title.trim().isEmpty()) {
            if (toolbarHeader != null) {
                toolbarHeader.setTitle(title);
            }
            if (sortFilterBar != null) {
                if (sortFilterBar.titleView != null) {
                    sortFilterBar.titleView.setText(title);
                    sortFilterBar.titleView.setVisibility(View.VISIBLE);
                }
            }
        } else {
            if (toolbarHeader != null) {
                toolbarHeader.setTitle(null);
            }
            if (sortFilterBar != null) {
                if (sortFilterBar.titleView != null) {
                    // INVISIBLE rather than GONE keeps the space of the title view, so the
                    // sort-filter bar layout does not shift when the title disappears.
                    sortFilterBar.titleView.setText("");
                    sortFilterBar.titleView.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * Shows the item count only when one is known and the overview settings allow it; otherwise
     * null is passed so both bars clear any earlier count.
     */
    public final void updateItemCount(Integer count) {
        if (count != null
                && AnalyticsTracker.getSettings().getOverviewPage().isShowNumberOfItems()) {
            if (toolbarHeader != null)
                toolbarHeader.setItemCount(count);
            if (sortFilterBar != null)
                sortFilterBar.updateCount(count);
        } else {
            if (toolbarHeader != null)
                toolbarHeader.setItemCount(null);
            if (sortFilterBar != null)
                sortFilterBar.updateCount(null);
        }
    }

    /**
     * Requires the object from E() to implement ProductListListener; if it does not, the cast
     * failure is sent to Crashlytics and rethrown with a message naming the missing interface.
     */
    @Override
    public final void U(Context context) {
        super.U(context);
        try {
            mainActivityCallback = (ProductListListener) E();
        } catch (ClassCastException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            throw new ClassCastException(E().toString()
                    + " must implement " + ProductListListener.class.getSimpleName());
        }
    }

    /**
     * Restores every field written by d0 when a saved bundle is present; otherwise reads the
     * launch arguments from the bundle in q and throws when there are none.
     */
    @Override
    public final void V(Bundle savedInstanceState) {
        super.V(savedInstanceState);

        if (savedInstanceState != null) {
            openedItemAdapterPosition = savedInstanceState.getInt("openedItemAdapterPosition");
            productWasOpened = new AtomicBoolean(savedInstanceState.getBoolean("isProductWasOpened"));
            transitionStarted = new AtomicBoolean(savedInstanceState.getBoolean("postponedEnterTransitionStarted"));
            // -1 is the marker d0 writes for an unknown total, so it becomes null again here.
            totalItemsCount = savedInstanceState.getInt("totalItemsCount") == -1 ? null : Integer.valueOf(savedInstanceState.getInt("totalItemsCount"));
            loadedProductsListSize = savedInstanceState.getInt("loadedProductsListSize");
            // Only a key is stored in the bundle; the list itself is read back from
            // PreferenceStore under that key.
            loadedProducts = PreferenceStore.restoreList(
                    savedInstanceState.getString("loadedProducts-uuid"), Product.CREATOR, true, null);
            productsLoadingOffset = savedInstanceState.getInt("productsLoadingOffset");
            isProductsLoading = savedInstanceState.getBoolean("isProductsLoading");
            isProductsLoadingFailed = savedInstanceState.getBoolean("isProductsLoadingFailed");
            isProductsListFinished = savedInstanceState.getBoolean("isProductsListFinished");
            // The keys here must match the keys used in d0, which differ from some argument keys
            // (toolbarTitleString versus toolbarTitle, and a -uuid suffix versus Uuid for the
            // category history).
            previewType = (OverviewRowType) savedInstanceState.getSerializable("productsPreviewType");
            sortingType = savedInstanceState.getString("productsSortingType");
            loadingType = (ProductListType) savedInstanceState.getSerializable("productsLoadingType");
            pageType = (ScreenMode) savedInstanceState.getSerializable("pageType");
            toolbarTitle = savedInstanceState.getString("toolbarTitleString");
            searchInput = savedInstanceState.getString("searchInput");
            searchPrice = savedInstanceState.getDoubleArray("searchPrice");
            searchBrandId = savedInstanceState.getLong("searchBrandId");
            searchCategoryId = savedInstanceState.getLong("searchCategoryId");
            selectedNavDrawerId = savedInstanceState.getLong("selectedNavDrawerId");
            selectedCategoryId = savedInstanceState.getLong("selectedCategoryId");
            selectedBrandId = savedInstanceState.getLong("selectedBrandId");
            selectedLookbookId = savedInstanceState.getLong("selectedLookbookId");
            selectedCategoriesHistory = PreferenceStore.restoreList(
                            savedInstanceState.getString("selectedCategoriesIdsHistory-uuid"), CategoryItem.CREATOR, true, null);
            loadedBrandName = savedInstanceState.getString("loadedBrandName");
            productIds = savedInstanceState.getLongArray("productsIds");
            forceHideSortFilter = savedInstanceState.getBoolean("forceHideSortFilter");
            useAlternativeNavigation = savedInstanceState.getBoolean("useAlternativeNavigation");
            analyticsViewSent = savedInstanceState.getBoolean("isFirebaseAnalyticsViewEventSent");

        } else {
            // Ids missing from the arguments default to -1, the value the rest of the class treats
            // as none.
            Bundle arguments = this.q;
            if (arguments != null) {
                previewType = (OverviewRowType) arguments.getSerializable("productsPreviewType");
                sortingType = arguments.getString("productsSortingType");
                loadingType = (ProductListType) arguments.getSerializable("productsLoadingType");
                pageType = (ScreenMode) arguments.getSerializable("pageType");
                toolbarTitle = arguments.getString("toolbarTitle");
                searchInput = arguments.getString("searchInput");
                searchPrice = arguments.getDoubleArray("searchPrice");
                searchBrandId = arguments.getLong("searchBrandId", -1);
                searchCategoryId = arguments.getLong("searchCategoryId", -1);
                selectedNavDrawerId = arguments.getLong("selectedNavDrawerId", -1);
                selectedCategoryId = arguments.getLong("selectedCategoryId", -1);

                // A history passed in by the caller is used when its entry from e_2.k(1, ...)
                // matches the selected category; otherwise the path is rebuilt from the category
                // tree.
                selectedCategoriesHistory = PreferenceStore.restoreList(
                                arguments.getString("selectedCategoriesIdsHistoryUuid"), CategoryItem.CREATOR, true, null);
                // No stored history: the path is built from CategoryUtils.getCategoryPath for
                // selectedCategoryId.
                if (selectedCategoriesHistory == null) {
                    selectedCategoriesHistory = new ArrayList<>(
                            CategoryUtils.getCategoryPath(selectedCategoryId, AnalyticsTracker.getCategories()));
                } else {
                    // Clearing and refilling keeps the same list object instead of assigning a new
                    // one.
                    if (selectedCategoriesHistory.isEmpty()
                            || ((CategoryItem) androidx.datastore.preferences.protobuf.e_2.k(1, selectedCategoriesHistory)).getId()
                            != selectedCategoryId) {
                        selectedCategoriesHistory.clear();
                        selectedCategoriesHistory.addAll(new ArrayList(
                                CategoryUtils.getCategoryPath(selectedCategoryId, AnalyticsTracker.getCategories())));
                    }
                }

                selectedBrandId = arguments.getLong("selectedBrandId", -1);
                selectedLookbookId = arguments.getLong("selectedLookbookId", -1);
                productIds = arguments.getLongArray("productsIds");
                forceHideSortFilter = arguments.getBoolean("forceHideSortFilter", false);
                useAlternativeNavigation = arguments.getBoolean("useAlternativeNavigation", false);
            } else {
                // Without arguments there is no loading type or source to show, so creation stops
                // here.
                throw new IllegalArgumentException("getArguments() == null");
            }
        }
    }

    /**
     * Builds the view: it syncs the activity with this list's state, inflates the layout, creates
     * the header, sub-category and sort-filter bars, lays out the view-selection buttons, prepares
     * the adapter and wires all listeners before returning the root view.
     */
    @Override
    public final View W(LayoutInflater inflater, ViewGroup container) {
        MainActivity activity = (MainActivity) mainActivityCallback;
        boolean showMenu;
        // The menu entry is enabled whenever the overview top bar has a custom layout; otherwise
        // only when the bottom bar config exists and contains a MENU destination.
        if (!TopBarHolder.hasCustomLayout(AnalyticsTracker.getSettings().getNavigation().getTopBarOverviewPage())) {
            BottomNavigationBinder topBarConfig = activity.topBarConfig;
            if (topBarConfig == null || !topBarConfig.containsDestination(nl.garlatro.app.model.gson.startup.TabBarItem.TabDestination.MENU)) {
                showMenu = false;
            } else {
                showMenu = true;
            }
        } else {
            showMenu = true;
        }
        activity.setMenuEnabled(showMenu);
        activity.setTopBarVisible(true);
        // These values are mirrored into the activity so that the activity works from the same
        // category, brand, search and sorting as this list.
        activity.selectedCategoryId = selectedCategoryId;
        activity.selectedBrandId = selectedBrandId;
        activity.selectedCategoriesHistory = selectedCategoriesHistory;
        activity.loadedBrandName = loadedBrandName;
        activity.searchInput = searchInput;
        activity.searchPrice = searchPrice;
        activity.searchBrandId = searchBrandId;
        activity.searchCategoryId = searchCategoryId;
        activity.selectedSortingType = sortingType;
        activity.productsSortingType = sortingType;
        activity.productsLoadingType = loadingType;
        activity.useAlternativeNavigation = useAlternativeNavigation;
        // The drawer gets a copy of the activity's navigation stack; when the drawer is not hidden
        // and the stack is not empty, its menu list shows the entries on top of that stack.
        Stack navigationStack = activity.navigationStack;
        if (navigationStack != null) {
            NavigationDrawer drawer = activity.navigationDrawer;
            drawer.menuStack = NavigationDrawer.copyStack(navigationStack);
            if (!NavigationDrawer.isHidden()) {
                AbstractCollection menuStack = drawer.menuStack;
                if (menuStack != null && !menuStack.isEmpty()) {
                    ((MenuAdapter) drawer.getMenuList(true).getAdapter()).setItems(
                            (List) drawer.menuStack.peek(), drawer.selectedItemId, drawer.selectedSubItemId);
                }
            }
        }
        // Selects bottom tab 2, then the drawer entry saved for this list, and clears any sub-menu
        // selection.
        activity.selectBottomTab(2);
        activity.setSelectedMenu(selectedNavDrawerId, null);
        activity.setSelectedSubMenuItem(null);

        View rootView = inflater.inflate(2131558487, container, false);
        transitionStarted = new AtomicBoolean();

        Context context = inflater.getContext();
        // A CartManager is created on every view build; its counts seed the header badges below.
        cartManager = new CartManager(context);

        HeaderState headerState = new HeaderState();
        headerState.headerContainer = (ViewGroup) rootView.findViewById(2131362925);
        headerState.style = AnalyticsTracker.getSettings().getNavigation().getTopBarOverviewPage();
        // The cart item count and total quantity are passed in the fields named marginTop and
        // marginBottom.
        headerState.columnCount = 5;
        headerState.marginTop = cartManager.getItemsCount();
        headerState.marginBottom = cartManager.getTotalQuantity();
        headerState.actionListener = this;
        headerState.longPressCallback = new ShareLinkListener(this);
        toolbarHeader = new TopBarHolder(headerState);

        HeaderStyles headerStyles = AnalyticsTracker.getSettings().getHeaderStyles();
        // The page header is attached only when both the overview header style and the appearance
        // header item are present.
        if ((headerStyles.getOverview() != null
                && AnalyticsTracker.getAppearance().getHeaderStyleOverviewPageHeader() != null ?
                headerStyles.getOverview().getPageHeader() : null) != null) {
            NavItemState navHeaderState = new NavItemState();
            navHeaderState.container = (ViewGroup) rootView.findViewById(2131362582);
            HeaderStyles headerStylesNav = AnalyticsTracker.getSettings().getHeaderStyles();
            navHeaderState.style = headerStylesNav.getOverview() != null
                    && AnalyticsTracker.getAppearance().getHeaderStyleOverviewPageHeader() != null ?
                    headerStylesNav.getOverview().getPageHeader() : null;
            navHeaderState.position = 2;
            navHeaderState.callback = new StartupResultHandler(this);
            navHeaderState.item = AnalyticsTracker.getAppearance().getHeaderStyleOverviewPageHeader();

            navHeaderState.attach();
        }

        // With SEARCH_1 no sub-category bar is created and subCategoryBar stays null; the later
        // uses are under SEARCH_10_OVERVIEW checks, which cannot be SEARCH_1.
        if (AppSettings.getSearchType() != SearchScreenType.SEARCH_1) {
            FieldBuilderArgs subCategoryState = new FieldBuilderArgs();
            subCategoryState.container = (ViewGroup) rootView.findViewById(2131361908);
            subCategoryState.fieldType = AppSettings.getSearchType();
            subCategoryState.count = 2;
            subCategoryState.fields = new ShareLinkListener(this);
            subCategoryState.defaults = new ShareLinkListener(this);
            subCategoryState.valueList = new ShareLinkListener(this);
            subCategoryState.errorList = new ShareLinkListener(this);

            subCategoryBar = new SubCategoryBar(subCategoryState);

            // Lookbooks never show sub-categories; under SEARCH_10_OVERVIEW the bar is shown only
            // for category lists whose history has a level with sub categories.
            if (loadingType == ProductListType.BY_LOOKBOOK_ID) {
                subCategoryBar.container.setVisibility(View.GONE);
            } else if (AppSettings.getSearchType() ==
                    SearchScreenType.SEARCH_10_OVERVIEW) {
                if (!selectedCategoriesHistory.isEmpty()
                        && (loadingType == ProductListType.BY_CATEGORY_ID
                        || loadingType == ProductListType.BY_PRODUCTS_IDS_WITH_CATEGORY)) {
                    // The deepest level in the history that has sub categories supplies the chips,
                    // with selectedCategoryId marked as the current one.
                    ArrayList subs = getSubCategories2();
                    if (subs != null) {
                        subCategoryBar.setCategories(selectedCategoryId, subs);
                        subCategoryBar.container.setVisibility(View.VISIBLE);
                    } else {
                        subCategoryBar.container.setVisibility(View.GONE);
                    }
                } else {
                    subCategoryBar.container.setVisibility(View.GONE);
                }
            }
        }

        SortFilterType sortFilterType = AppSettings.getSortFilterType();
        // SORTFILTER_1 means no sort-filter bar, so sortFilterBar stays null and the title and
        // count updates skip it.
        if (sortFilterType != SortFilterType.SORTFILTER_1) {
            HeaderParams sortFilterState = new HeaderParams();
            sortFilterState.headerContainer = (ViewGroup) rootView.findViewById(2131361909);
            sortFilterState.otherContainer = (ViewGroup) rootView.findViewById(2131361910);
            sortFilterState.type = AppSettings.getSortFilterType();
            sortFilterState.host = new SortNavigator(this);
            sortFilterState.hidden = forceHideSortFilter;
            sortFilterBar = new HeaderViewHolder(sortFilterState);
        }

        // This layout comes from the host's view, so snackbars appear over the whole screen rather
        // than inside the fragment.
        coordinatorLayout = (CoordinatorLayout) E().findViewById(2131362234);
        headerLayout = (RelativeLayout) rootView.findViewById(2131362589);
        contentCoordinator = (CoordinatorLayout) rootView.findViewById(2131362036);
        appBar = (AppBarLayout) rootView.findViewById(2131361907);
        divider = rootView.findViewById(2131362175);
        sortFilterContainer = (RelativeLayout) rootView.findViewById(2131362988);
        viewSelectionLayout = (LinearLayout) rootView.findViewById(2131362986);
        viewSelectionButton1 = (ImageButton) rootView.findViewById(2131362966);
        viewSelectionButton2 = (ImageButton) rootView.findViewById(2131362967);
        viewSelectionButton3 = (ImageButton) rootView.findViewById(2131362968);
        viewSelectionButton4 = (ImageButton) rootView.findViewById(2131362969);
        viewSelectionButton5 = (ImageButton) rootView.findViewById(2131362970);
        viewSelectionButton6 = (ImageButton) rootView.findViewById(2131362971);
        viewSelectionButton7 = (ImageButton) rootView.findViewById(2131362972);
        bottomDivider = rootView.findViewById(2131362987);
        productsRecyclerView = (RecyclerView) rootView.findViewById(2131362643);
        bottomSheetLayout = (LinearLayout) rootView.findViewById(2131362025);
        scrollToTopButton = (ImageButton) rootView.findViewById(2131362876);
        descriptionWebView = (WebView) rootView.findViewById(2131362027);
        errorTextView = (TextView) rootView.findViewById(2131362154);
        loaderContainer = (LinearLayout) rootView.findViewById(2131362649);
        loaderView = (M2.i) rootView.findViewById(2131362648);

        context = inflater.getContext();

        headerLayout.setBackgroundColor(AppSettings.getHeaderColor(context));
        sortFilterContainer.setBackgroundColor(
                AnalyticsTracker.getSettings().getLayout().getViewSelectionColorInt(context));
        // VIEW_1 puts the view-selection buttons at the start, VIEW_2 centres them, and VIEW_3
        // places them before the view with id 2131361910; each option is also centred vertically.
        switch (AnalyticsTracker.getSettings().getOverviewPage().getViewSelection()) {
            case VIEW_1: {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_START, RelativeLayout.TRUE);
                layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
                viewSelectionLayout.setLayoutParams(layoutParams);
                break;
            }
            case VIEW_2: {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
                viewSelectionLayout.setLayoutParams(layoutParams);
                break;
            }
            case VIEW_3: {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.START_OF, 2131361910);
                layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
                viewSelectionLayout.setLayoutParams(layoutParams);
                break;
            }
            default:
                break;
        }

        // The buttons appear only when more than one preview type is configured and the list is
        // not a lookbook; with three types buttons 1 to 3 are shown and 4 to 7 are hidden.
        if (AppSettings.getPreviewTypes().length > 1
                && loadingType != ProductListType.BY_LOOKBOOK_ID) {
            viewSelectionLayout.setVisibility(View.VISIBLE);
            ViewSelectionButtonList buttons = new ViewSelectionButtonList();
            buttons.add(viewSelectionButton1);
            buttons.add(viewSelectionButton2);
            buttons.add(viewSelectionButton3);
            buttons.add(viewSelectionButton4);
            buttons.add(viewSelectionButton5);
            buttons.add(viewSelectionButton6);
            buttons.add(viewSelectionButton7);
            for (int i = 0; i < buttons.size(); i++) {
                if (AppSettings.getPreviewTypes().length > i) {
                    ((ImageView) buttons.get(i)).setVisibility(View.VISIBLE);
                    ImageView button = (ImageView) buttons.get(i);
                    int iconResource;
                    // Preview types of the same family share one icon; a type not listed here gets
                    // -1 as its resource.
                    switch (AppSettings.getPreviewTypes()[i]) {
                        case OVERVIEW_S_ROW_1:
                            iconResource = 2131231789;
                            break;
                        case OVERVIEW_IMAGELEFT_1:
                        case OVERVIEW_IMAGELEFT_2:
                        case OVERVIEW_IMAGELEFT_3:
                        case OVERVIEW_IMAGELEFT_4:
                        case OVERVIEW_IMAGELEFT_5:
                            iconResource = 2131231790;
                            break;
                        case OVERVIEW_1_ROW_1:
                        case OVERVIEW_1_ROW_2:
                            iconResource = 2131231791;
                            break;
                        case OVERVIEW_2_ROW_1:
                        case OVERVIEW_2_ROW_2:
                        case OVERVIEW_2_ROW_3:
                        case OVERVIEW_2_ROW_4:
                        case OVERVIEW_2_ROW_5:
                        case OVERVIEW_2_ROW_6:
                        case OVERVIEW_2_ROW_7:
                        case OVERVIEW_2_ROW_8_DUPLICATE_OF_OVERVIEW_2_ROW_4:
                        case OVERVIEW_2_ROW_9_DUPLICATE_OF_OVERVIEW_2_ROW_7:
                        case OVERVIEW_2_ROW_10:
                        case OVERVIEW_2_ROW_11:
                        case OVERVIEW_2_ROW_13:
                        case OVERVIEW_2_ROW_D1:
                            iconResource = 2131231792;
                            break;
                        case OVERVIEW_3_ROW_1:
                        case OVERVIEW_3_ROW_2:
                            iconResource = 2131231793;
                            break;
                        default:
                            iconResource = -1;
                            break;
                    }
                    button.setImageResource(iconResource);
                } else {
                    ((ImageView) buttons.get(i)).setVisibility(View.GONE);
                }
            }
        } else {
            viewSelectionLayout.setVisibility(View.GONE);
        }

        // Sort-filter visibility has three cases: forced hidden shows only the view-selection part
        // when it is useful; otherwise the container shows when view selection applies or the type
        // is SORTFILTER_5, and is hidden in every other case.
        if (!forceHideSortFilter) {
            if (AppSettings.getPreviewTypes().length > 1
                    && loadingType != ProductListType.BY_LOOKBOOK_ID
                    || AppSettings.getSortFilterType()
                    == SortFilterType.SORTFILTER_5) {
                // The divider is shown only when a sort-filter bar exists, that is, for any type
                // other than SORTFILTER_1.
                divider.setVisibility(AppSettings.getSortFilterType() !=
                        SortFilterType.SORTFILTER_1 ? View.VISIBLE : View.GONE);
                sortFilterContainer.setVisibility(View.VISIBLE);
                // Under SEARCH_10_OVERVIEW without SORTFILTER_5 the sub-category bar loses its
                // bottom padding in both branches.
                if (AppSettings.getSearchType() ==
                        SearchScreenType.SEARCH_10_OVERVIEW
                        && AppSettings.getSortFilterType() !=
                        SortFilterType.SORTFILTER_5) {
                    subCategoryBar.container.setPaddingRelative(
                            subCategoryBar.container.getPaddingLeft(),
                            subCategoryBar.container.getPaddingTop(),
                            subCategoryBar.container.getPaddingRight(),
                            0
                    );
                }
            } else {
                divider.setVisibility(View.GONE);
                sortFilterContainer.setVisibility(View.GONE);
                if (AppSettings.getSearchType() ==
                        SearchScreenType.SEARCH_10_OVERVIEW
                        && AppSettings.getSortFilterType() !=
                        SortFilterType.SORTFILTER_5) {
                    subCategoryBar.container.setPaddingRelative(
                            subCategoryBar.container.getPaddingLeft(),
                            subCategoryBar.container.getPaddingTop(),
                            subCategoryBar.container.getPaddingRight(),
                            0
                    );
                }
            }
        } else {
            divider.setVisibility(View.GONE);
            // With the sort-filter forced hidden, the container still shows when view selection
            // applies (more than one preview type and not a lookbook).
            sortFilterContainer.setVisibility(
                    AppSettings.getPreviewTypes().length > 1
                            && loadingType != ProductListType.BY_LOOKBOOK_ID
                            ? View.VISIBLE : View.GONE);
        }

        context = inflater.getContext();

        // Fills the title and count from the restored state, so a recreated view shows them before
        // any reload.
        updateSearchTitle(toolbarTitle);
        updateItemCount(totalItemsCount);

        errorTextView.setTypeface(FontProvider.getTypeface(FontWeight.REGULAR));

        ItemDecorConfig lineStyle = ItemDecorConfig.DEFAULT_VIEW_LINE;
        divider.setBackgroundColor(lineStyle.color);
        // Both dividers take the height from DEFAULT_VIEW_LINE; the assignment stores it in
        // lineHeight for the bottom divider.
        int lineHeight = divider.getLayoutParams().height = (int) lineStyle.size;
        bottomDivider.setBackgroundColor(lineStyle.color);
        bottomDivider.getLayoutParams().height = lineHeight;

        OverviewAdapter adapter = new OverviewAdapter();
        // stamp -1 matches no product id; updateCartQuantity later sets it to the id of the
        // product being added.
        adapter.stamp = -1L;
        // The adapter shares loadedProducts, so restored products show at once without a new
        // request.
        adapter.items = loadedProducts;
        adapter.rowType = previewType;
        // Only lookbook lists set hasLocalHeader on the adapter.
        adapter.hasLocalHeader = loadingType == ProductListType.BY_LOOKBOOK_ID;
        adapter.pageHelper = this;
        productsAdapter = adapter;
        adapter.setHasStableIds(true);
        // force is true because previewType already equals the value, and without it
        // applyPreviewType would return before attaching the adapter.
        applyPreviewType(previewType, context, true);

        progressIndicator = ViewAnimators.createLoader(contentCoordinator);
        // Created after applyPreviewType, which also builds one, so both match the current preview
        // type.
        pagingHelper = OverviewAdapter.createPlaceholder(previewType, productsRecyclerView);

        productsRecyclerView.addOnScrollListener(new ProductsScrollListener(this, context));

        descriptionWebView.setWebViewClient(DescriptionWebView.createClient(
                context, new ProductsNavigator(this)));

        bottomSheetLayout.setOnClickListener(new BottomSheetClickListener(this, 0));

        BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheetLayout);
        // Registered with the trailing 1 and this fragment; bottomSheetLayout clicks use
        // BottomSheetClickListener with 0.
        RotateOnSlideCallback slideCallback = new RotateOnSlideCallback(1, this);
        // The behavior skips a callback equal to one it already has, so it is never registered
        // twice.
        behavior.addBottomSheetCallback(slideCallback);

        // Each button passes its index 0 to 6, the same order as AppSettings.getPreviewTypes.
        viewSelectionButton1.setOnClickListener(new SortOptionClickListener(this, context, 0));
        viewSelectionButton2.setOnClickListener(new SortOptionClickListener(this, context, 1));
        viewSelectionButton3.setOnClickListener(new SortOptionClickListener(this, context, 2));
        viewSelectionButton4.setOnClickListener(new SortOptionClickListener(this, context, 3));
        viewSelectionButton5.setOnClickListener(new SortOptionClickListener(this, context, 4));
        viewSelectionButton6.setOnClickListener(new SortOptionClickListener(this, context, 5));
        viewSelectionButton7.setOnClickListener(new SortOptionClickListener(this, context, 6));

        ((MainActivity) mainActivityCallback).updateTopBarData(
                cartManager.getItemsCount(), cartManager.getTotalQuantity());

        return rootView;
    }

    /**
     * Walks the category history from the deepest entry up and returns the first non-empty
     * sub-category list, or null when no level has any; with [Shoes (has subs), Sneakers (none)]
     * it returns the list of Shoes.
     */
    public final ArrayList getSubCategories2() {
        for (int i = selectedCategoriesHistory.size() - 1; i >= 0; i--) {
            if (selectedCategoriesHistory.get(i).getSubCategories()
                    != null
                    && !selectedCategoriesHistory.get(i).getSubCategories()
                    .isEmpty()) {
                return selectedCategoriesHistory
                        .get(i).getSubCategories();
            }
        }
        return null;
    }

    /**
     * Switches the list to another row layout, unless the value is unchanged and force is false:
     * it highlights the matching view-selection button, reattaches the adapter, replaces every
     * item decoration and rebuilds the placeholder for the new type.
     */
    public final void applyPreviewType(OverviewRowType value, Context context, boolean force) {
        if (previewType == value && !force) {
            return;
        }
        previewType = value;

        SelectionButtonList buttons = new SelectionButtonList();
        buttons.add(viewSelectionButton1);
        buttons.add(viewSelectionButton2);
        buttons.add(viewSelectionButton3);
        buttons.add(viewSelectionButton4);
        buttons.add(viewSelectionButton5);
        buttons.add(viewSelectionButton6);
        buttons.add(viewSelectionButton7);
        // A button is highlighted when its index maps to the chosen type; every other button loses
        // its background, so exactly one stays marked if the type is configured.
        for (int i = 0; i < buttons.size(); i++) {
            if (AppSettings.getPreviewTypes().length > i
                    && value == AppSettings.getPreviewTypes()[i]) {
                ((ImageView) buttons.get(i)).setBackgroundResource(2131230933);
            } else {
                ((ImageView) buttons.get(i)).setBackgroundResource(0);
            }
        }

        OverviewAdapter adapter = productsAdapter;
        adapter.rowType = previewType;
        // Setting the adapter again makes the list bind rows with the new rowType.
        productsRecyclerView.setAdapter(adapter);
        ItemDecorConfig dividerConfig = null;
        productsRecyclerView.setItemAnimator(null);
        // Every old decoration is removed first so switching layouts several times does not stack
        // dividers.
        while (productsRecyclerView.getItemDecorationCount() > 0) {
            productsRecyclerView.removeItemDecorationAt(0);
        }
        switch (value) {
            case OVERVIEW_IMAGELEFT_1:
            case OVERVIEW_IMAGELEFT_2:
            case OVERVIEW_IMAGELEFT_3:
            case OVERVIEW_IMAGELEFT_4:
            case OVERVIEW_IMAGELEFT_5:
            case OVERVIEW_1_ROW_1:
            case OVERVIEW_1_ROW_2: {
                app.helpers.CrashReporter.configure(1, productsRecyclerView);

                switch (previewType) {
                    case OVERVIEW_IMAGELEFT_1:
                    case OVERVIEW_IMAGELEFT_2:
                    case OVERVIEW_IMAGELEFT_3:
                    case OVERVIEW_IMAGELEFT_4:
                    case OVERVIEW_IMAGELEFT_5:
                    case OVERVIEW_1_ROW_1:
                    case OVERVIEW_1_ROW_2:
                    case OVERVIEW_2_ROW_3:
                    case OVERVIEW_2_ROW_4:
                    case OVERVIEW_2_ROW_6:
                    case OVERVIEW_2_ROW_7:
                    case OVERVIEW_2_ROW_8_DUPLICATE_OF_OVERVIEW_2_ROW_4:
                    case OVERVIEW_2_ROW_9_DUPLICATE_OF_OVERVIEW_2_ROW_7:
                    case OVERVIEW_2_ROW_10:
                    case OVERVIEW_2_ROW_11:
                    case OVERVIEW_2_ROW_13:
                    case OVERVIEW_2_ROW_D1:
                        dividerConfig = ItemDecorConfig.DEFAULT;
                        break;
                    case OVERVIEW_S_ROW_1:
                    case OVERVIEW_2_ROW_1:
                    case OVERVIEW_2_ROW_2:
                    case OVERVIEW_2_ROW_5:
                    case OVERVIEW_3_ROW_1:
                    case OVERVIEW_3_ROW_2:
                        dividerConfig = ItemDecorConfig.DIVIDER_1;
                        break;
                    default:
                        break;
                }

                if (dividerConfig != null) {
                    productsRecyclerView.addItemDecoration(
                            new ItemDecoration(context,
                                    dividerConfig.color, dividerConfig.size, dividerConfig.size));
                }
                break;
            }
            case OVERVIEW_S_ROW_1:
            case OVERVIEW_2_ROW_1:
            case OVERVIEW_2_ROW_2:
            case OVERVIEW_2_ROW_3:
            case OVERVIEW_2_ROW_4:
            case OVERVIEW_2_ROW_5:
            case OVERVIEW_2_ROW_6:
            case OVERVIEW_2_ROW_7:
            case OVERVIEW_2_ROW_8_DUPLICATE_OF_OVERVIEW_2_ROW_4:
            case OVERVIEW_2_ROW_9_DUPLICATE_OF_OVERVIEW_2_ROW_7:
            case OVERVIEW_2_ROW_10:
            case OVERVIEW_2_ROW_11:
            case OVERVIEW_2_ROW_13:
            case OVERVIEW_2_ROW_D1:
            case OVERVIEW_3_ROW_1:
            case OVERVIEW_3_ROW_2: {

                // The grid column count comes from previewType.spanCount, and ItemSpanSizeLookup
                // decides how many columns each item spans.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(context, previewType.spanCount());
                gridLayoutManager.setSpanSizeLookup(new ItemSpanSizeLookup(this));
                productsRecyclerView.setLayoutManager(gridLayoutManager);

                // Layout families pick their divider: for example OVERVIEW_2_ROW_3 gets DEFAULT
                // and OVERVIEW_2_ROW_1 gets DIVIDER_1; the same colour and size are used for both
                // spacing arguments.
                switch (previewType) {
                    case OVERVIEW_IMAGELEFT_1:
                    case OVERVIEW_IMAGELEFT_2:
                    case OVERVIEW_IMAGELEFT_3:
                    case OVERVIEW_IMAGELEFT_4:
                    case OVERVIEW_IMAGELEFT_5:
                    case OVERVIEW_1_ROW_1:
                    case OVERVIEW_1_ROW_2:
                    case OVERVIEW_2_ROW_3:
                    case OVERVIEW_2_ROW_4:
                    case OVERVIEW_2_ROW_6:
                    case OVERVIEW_2_ROW_7:
                    case OVERVIEW_2_ROW_8_DUPLICATE_OF_OVERVIEW_2_ROW_4:
                    case OVERVIEW_2_ROW_9_DUPLICATE_OF_OVERVIEW_2_ROW_7:
                    case OVERVIEW_2_ROW_10:
                    case OVERVIEW_2_ROW_11:
                    case OVERVIEW_2_ROW_13:
                    case OVERVIEW_2_ROW_D1:
                        dividerConfig = ItemDecorConfig.DEFAULT;
                        break;
                    case OVERVIEW_S_ROW_1:
                    case OVERVIEW_2_ROW_1:
                    case OVERVIEW_2_ROW_2:
                    case OVERVIEW_2_ROW_5:
                    case OVERVIEW_3_ROW_1:
                    case OVERVIEW_3_ROW_2:
                        dividerConfig = ItemDecorConfig.DIVIDER_1;
                        break;
                    default:
                        break;
                }

                if (dividerConfig != null) {
                    productsRecyclerView.addItemDecoration(new ItemDecoration(
                            context, dividerConfig.color, dividerConfig.size, dividerConfig.size));
                }

                break;
            }
            default:
                break;
        }
        // The placeholder depends on the row type, so it is rebuilt after every switch.
        pagingHelper = OverviewAdapter.createPlaceholder(previewType, productsRecyclerView);
    }

    /**
     * Goes one level up in the category history and opens that category; onEdit calls it only
     * while the history holds more than one entry.
     */
    public final void navigateUpCategory() {
        if (!selectedCategoriesHistory.isEmpty()) {
            // Drop entries until a level with sub categories is reached
            do {
            } while (selectedCategoriesHistory.remove(selectedCategoriesHistory.size() - 1).getSubCategories() == null
                    && selectedCategoriesHistory.size() > 1
                    && ((CategoryItem) androidx.datastore.preferences.protobuf.e_2.k(1, selectedCategoriesHistory))
                    .getSubCategories() == null);

            ((MainActivity) mainActivityCallback).selectedCategoriesHistory = selectedCategoriesHistory;
            // The new history is copied to the activity before the category is opened, so both
            // work from the same path.
            openCategory(((CategoryItem) androidx.datastore.preferences.protobuf.e_2.k(1, selectedCategoriesHistory)).getId());

            // After going up, the sub-category bar shows the deepest remaining list with sub
            // categories, or is hidden if none is left.
            ArrayList subs = getSubCategories2();
            if (subs != null) {
                subCategoryBar.setCategories(
                        ((CategoryItem) androidx.datastore.preferences.protobuf.e_2.k(1, selectedCategoriesHistory)).getId(),
                        subs);
            } else {
                subCategoryBar.container.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Replaces the current list with the first page of another category: pending snackbars and
     * requests are stopped, all paging state is reset, and then the new load starts.
     */
    public final void openCategory(long id) {
        // Requests are cancelled before the list is cleared, so no earlier request is still
        // running when the new list starts.
        cancelPendingDialogs();
        cancelRequests();

        AnalyticsTracker.reset();

        totalItemsCount = null;
        loadedProductsListSize = 0;
        loadedProducts.clear();
        // The adapter shares loadedProducts, so it must be told the list is now empty before any
        // new page arrives.
        productsAdapter.notifyDataSetChanged();
        productsLoadingOffset = 0;
        isProductsLoading = false;
        isProductsLoadingFailed = false;
        isProductsListFinished = false;
        toolbarTitle = null;
        productIds = null;
        analyticsViewSent = false;

        loadingType = ProductListType.BY_CATEGORY_ID;
        selectedCategoryId = id;

        // Title and count are cleared because the new category's values come with its own
        // response.
        updateSearchTitle(null);
        updateItemCount(totalItemsCount);

        // Starts at offset 0 with the current sortingType, so the sorting the user chose is kept
        // across categories.
        loadCategoryProducts(G(), selectedCategoryId,
                productsLoadingOffset, sortingType);

        MainActivity activity = (MainActivity) mainActivityCallback;
        activity.selectedCategoryId = selectedCategoryId;
        activity.loadingType = loadingType;
    }

    /**
     * Looks a product up by a scanned code; offline it only shows a retry snackbar whose listener
     * keeps the code, and online it shows loaderView and sends the request with a ResultHandler.
     */
    public final void runSearchRequest(String eanCode) {
        if (!ApptonizeApplication.connectivity.isConnected()) {
            networkSnackbar = DialogBuilder.make(coordinatorLayout,
                    Strings.get(2131886746), -2);
            networkSnackbar.f(Strings.get(2131886749),
                    new ActionClickListener(this, 13, eanCode));
            networkSnackbar.g();
            return;
        }
        // The loader is shown only when it is not already visible.
        if (loaderView != null) {
            if (loaderView.getVisibility() != View.VISIBLE) {
                loaderContainer.setVisibility(View.VISIBLE);
                loaderView.setVisibility(View.VISIBLE);
            }
        }

        searchCall = HttpClient.create(0, false).searchByCode(eanCode);
        searchCall.q(new ResultHandler(this, eanCode, 7));
    }

    /**
     * Loads a lookbook by id, showing the full loader first; offline it shows a retry snackbar
     * that keeps the context and id.
     */
    public final void loadLookbook(Context context, long id) {
        if (ApptonizeApplication.connectivity.isConnected()) {
            isProductsLoading = true;
            isProductsLoadingFailed = false;
            showLoader();
            lookbookCall = HttpClient.create(0, false).getLookbook(id);
            lookbookCall.q(new RawEventTask(this, context, id, 1));

        } else {
            networkSnackbar = DialogBuilder.make(coordinatorLayout,
                    Strings.get(2131886746), -2);
            networkSnackbar.f(Strings.get(2131886749),
                    new AddressIdClickListener(this, context, id, 1));
            networkSnackbar.g();
        }
    }

    /**
     * Requests one page of 100 brand products starting at offset; offline it shows a retry
     * snackbar with the same arguments instead.
     */
    public final void loadBrandProducts(Context context, long brandId, int offset, String sorting) {
        if (ApptonizeApplication.connectivity.isConnected()) {
            isProductsLoading = true;
            isProductsLoadingFailed = false;

            // With products already listed this is a next-page load, so a LoadMoreRunnable is
            // posted to the list instead of covering it with the full loader.
            if (!loadedProducts.isEmpty()) {
                productsRecyclerView.post(new LoadMoreRunnable(this, 0));
            } else {
                showLoader();
            }

            brandCall = HttpClient.create(0, false).getBrandProducts(
                    brandId, offset, 100, sorting == null ? null : sorting);
            brandCall.q(new ProductListCallback(
                    this, context, brandId, offset, sorting, 1));
        } else {
            networkSnackbar = DialogBuilder.make(coordinatorLayout,
                    Strings.get(2131886746), -2);
            networkSnackbar.f(Strings.get(2131886749),
                    new ItemActionClickListener(this, context, brandId, offset, sorting, 1));
            networkSnackbar.g();
        }
    }

    /**
     * Same flow as loadBrandProducts for a category: one page of 100 starting at offset, handled
     * by ProductListCallback.
     */
    public final void loadCategoryProducts(Context context, long categoryId, int offset, String sorting) {
        if (ApptonizeApplication.connectivity.isConnected()) {
            isProductsLoading = true;
            isProductsLoadingFailed = false;

            if (!loadedProducts.isEmpty()) {
                productsRecyclerView.post(new LoadMoreRunnable(this, 1));
            } else {
                showLoader();
            }

            categoryCall = HttpClient.create(0, false).getCategoryProducts(
                    categoryId, offset, 100, sorting == null ? null : sorting);
            categoryCall.q(new ProductListCallback(
                    this, context, categoryId, offset, sorting, 0));

        } else {
            networkSnackbar = DialogBuilder.make(coordinatorLayout,
                    Strings.get(2131886746), -2);
            networkSnackbar.f(Strings.get(2131886749),
                    new ItemActionClickListener(this, context, categoryId, offset, sorting, 0));
            networkSnackbar.g();
        }
    }

    /**
     * Requests one page of products by id with a JSON body; categoryId and sorted are passed
     * through to the callback, so the response is handled by the same rules as the request.
     */
    public final void loadProductsByIds(Context context, long[] productIds, int offset, String sortingType, Long categoryId, Boolean sorted) {
        if (ApptonizeApplication.connectivity.isConnected()) {
            Long catIdNew = categoryId;
            isProductsLoading = true;
            isProductsLoadingFailed = false;
            if (!loadedProducts.isEmpty()) {
                productsRecyclerView.post(new LoadMoreRunnable(this, 2));
            } else {
                showLoader();
            }

            // org.json drops a key whose value is null, so a call with no category or sorting
            // sends only ids, offset and quantity, e.g. {"ids":[4,9],"offset":0,"quantity":100}.
            JSONObject jsObject = new JSONObject();
            try {
                jsObject.put("ids", new JSONArray(productIds));
                jsObject.put("offset", offset);
                jsObject.put("quantity", 100);
                jsObject.put("categoryid", categoryId == null ? null : catIdNew);
                jsObject.put("sorting", sortingType != null ? sortingType : null);
            } catch (JSONException e) {
                app.helpers.CrashReporter.logException(e);
            }
            String jsBody = jsObject.toString();
            Pattern mediaTypePattern = t6.w_2.d;
            // The JSON text and a JSON media type string are passed to e2.h.a, and its result is
            // the body of getProductsByIds.
            t6.C_2 requestBody = e2.h.a(jsBody, d3.a_2.b("application/json; charset=utf-8"));

            productsCall = HttpClient.create(0, false).getProductsByIds(requestBody);
            // The callback gets every request argument, including postSorting, so it can tell
            // which list and page the answer belongs to.
            ProductsByIdsCallback callback = new ProductsByIdsCallback();
            callback.fragment = this;
            callback.context = context;
            callback.productIds = productIds;
            callback.offset = offset;
            callback.sorting = sortingType;
            callback.categoryId = categoryId;
            callback.postSorting = sorted;
            productsCall.q(callback);

        } else {
            networkSnackbar = DialogBuilder
                    .make(coordinatorLayout,
                            Strings.get(2131886746), -2);
            networkSnackbar.f(Strings.get(2131886749),
                    new FilterClickListener2(
                            this, context, productIds,
                            offset, sortingType, categoryId, sorted, 1));
            networkSnackbar.g();
        }
    }

    /**
     * Sends a search with optional filters as string query options; each filter is added only when
     * it is not null.
     */
    public final void loadSearchProducts(Context context, String input, Long brandId, Long categoryId, Double[] priceFilter, int offset, String sorting) {
        if (ApptonizeApplication.connectivity.isConnected()) {
            isProductsLoading = true;
            isProductsLoadingFailed = false;

            if (!loadedProducts.isEmpty()) {
                productsRecyclerView.post(new LoadMoreRunnable(this, 3));
            } else {
                showLoader();
            }

            HashMap<String, String> options = new HashMap<>();
            options.put("input", input);
            options.put("offset", String.valueOf(offset));
            options.put("quantity", String.valueOf(100));
            if (sorting != null) {
                options.put("sorting", sorting);
            }
            if (categoryId != null) {
                options.put("categoryid", String.valueOf(categoryId));
            }
            if (brandId != null) {
                options.put("brandid", String.valueOf(brandId));
            }
            // The price range is sent only when it has exactly two values: {10.0, 50.0} becomes
            // pricefrom "10.0" and priceto "50.0"; any other length sends no price filter.
            if (priceFilter != null) {
                if (priceFilter.length == 2) {
                    options.put("pricefrom", String.valueOf(priceFilter[0]));
                    options.put("priceto", String.valueOf(priceFilter[1]));
                }
            }

            searchFilterCall = HttpClient.create(0, false).searchProducts(options);
            searchFilterCall.q(new SearchCallback(
                    this, context, input, brandId, categoryId,
                    priceFilter, offset, sorting));

        } else {
            networkSnackbar = DialogBuilder
                    .make(coordinatorLayout,
                            Strings.get(2131886746), -2);
            networkSnackbar.f(Strings.get(2131886749),
                    new ActionClickListener2(
                            this, context, input, brandId,
                            categoryId, priceFilter, offset, sorting, 1));
            networkSnackbar.g();
        }
    }

    /**
     * With increase set, the product details are fetched first so ProductOptionsCallback can work
     * with its options; without it the product is added directly as a line with no variant and no
     * chosen values.
     */
    public final void updateCartQuantity(Product product, boolean increase) {
        if (increase) {
            Context context = G();
            if (ApptonizeApplication.connectivity.isConnected()) {
                // The adapter is given the product id as its stamp and redrawn while the details
                // request runs.
                productsAdapter.stamp = product.getId();
                productsAdapter.notifyDataSetChanged();
                addToCartCall = HttpClient.create(0, false).getProductDetails(String.valueOf(product.getId()));
                addToCartCall.q(new ProductOptionsCallback(this, context, product));
            } else {
                networkSnackbar = DialogBuilder
                        .make(coordinatorLayout,
                                Strings.get(2131886746), -1);
                networkSnackbar.g();
            }
        } else {
            // The plain cart line uses an empty variant id and an empty value list, the same key
            // addToCartWithOptions uses when no variant matches.
            CartItem cartItem = cartManager.getItem(
                    product.getId(), "", new ArrayList<>());
            if (cartItem != null) {
                cartManager.updateQuantity(
                        product.getId(), "", new ArrayList<>(),
                        product.getQuantity() + cartItem.getQuantity(), true);
            } else {
                cartManager.addProduct(product.getQuantity(), product);
            }
            // Both badges are refreshed before the snackbar so the counts already match when it
            // appears.
            toolbarHeader.setBadgeCounts(cartManager.getItemsCount(), cartManager.getTotalQuantity());
            ((MainActivity) mainActivityCallback).updateTopBarData(
                    cartManager.getItemsCount(), cartManager.getTotalQuantity());

            cartSnackbar = DialogBuilder.make(coordinatorLayout,
                    Strings.get(2131886743), -1);
            cartSnackbar.f(Strings.get(2131886747),
                    new BottomSheetClickListener(this, 1));
            cartSnackbar.g();
        }
    }

    /**
     * Swaps the list for a fixed empty message or back; c0 uses it for id lists with no ids.
     */
    public final void setEmptyState(boolean show) {
        if (show) {
            errorTextView.setText(Strings.get(2131886609));
            productsRecyclerView.setVisibility(View.GONE);
            errorTextView.setVisibility(View.VISIBLE);
        } else {
            errorTextView.setVisibility(View.GONE);
            productsRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Covers the list while a first page loads; LOADER_3 starts its indicator and placeholder and
     * hides the app bar and bottom sheet, which updateLoaderState brings back.
     */
    public final void showLoader() {
        if (AnalyticsTracker.getSettings().getOverviewPage().getLoaderStyle() ==
                LoaderStyleEnum.LOADER_3) {
            // Each animation is started only if it is not already running, so repeated calls
            // during one load do not restart it.
            if (!progressIndicator.p)
                progressIndicator.c();
            if (!pagingHelper.isRunning())
                pagingHelper.start();
            appBar.setVisibility(View.GONE);
            bottomSheetLayout.setVisibility(View.GONE);
        } else {
            if (AnalyticsTracker.getSettings().getOverviewPage().getLoaderStyle() ==
                    LoaderStyleEnum.LOADER_1) {
                productsRecyclerView.setVisibility(View.GONE);
                errorTextView.setVisibility(View.GONE);
                loaderView.setVisibility(View.GONE);
            } else {
                if (loaderView != null) {
                    if (loaderView.getVisibility() != View.VISIBLE) {
                        productsRecyclerView.setVisibility(View.GONE);
                        errorTextView.setVisibility(View.GONE);
                        loaderView.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * Cancels every stored request; for list requests it also clears the loading and failed flags
     * so the next c0 or retry can load again, while the cart and code lookups leave those flags
     * alone.
     */
    public final void cancelRequests() {
        if (searchFilterCall != null) {
            searchFilterCall.cancel();
            isProductsLoading = false;
            isProductsLoadingFailed = false;
        }
        if (categoryCall != null) {
            categoryCall.cancel();
            isProductsLoading = false;
            isProductsLoadingFailed = false;
        }
        if (brandCall != null) {
            brandCall.cancel();
            isProductsLoading = false;
            isProductsLoadingFailed = false;
        }
        if (productsCall != null) {
            productsCall.cancel();
            isProductsLoading = false;
            isProductsLoadingFailed = false;
        }
        if (addToCartCall != null) {
            addToCartCall.cancel();
        }
        if (lookbookCall != null) {
            lookbookCall.cancel();
            isProductsLoading = false;
            isProductsLoadingFailed = false;
        }
        if (searchCall != null) {
            searchCall.cancel();
        }
    }

    /**
     * Closes the dialog when it is showing and calls a(3) on every snackbar object that was
     * created.
     */
    public final void cancelPendingDialogs() {
        if (dialog != null)
            if (dialog.isShowing()) {
                dialog.dismiss();
            }

        if (networkSnackbar != null)
            networkSnackbar.a(3);
        if (errorSnackbar != null)
            errorSnackbar.a(3);
        if (cartSnackbar != null)
            cartSnackbar.a(3);
        if (undoSnackbar != null)
            undoSnackbar.a(3);
    }

    /**
     * Builds a plain-text send intent with NEW_TASK and passes a chooser for it to r0.
     */
    public final void share(String text) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, text);
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        r0(Intent.createChooser(shareIntent, Strings.get(2131886729)));
    }

    @Override
    public final void Y() {
        N = true;
    }

    @Override
    public final void Z() {
        // Drops the listener set in U.
        N = true;

        mainActivityCallback = null;
    }

    @Override
    public final void b0() {
        // Stops snackbars, the dialog and every pending request, so no retry action or response is
        // handled once this runs.
        N = true;
        cancelPendingDialogs();
        cancelRequests();
    }

    @Override
    public final void c0() {
        // Sets up the category description in the bottom sheet and then starts the first page for
        // the current loading type, but only if nothing is loading, loaded or finished.
        N = true;

        // The category is chosen as in updateLoaderState: searchCategoryId for a search,
        // selectedCategoryId for category lists, 0 otherwise.
        long categoryId = 0;
        if (loadingType == ProductListType.BY_SEARCH_INPUT) {
            categoryId = searchCategoryId;
        }
        if (loadingType == ProductListType.BY_CATEGORY_ID
                || loadingType == ProductListType.BY_PRODUCTS_IDS_WITH_CATEGORY) {
            categoryId = selectedCategoryId;
        }

        if (AnalyticsTracker.getSettings().getOverviewPage().isShowContent()
                && (loadingType == ProductListType.BY_SEARCH_INPUT
                || loadingType == ProductListType.BY_CATEGORY_ID
                || loadingType == ProductListType.BY_PRODUCTS_IDS_WITH_CATEGORY)) {
            CategoryItem categoryItem = CategoryUtils.findCategory(
                    categoryId, AnalyticsTracker.getCategories());
            if (categoryItem != null
                    && categoryItem.getContent() != null
                    && !categoryItem.getContent().trim().isEmpty()) {
                // The list gets bottom padding equal to the dimension resource, with clipping to
                // padding on, while the bottom sheet is shown.
                productsRecyclerView.setPaddingRelative(
                        productsRecyclerView.getPaddingLeft(),
                        productsRecyclerView.getPaddingTop(),
                        productsRecyclerView.getPaddingRight(),
                        (int) K().getDimension(2131165357)
                );
                productsRecyclerView.setClipToPadding(true);

                BottomSheetBehavior.from(bottomSheetLayout).setState(4);
                bottomSheetLayout.setVisibility(View.VISIBLE);

                // Each --SPLIT-- marker in the category content is replaced with a closing
                // paragraph tag before HtmlUtils wraps it.
                String summary = HtmlUtils.wrap(
                        G(),
                        categoryItem.getContent()
                                .replace("--SPLIT--", "</p>").trim(),
                        true
                );
                // Loaded with a null base URL as UTF-8 HTML; links go through the client set in W.
                descriptionWebView.loadDataWithBaseURL(
                        null,
                        summary,
                        "text/html",
                        "UTF-8",
                        null
                );
            } else {
                // Without content the bottom padding is removed and clipping turned off, so the
                // list uses the full height.
                productsRecyclerView.setPaddingRelative(
                        productsRecyclerView.getPaddingLeft(),
                        productsRecyclerView.getPaddingTop(),
                        productsRecyclerView.getPaddingRight(),
                        0
                );
                productsRecyclerView.setClipToPadding(false);
                bottomSheetLayout.setVisibility(View.GONE);
            }
        } else {
            productsRecyclerView.setPaddingRelative(
                    productsRecyclerView.getPaddingLeft(),
                    productsRecyclerView.getPaddingTop(),
                    productsRecyclerView.getPaddingRight(),
                    0
            );
            productsRecyclerView.setClipToPadding(false);
            bottomSheetLayout.setVisibility(View.GONE);
        }

        // Only a fresh search with no loaded items, offset 0 and no load in progress is started
        // here; later pages come from other code.
        if (loadingType == ProductListType.BY_SEARCH_INPUT
                && !isProductsLoading
                && !isProductsListFinished
                && productsLoadingOffset == 0
                && loadedProducts.isEmpty()) {
            Double[] priceFilter = null;
            double[] price = searchPrice;
            // The default range (0 to 1.01) means no price filter
            if (price != null && price.length == 2 && (price[0] != 0.0 || price[1] != 1.01)) {
                if (price.length == 0) {
                    priceFilter = J6.b_2.b;
                } else {
                    priceFilter = new Double[price.length];
                    Arrays.setAll(priceFilter, index -> price[index]);
                }
            }
            // Ids of 0 or less, including the -1 default, are sent as null, so no brand or
            // category filter is applied.
            loadSearchProducts(G(), searchInput,
                    searchBrandId <= 0L ? null : Long.valueOf(searchBrandId),
                    searchCategoryId <= 0L ? null : Long.valueOf(searchCategoryId),
                    priceFilter,
                    productsLoadingOffset, sortingType);
        }
        if (loadingType == ProductListType.BY_CATEGORY_ID
                && !isProductsLoading
                && !isProductsListFinished
                && productsLoadingOffset == 0
                && loadedProducts.isEmpty()) {
            loadCategoryProducts(G(), selectedCategoryId, productsLoadingOffset, sortingType);
        }
        if (loadingType == ProductListType.BY_BRAND_ID
                && !isProductsLoading
                && !isProductsListFinished
                && productsLoadingOffset == 0
                && loadedProducts.isEmpty()) {
            loadBrandProducts(G(), selectedBrandId, productsLoadingOffset, sortingType);
        }

        // Lookbooks check only the loading flag and an empty list, not the offset or the finished
        // flag.
        if (loadingType == ProductListType.BY_LOOKBOOK_ID
                && !isProductsLoading
                && loadedProducts.isEmpty()) {
            loadLookbook(G(), selectedLookbookId);
        }

        // An empty id array shows the empty message instead of making a request.
        if (loadingType == ProductListType.BY_PRODUCTS_IDS) {
            if (productIds.length != 0) {
                if (!isProductsLoading
                        && !isProductsListFinished
                        && productsLoadingOffset == 0
                        && productIds.length != 0
                        && loadedProducts.isEmpty()) {
                    setEmptyState(false);
                    loadProductsByIds(
                            G(), productIds,
                            productsLoadingOffset, sortingType,
                            null, null);
                }
            } else {
                setEmptyState(true);
            }
        }

        if (loadingType == ProductListType.BY_PRODUCTS_IDS_POST_SORTING) {
            if (productIds.length != 0) {
                if (!isProductsLoading
                        && !isProductsListFinished
                        && productsLoadingOffset == 0
                        && productIds.length != 0
                        && loadedProducts.isEmpty()) {
                    setEmptyState(false);
                    // This variant sends no sorting and passes TRUE as the post-sorting flag.
                    loadProductsByIds(
                            G(), productIds,
                            productsLoadingOffset, null,
                            null, Boolean.TRUE);
                }
            } else {
                setEmptyState(true);
            }
        }

        if (loadingType == ProductListType.BY_PRODUCTS_IDS_WITH_CATEGORY) {
            if (productIds.length != 0) {
                if (!isProductsLoading
                        && !isProductsListFinished
                        && productsLoadingOffset == 0
                        && productIds.length != 0
                        && loadedProducts.isEmpty()) {
                    setEmptyState(false);
                    // This variant also sends selectedCategoryId with the ids.
                    loadProductsByIds(
                            G(), productIds,
                            productsLoadingOffset, sortingType,
                            selectedCategoryId, null);
                }
            } else {
                setEmptyState(true);
            }
        }
    }

    @Override
    public final void d0(Bundle outState) {
        // Writes every field V restores; the two lists go to PreferenceStore under fresh random
        // UUID keys and only the keys are put in the bundle.
        outState.putInt("openedItemAdapterPosition", openedItemAdapterPosition);
        outState.putBoolean("isProductWasOpened", productWasOpened.get());
        outState.putBoolean("postponedEnterTransitionStarted", transitionStarted.get());
        // An unknown total is written as -1 because a bundle int cannot hold null.
        outState.putInt("totalItemsCount", totalItemsCount == null ? -1 : totalItemsCount);
        outState.putInt("loadedProductsListSize", loadedProductsListSize);
        outState.putString("loadedProducts-uuid", UUID.randomUUID().toString());
        PreferenceStore.storeList(
                outState.getString("loadedProducts-uuid"), loadedProducts, true);
        outState.putInt("productsLoadingOffset", productsLoadingOffset);
        outState.putBoolean("isProductsLoading", isProductsLoading);
        outState.putBoolean("isProductsLoadingFailed", isProductsLoadingFailed);
        outState.putBoolean("isProductsListFinished", isProductsListFinished);
        outState.putSerializable("productsPreviewType", previewType);
        outState.putString("productsSortingType", sortingType);
        outState.putSerializable("productsLoadingType", loadingType);
        outState.putSerializable("pageType", pageType);
        outState.putString("toolbarTitleString", toolbarTitle);
        outState.putString("searchInput", searchInput);
        outState.putDoubleArray("searchPrice", searchPrice);
        outState.putLong("searchBrandId", searchBrandId);
        outState.putLong("searchCategoryId", searchCategoryId);
        outState.putLong("selectedNavDrawerId", selectedNavDrawerId);
        outState.putLong("selectedCategoryId", selectedCategoryId);
        outState.putLong("selectedBrandId", selectedBrandId);
        outState.putLong("selectedLookbookId", selectedLookbookId);
        outState.putString("selectedCategoriesIdsHistory-uuid", UUID.randomUUID().toString());
        PreferenceStore.storeList(
                outState.getString("selectedCategoriesIdsHistory-uuid"),
                selectedCategoriesHistory, true);
        outState.putString("loadedBrandName", loadedBrandName);
        outState.putLongArray("productsIds", productIds);
        outState.putBoolean("forceHideSortFilter", forceHideSortFilter);
        outState.putBoolean("useAlternativeNavigation", useAlternativeNavigation);
        outState.putBoolean("isFirebaseAnalyticsViewEventSent", analyticsViewSent);
    }

    @Override
    public final void g0(Bundle bundle) {
        // j0 is called only when a product was opened, transitions are enabled and supported,
        // ANIMATION_2 is the transition and products are loaded.
        if (productWasOpened.get() && AppSettings.isTransitionEnabled()
                && AppSettings.getTransitionAnimation() == AnimationType.ANIMATION_2
                && AppSettings.isTransitionSupported()) {
            if (loadedProducts != null && !loadedProducts.isEmpty()) {
                j0();
            }
        }
    }

    /**
     * This top-bar callback opens the activity's navigation drawer.
     */
    @Override
    public final void onWish() {
        ((MainActivity) mainActivityCallback).navigationDrawer.openDrawer();
    }

    /**
     * This top-bar callback opens a CartFragment in the activity.
     */
    @Override
    public final void onHide() {
        ((MainActivity) mainActivityCallback).openFragment(new CartFragment(), null);
    }

    /**
     * This top-bar callback opens a WishlistFragment in the activity.
     */
    @Override
    public final void onNext() {
        ((MainActivity) mainActivityCallback).openFragment(new WishlistFragment(), null);
    }

    /**
     * This top-bar callback opens a SearchFragment, passing AppSettings.isEnableEanSearch2.
     */
    @Override
    public final void onLike() {
        ((MainActivity) mainActivityCallback).openFragment(
                SearchFragment.newInstance(AppSettings.isEnableEanSearch2()), null);
    }

    /**
     * With the TOPBAR_35 top bar, the SEARCH_10_OVERVIEW search type, a category list and more
     * than one history level, this goes up a category level; otherwise it opens the drawer under
     * alternative navigation, or goes back through the activity.
     */
    @Override
    public final void onEdit() {
        if (AnalyticsTracker.getSettings().getNavigation().getTopBarOverviewPage() ==
                TopBarType.TOPBAR_35
                && AppSettings.getSearchType() ==
                SearchScreenType.SEARCH_10_OVERVIEW
                && selectedCategoriesHistory.size() > 1
                && (loadingType == ProductListType.BY_CATEGORY_ID
                || loadingType == ProductListType.BY_PRODUCTS_IDS_WITH_CATEGORY)) {
            navigateUpCategory();
        } else {
            if (useAlternativeNavigation) {
                ((MainActivity) mainActivityCallback).navigationDrawer.openDrawer();
            } else {
                ((MainActivity) mainActivityCallback).onBackPressed();
            }
        }
    }
}
