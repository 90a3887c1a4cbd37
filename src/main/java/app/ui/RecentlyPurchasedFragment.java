/*
 * Shows a logged-in customer's recently purchased products in a list and adds them to the cart
 * through CartDatabase. A parent fragment implementing HostCallback, used as WishlistFragment,
 * gets count updates and product-open requests. onResume picks one of three paths. Logged-out
 * users get a dialog. Users with stored ordersIds get orders fetched in batches of five by
 * loadOrdersByIds. Everyone else goes through loadOrdersByPurchase. Batch progress lives in
 * ordersByIdsOffset, the isOrdersByIds* flags and maps of calls keyed by order id. onPause cancels
 * every request and dismisses every snackbar, and onSaveInstanceState and onCreate round-trip the
 * state. The static helpers take the fragment as an argument and update its fields and views
 * directly.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

import app.activity.callbacks.RateBannerClickListener;
import app.listing.ProductListAdapter;
import app.util.DialogBuilder;
import app.util.DialogFactory;
import app.util.ViewAnimators;

import base.AppAlertDialog;
import app.decoration.ItemDecorConfig;
import decoration.ItemDecoration;
import fonts.FontLoader;
import fonts.FontWeight;
import fragment.FragmentBase;
import fragment.FragmentTransaction;
import androidx.fragment.app.FragmentManager;
import app.network.HttpClient;
import layout.RecyclerSetup;
import listeners.ProductItemListener;
import app.model.Product;
import app.model.Product;
import app.network.ApiCall;
import recycler.ScrollListener;
import app.model.ProductVariantInfo;
import shimmer.ShimmerLayout;
import skeleton.TypedHolder;
import snackbar.Snackbar;
import snackbar.SnackbarHandle;
import storage.PreferenceStore;
import app.progress.LoadingView;

import nl.garlatro.ApptonizeApplication;
import nl.garlatro.R;
import nl.garlatro.app.model.CartItem;
import nl.garlatro.app.model.gson.startup.Settings;
import nl.garlatro.app.utils.AppConfigUtils;
import nl.garlatro.app.utils.CartDatabase;
import nl.garlatro.app.utils.CustomerPreferences;
import nl.garlatro.app.utils.ProductOptionUtils;
import nl.garlatro.app.utils.StringResources;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

public class RecentlyPurchasedFragment extends FragmentBase implements ProductItemListener {
    public static final int NO_POSITION = 0;
    /**
     * Order ids loaded in batches. When this is non-empty, onResume takes the batch path instead
     * of the full orders request.
     */
    public String[] ordersIds;
    public String[] ordersIdsSilent;
    public CartDatabase cartDatabase;
    public HostCallback callbacks;
    public ApiCall ordersRequest;
    public ApiCall ordersByIdsRequest;
    /**
     * Maps order id to its in-flight getOrder call, so onOrdersByIdsFailed and onPause can cancel
     * the whole batch.
     */
    public HashMap ordersByIdsCalls;
    /**
     * Its calls are cancelled as a group by cancelPendingCalls and onPause.
     */
    public HashMap pendingCalls;
    /**
     * Each id of a requested batch is put here with a null value when its call is issued.
     */
    public HashMap loadedOrderIds;
    public HashMap failedOrderIds;
    public ApiCall productRequest;
    public CoordinatorLayout coordinatorLayout;
    public RelativeLayout rootLayout;
    public TextView emptyText;
    public LoadingView loadingView;
    public RecyclerView recyclerView;
    public ProductListAdapter adapter;
    public LinearLayout bottomBar;
    public View bottomDivider;
    public Button retryButton;
    public Snackbar noConnectionSnackbar;
    public Snackbar ordersErrorSnackbar;
    public Snackbar ordersRetrySnackbar;
    public Snackbar addToCartSnackbar;
    public Snackbar productSnackbar;
    public Snackbar deleteSnackbar;
    public ShimmerLayout shimmerLayout;
    public TypedHolder skeleton;
    /**
     * Holds the dialog made by showRetryDialog. It is checked so that only one is showing at a
     * time.
     */
    public AppAlertDialog progressDialog = null;
    /**
     * Adapter position of the last opened product. onPositionReady compares against it to start
     * the parent's transition.
     */
    public int openedItemPosition = 0;
    /**
     * Lets the postponed enter transition start at most once. onCreateView resets it for each new
     * view.
     */
    public AtomicBoolean postponedEnterStarted = new AtomicBoolean();
    public int loadedProductsSize = 0;
    public ArrayList recentlyPurchasedProducts = new ArrayList<>();
    /**
     * Index into ordersIds of the next batch. onResume starts a first batch only while this is 0.
     */
    public int ordersByIdsOffset = 0;
    public boolean isOrdersByIdsLoading = false;
    public boolean isOrdersByIdsLoadingFailed = false;
    public boolean isOrdersByIdsListFinished = false;
    public Product lastDeletedProduct = null;

    /**
     * Adds one unit of the variant that matches the chosen option value ids in arrayList. With no
     * match, the variant id is the empty string and the tax rate 0.0. An existing line with the
     * same product, variant and options gets quantity + 1. Otherwise a new line with quantity 1 is
     * stored along with the selected value names. The parent's top-bar counts are then refreshed
     * and a snackbar is shown, whose action is OwnerClickListener mode 2.
     */
    public static void addVariantToCart(RecentlyPurchasedFragment recentlyPurchasedFragment, Product product, ProductVariantInfo productDetails, ArrayList arrayList) {
        Product.ProductVariant matchingVariant = ProductOptionUtils.findMatchingVariant(productDetails.getVariants(), arrayList);
        String variantId;
        if (matchingVariant == null) {
            variantId = "";
        } else {
            variantId = matchingVariant.getId();
        }
        double taxRate;
        if (matchingVariant == null) {
            taxRate = 0.0d;
        } else {
            taxRate = matchingVariant.getTaxRate();
        }
        CartItem cartItem = recentlyPurchasedFragment.cartDatabase.findItem(product.getId(), variantId, arrayList);
        if (cartItem != null) {
            recentlyPurchasedFragment.cartDatabase.updateQuantity(product.getId(), variantId, arrayList, cartItem.getQuantity() + 1, true);
        } else {
            recentlyPurchasedFragment.cartDatabase.addVariant(product, productDetails, variantId, arrayList, ProductOptionUtils.getSelectedValueNames(productDetails.getOptions(), arrayList), taxRate, 1);
        }
        HostCallback hostCallback = recentlyPurchasedFragment.callbacks;
        if (hostCallback != null) {
            ((WishlistFragment) hostCallback).updateTopBarCounts();
        }
        Snackbar snackbar = DialogBuilder.make(recentlyPurchasedFragment.coordinatorLayout, StringResources.get(2131886743), -1);
        snackbar.setAction(StringResources.get(2131886747), new OwnerClickListener(recentlyPurchasedFragment, 2));
        recentlyPurchasedFragment.addToCartSnackbar = snackbar;
        snackbar.show();
    }

    /**
     * Marks the batch load as stopped and failed. If products are already listed, the list update
     * is posted to the recycler view's queue as ListUpdateRunnable mode 2; otherwise the loader is
     * cleared.
     */
    public static void onOrdersByIdsFailed(RecentlyPurchasedFragment recentlyPurchasedFragment) {
        recentlyPurchasedFragment.isOrdersByIdsLoadingFailed = true;
        recentlyPurchasedFragment.isOrdersByIdsLoading = false;
        if (!recentlyPurchasedFragment.recentlyPurchasedProducts.isEmpty()) {
            recentlyPurchasedFragment.recyclerView.post(new ListUpdateRunnable(recentlyPurchasedFragment, 2));
        } else {
            recentlyPurchasedFragment.updateLoaderState();
        }
        HashMap hashMap = recentlyPurchasedFragment.ordersByIdsCalls;
        if (hashMap != null) {
            // A single failure ends the whole batch: every remaining call is cancelled. The
            // entries stay in the map.
            for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
                if (entry.getValue() != null) {
                    ((ApiCall) entry.getValue()).cancel();
                }
            }
        }
        Snackbar snackbar = DialogBuilder.make(recentlyPurchasedFragment.coordinatorLayout, StringResources.get(2131886748), -2);
        // The retry action is OwnerClickListener mode 0 and goes to ordersRetrySnackbar, which
        // onPause dismisses.
        snackbar.setAction(StringResources.get(2131886749), new OwnerClickListener(recentlyPurchasedFragment, 0));
        recentlyPurchasedFragment.ordersRetrySnackbar = snackbar;
        snackbar.show();
    }

    /**
     * Cancels each non-null call in pendingCalls. The map itself is left unchanged.
     */
    public static void cancelPendingCalls(RecentlyPurchasedFragment recentlyPurchasedFragment) {
        HashMap hashMap = recentlyPurchasedFragment.pendingCalls;
        if (hashMap != null) {
            for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
                if (entry.getValue() != null) {
                    ((ApiCall) entry.getValue()).cancel();
                }
            }
        }
    }

    /**
     * Replaces the list with an error text. A null strArr gives a fixed string resource; otherwise
     * the messages are joined by a comma and newline, so {"a","b"} becomes "a,\nb". The retry
     * action carries str and str2 to ValueClickListener mode 0.
     */
    public static void onOrdersLoadFailed(RecentlyPurchasedFragment recentlyPurchasedFragment, String str, String str2, String[] strArr) {
        String message;
        if (strArr == null) {
            message = StringResources.get(2131886636);
        } else {
            message = TextUtils.join(",\n", strArr);
        }
        recentlyPurchasedFragment.emptyText.setText(message);
        recentlyPurchasedFragment.setBottomBarVisible(false);
        recentlyPurchasedFragment.recyclerView.setVisibility(View.GONE);
        recentlyPurchasedFragment.emptyText.setVisibility(View.VISIBLE);
        Snackbar snackbar = DialogBuilder.make(recentlyPurchasedFragment.coordinatorLayout, StringResources.get(2131886748), -2);
        snackbar.setAction(StringResources.get(2131886749), new ValueClickListener(recentlyPurchasedFragment, str, str2, 0));
        recentlyPurchasedFragment.ordersErrorSnackbar = snackbar;
        snackbar.show();
    }

    // Opens a picker for the first option that has no selected value yet.
    public static void showOptionSelection(RecentlyPurchasedFragment recentlyPurchasedFragment, Product product, ProductVariantInfo productDetails, ArrayList arrayList) {
        // Options that already have a value in arrayList are skipped. The break at the end stops
        // the loop at the first unselected option, whether or not a picker was shown.
        for (Product.ProductAttribute attribute : productDetails.getOptions()) {
            if (ProductOptionUtils.hasSelectedValue(attribute, arrayList)) {
                continue;
            }
            Product.ProductAttribute.AttributeValue selectedValue = ProductOptionUtils.findValueById(attribute, arrayList);
            String selectedValueId = selectedValue == null ? null : selectedValue.getId();
            ArrayList optionItems = ProductOptionUtils.buildOptionItems(attribute, selectedValueId, productDetails.getVariants());
            // An option with no items shows no picker, and later options are still not tried
            // because of the break.
            if (!optionItems.isEmpty()) {
                // Copy without this option's current id, so the availability of its values is
                // worked out against the other selections only.
                ArrayList otherValues = new ArrayList<>(arrayList);
                otherValues.remove(selectedValueId);
                ProductOptionUtils.updateOptionItemsForAttributes(otherValues, optionItems, productDetails.getVariants(),
                        ProductOptionUtils.filterVariants(productDetails.getVariants(), otherValues), 2, false);
                SelectionDialogFragment newInstance = SelectionDialogFragment.newInstance(attribute.getName(), optionItems, false);
                // SelectionListener2 gets the shared arrayList, this option's current value id,
                // the details, the product and the dialog itself.
                newInstance.listener = new SelectionListener2(recentlyPurchasedFragment, arrayList, selectedValueId, productDetails, product, newInstance);
                FragmentManager host = recentlyPurchasedFragment.getParentFragmentManager();
                FragmentTransaction transaction = new FragmentTransaction(host);
                // The dialog is added through the parent fragment manager, tagged with
                // SelectionDialogFragment's simple name.
                transaction.addOperation(0, newInstance, SelectionDialogFragment.class.getSimpleName(), 1);
                transaction.commitInternal(true);
            }
            break;
        }
    }

    /**
     * true shows a fixed empty-list text and hides the list and bottom bar. false hides the text
     * and shows the list and bar.
     */
    public final void setEmptyMessageVisible(boolean empty) {
        if (empty) {
            this.emptyText.setText(StringResources.get(2131886270));
            setBottomBarVisible(false);
            this.recyclerView.setVisibility(View.GONE);
            this.emptyText.setVisibility(View.VISIBLE);
            return;
        }
        this.emptyText.setVisibility(View.GONE);
        setBottomBarVisible(true);
        this.recyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * 0 is View.VISIBLE and 8 is View.GONE. The bar and the divider always change together.
     */
    public final void setBottomBarVisible(boolean visible) {
        int barVisibility;
        LinearLayout linearLayout = this.bottomBar;
        int dividerVisibility = 0;
        if (visible) {
            barVisibility = 0;
        } else {
            barVisibility = 8;
        }
        linearLayout.setVisibility(barVisibility);
        View view = this.bottomDivider;
        if (!visible) {
            dividerVisibility = 8;
        }
        view.setVisibility(dividerVisibility);
    }

    /**
     * Ends whichever loading indicator the configured wishlist loader style uses, mirroring
     * showLoadingState. LOADER_3 stops the shimmer and hides the skeleton. LOADER_1 just re-shows
     * the list. Any other style hides loadingView, and restores the bar and list only if
     * loadingView existed and was not already gone.
     */
    public final void updateLoaderState() {
        if (AppConfigUtils.getWishlistLoaderStyle() == Settings.ImageStyles.LoaderStyle.LOADER_3) {
            ShimmerLayout shimmerLayout = this.shimmerLayout;
            if (shimmerLayout.shimmerStarted) {
                shimmerLayout.stopShimmer();
            }
            if (this.skeleton.isShowing()) {
                this.skeleton.hide();
            }
            setBottomBarVisible(true);
            return;
        }
        if (AppConfigUtils.getWishlistLoaderStyle() == Settings.ImageStyles.LoaderStyle.LOADER_1) {
            setBottomBarVisible(true);
            this.recyclerView.setVisibility(View.VISIBLE);
            return;
        }
        View loadingView = this.loadingView;
        if (loadingView != null && loadingView.getVisibility() != View.GONE) {
            this.loadingView.setVisibility(View.GONE);
            setBottomBarVisible(true);
            this.recyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shown by onResume for logged-out users. It returns early while a previous dialog is still
     * showing, so repeated resumes do not stack dialogs.
     */
    public final void showRetryDialog() {
        Dialog dialog = this.progressDialog;
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        this.progressDialog = DialogFactory.create(getContext(), "", StringResources.get(2131886422),
                StringResources.get(2131886132), new RateBannerClickListener(3),
                StringResources.get(2131886421), new DialogActionListener(1, this));
        this.progressDialog.show();
    }

    /**
     * For LOADER_1, every view including loadingView is hidden, so the screen stays blank until
     * updateLoaderState shows the list. For other styles that are not LOADER_3, the list is
     * swapped for loadingView only when it is not already visible.
     */
    public final void showLoadingState() {
        if (AppConfigUtils.getWishlistLoaderStyle() == Settings.ImageStyles.LoaderStyle.LOADER_3) {
            ShimmerLayout shimmerLayout = this.shimmerLayout;
            if (!shimmerLayout.shimmerStarted) {
                shimmerLayout.startShimmer();
            }
            if (!this.skeleton.isShowing()) {
                this.skeleton.show();
            }
            setBottomBarVisible(false);
            return;
        }
        if (AppConfigUtils.getWishlistLoaderStyle() == Settings.ImageStyles.LoaderStyle.LOADER_1) {
            setBottomBarVisible(false);
            this.recyclerView.setVisibility(View.GONE);
            this.emptyText.setVisibility(View.GONE);
            this.loadingView.setVisibility(View.GONE);
            return;
        }
        View loadingView = this.loadingView;
        if (loadingView != null && loadingView.getVisibility() != View.VISIBLE) {
            setBottomBarVisible(false);
            this.recyclerView.setVisibility(View.GONE);
            this.emptyText.setVisibility(View.GONE);
            this.loadingView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A parent fragment must implement HostCallback. A failed cast is recorded in Crashlytics and
     * rethrown with a clearer message. With no parent fragment, callbacks stays null, and every
     * use of it below is guarded by a null check.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        m0.u_2 parent = this.parentFragment;
        if (parent != null) {
            try {
                this.callbacks = (HostCallback) parent;
                return;
            } catch (ClassCastException e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                throw new ClassCastException(this.parentFragment.toString() + " must implement " + HostCallback.class.getSimpleName());
            }
        }
    }

    /**
     * Restores what onSaveInstanceState wrote. The product list is read from PreferenceStore under
     * the UUID key kept in the bundle, not from the bundle itself.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (bundle != null) {
            this.openedItemPosition = bundle.getInt("openedItemAdapterPosition");
            this.postponedEnterStarted = new AtomicBoolean(bundle.getBoolean("postponedEnterTransitionStarted"));
            this.loadedProductsSize = bundle.getInt("loadedRecentlyPurchasedProductsListSize");
            this.recentlyPurchasedProducts = PreferenceStore.loadList(bundle.getString("loadedRecentlyPurchasedProducts-uuid"), Product.CREATOR, true, null);
            this.ordersByIdsOffset = bundle.getInt("ordersByIdsLoadingOffset");
            this.isOrdersByIdsLoading = bundle.getBoolean("isOrdersByIdsLoading");
            this.isOrdersByIdsLoadingFailed = bundle.getBoolean("isOrdersByIdsLoadingFailed");
            this.isOrdersByIdsListFinished = bundle.getBoolean("isOrdersByIdsListFinished");
            this.ordersIds = bundle.getStringArray("ordersIds");
            this.ordersIdsSilent = bundle.getStringArray("ordersIdsSilent");
            this.lastDeletedProduct = (Product) bundle.getParcelable("lastDeletedProduct");
        }
    }

    /**
     * Rebuilds all view references for a new view. The four id/call maps are recreated empty, so
     * calls started for an earlier view are no longer tracked.
     */
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View view = layoutInflater.inflate(R.layout.fragment_recently_purchased, viewGroup, false);
        this.postponedEnterStarted = new AtomicBoolean();
        this.cartDatabase = new CartDatabase(layoutInflater.getContext());
        // Snackbars attach to the activity's main content view rather than to this fragment's
        // layout.
        this.coordinatorLayout = (CoordinatorLayout) requireActivity().findViewById(R.id.main_content);
        this.rootLayout = (RelativeLayout) view.findViewById(R.id.root);
        this.emptyText = (TextView) view.findViewById(R.id.empty_text);
        this.loadingView = (LoadingView) view.findViewById(R.id.loading_view);
        this.recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        this.bottomBar = (LinearLayout) view.findViewById(R.id.bottom_bar);
        this.bottomDivider = view.findViewById(R.id.bottom_divider);
        this.retryButton = (Button) view.findViewById(R.id.retry_button);
        Context context = layoutInflater.getContext();
        this.rootLayout.setBackgroundColor(AppConfigUtils.getBackgroundColor(context));
        this.bottomBar.setBackgroundColor(AppConfigUtils.getBackgroundColor(context));
        Context decorationContext = layoutInflater.getContext();
        this.ordersByIdsCalls = new HashMap<>();
        this.loadedOrderIds = new HashMap<>();
        this.pendingCalls = new HashMap<>();
        this.failedOrderIds = new HashMap<>();
        setBottomBarVisible(true);
        this.retryButton.setText(StringResources.get(2131886350));
        TextView textView = this.emptyText;
        FontWeight fontWeight = FontWeight.REGULAR;
        textView.setTypeface(FontLoader.getTypeface(fontWeight));
        this.retryButton.setTypeface(FontLoader.getTypeface(fontWeight));
        // The adapter is built over recentlyPurchasedProducts with this fragment as its item
        // listener.
        this.adapter = new ProductListAdapter(this.recentlyPurchasedProducts, 2, this);
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.setItemAnimator(null);
        RecyclerSetup.apply(1, this.recyclerView);
        ItemDecorConfig config = ItemDecorConfig.DEFAULT;
        this.recyclerView.addItemDecoration(new ItemDecoration(decorationContext, config.color, config.spacing, config.spacing));
        this.shimmerLayout = ViewAnimators.createShimmer(this.rootLayout);
        this.skeleton = ProductListAdapter.createSkeleton(10, this.recyclerView);
        this.recyclerView.addOnScrollListener(new ScrollListener(1, this));
        this.retryButton.setOnClickListener(new OwnerClickListener(this, 3));
        return view;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        this.callbacks = null;
    }

    /**
     * Cancels every request the fragment may have running, then dismisses all snackbars and the
     * dialog. The batch flags are cleared so onResume can start again, but ordersByIdsOffset is
     * kept.
     */
    @Override
    public final void onPause() {
        super.onPause();
        ApiCall apiCall = this.ordersRequest;
        if (apiCall != null) {
            apiCall.cancel();
        }
        ApiCall apiCall2 = this.ordersByIdsRequest;
        if (apiCall2 != null) {
            apiCall2.cancel();
        }
        HashMap hashMap = this.ordersByIdsCalls;
        if (hashMap != null) {
            for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
                if (entry.getValue() != null) {
                    ((ApiCall) entry.getValue()).cancel();
                }
            }
            this.isOrdersByIdsLoading = false;
            this.isOrdersByIdsLoadingFailed = false;
        }
        HashMap hashMap2 = this.pendingCalls;
        if (hashMap2 != null) {
            for (Map.Entry entry2 : (Set<Map.Entry>) hashMap2.entrySet()) {
                if (entry2.getValue() != null) {
                    ((ApiCall) entry2.getValue()).cancel();
                }
            }
        }
        ApiCall apiCall3 = this.productRequest;
        if (apiCall3 != null) {
            apiCall3.cancel();
        }
        SnackbarHandle snackbar = this.noConnectionSnackbar;
        if (snackbar != null) {
            snackbar.dispatchDismiss(3);
        }
        SnackbarHandle snackbar2 = this.ordersErrorSnackbar;
        if (snackbar2 != null) {
            snackbar2.dispatchDismiss(3);
        }
        SnackbarHandle snackbar3 = this.ordersRetrySnackbar;
        if (snackbar3 != null) {
            snackbar3.dispatchDismiss(3);
        }
        SnackbarHandle snackbar4 = this.addToCartSnackbar;
        if (snackbar4 != null) {
            snackbar4.dispatchDismiss(3);
        }
        SnackbarHandle snackbar5 = this.productSnackbar;
        if (snackbar5 != null) {
            snackbar5.dispatchDismiss(3);
        }
        SnackbarHandle snackbar6 = this.deleteSnackbar;
        if (snackbar6 != null) {
            snackbar6.dispatchDismiss(3);
        }
        Dialog dialog = this.progressDialog;
        if (dialog != null && dialog.isShowing()) {
            this.progressDialog.dismiss();
        }
    }

    /**
     * With stored ordersIds, a first batch starts only when nothing is loaded or running: no batch
     * loading, list not finished, offset 0 and no products. The orders request below is then sent
     * on every resume on that path, kept in ordersByIdsRequest for onPause, and answered by
     * ProductLoadCallback mode 1.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (CustomerPreferences.isLoggedIn()) {
            String[] strArr = this.ordersIds;
            if (strArr != null && strArr.length != 0) {
                if (!this.isOrdersByIdsLoading && !this.isOrdersByIdsListFinished && this.ordersByIdsOffset == 0 && strArr.length != 0 && this.recentlyPurchasedProducts.isEmpty()) {
                    setEmptyMessageVisible(false);
                    loadOrdersByIds(this.ordersIds, this.ordersByIdsOffset, CustomerPreferences.getCustomerId(), CustomerPreferences.getCustomerIdentifier());
                }
                String customerId = CustomerPreferences.getCustomerId();
                String customerIdentifier = CustomerPreferences.getCustomerIdentifier();
                ApiCall request = HttpClient.create(525600, true).getOrders(customerId, customerIdentifier);
                this.ordersByIdsRequest = request;
                request.enqueue(new ProductLoadCallback(this, customerId, customerIdentifier, 1));
                return;
            }
            setEmptyMessageVisible(false);
            loadOrdersByPurchase(CustomerPreferences.getCustomerId(), CustomerPreferences.getCustomerIdentifier());
            return;
        }
        showRetryDialog();
    }

    /**
     * A new random UUID key is made on every save, and the product list is written to
     * PreferenceStore under it. onCreate reads the list back with that key.
     */
    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        bundle.putInt("openedItemAdapterPosition", this.openedItemPosition);
        bundle.putBoolean("postponedEnterTransitionStarted", this.postponedEnterStarted.get());
        bundle.putInt("loadedRecentlyPurchasedProductsListSize", this.loadedProductsSize);
        bundle.putString("loadedRecentlyPurchasedProducts-uuid", UUID.randomUUID().toString());
        PreferenceStore.saveList(bundle.getString("loadedRecentlyPurchasedProducts-uuid"), this.recentlyPurchasedProducts, true);
        bundle.putInt("ordersByIdsLoadingOffset", this.ordersByIdsOffset);
        bundle.putBoolean("isOrdersByIdsLoading", this.isOrdersByIdsLoading);
        bundle.putBoolean("isOrdersByIdsLoadingFailed", this.isOrdersByIdsLoadingFailed);
        bundle.putBoolean("isOrdersByIdsListFinished", this.isOrdersByIdsListFinished);
        bundle.putStringArray("ordersIds", this.ordersIds);
        bundle.putStringArray("ordersIdsSilent", this.ordersIdsSilent);
        bundle.putParcelable("lastDeletedProduct", this.lastDeletedProduct);
    }

    /**
     * needsDetails true requires a connection: it gives the adapter the product id, redraws every
     * row, then fetches the details with a PaymentCallback2. false adds the plain product
     * directly, keyed by empty variant id and empty options, with quantity + 1 if the line exists.
     */
    @Override
    public final void onProductQuantityChanged(Product product, boolean needsDetails) {
        if (needsDetails) {
            Context context = getContext();
            if (!ApptonizeApplication.networkState.isConnected()) {
                Snackbar snackbar = DialogBuilder.make(this.coordinatorLayout, StringResources.get(2131886746), -1);
                this.noConnectionSnackbar = snackbar;
                snackbar.show();
                return;
            }
            this.adapter.loadingProductId = product.getId();
            this.adapter.notifyDataSetChanged();
            ApiCall request = HttpClient.create(0, false).getProductDetails(String.valueOf(product.getId()));
            this.productRequest = request;
            request.enqueue(new PaymentCallback2(this, context, product));
            return;
        }
        CartDatabase cartDatabase = this.cartDatabase;
        CartItem cartItem = cartDatabase.findItem(product.getId(), "", new ArrayList<>());
        if (cartItem != null) {
            cartDatabase.updateQuantity(product.getId(), "", new ArrayList<>(), cartItem.getQuantity() + 1, true);
        } else {
            cartDatabase.addProduct(1, product);
        }
        HostCallback hostCallback = this.callbacks;
        if (hostCallback != null) {
            ((WishlistFragment) hostCallback).updateTopBarCounts();
        }
        Snackbar snackbar = DialogBuilder.make(this.coordinatorLayout, StringResources.get(2131886743), -1);
        snackbar.setAction(StringResources.get(2131886747), new OwnerClickListener(this, 1));
        this.addToCartSnackbar = snackbar;
        snackbar.show();
    }

    /**
     * The position is recorded only when a parent is attached, so onPositionReady matches an item
     * that was actually opened.
     */
    @Override
    public final void onProductItemClick(Product product, String str, int position, View view) {
        HostCallback hostCallback = this.callbacks;
        if (hostCallback != null) {
            this.openedItemPosition = position;
            ((WishlistFragment) hostCallback).openProductDetails(product, str, position, view);
        }
    }

    /**
     * For example, after opening item 3, the first onPositionReady(3) starts the parent's
     * transition, but only if the parent's productOpened flag was set, which getAndSet(false) then
     * clears. A second call does nothing because getAndSet(true) has already flipped
     * postponedEnterStarted, even when no parent was attached.
     */
    @Override
    public final void onPositionReady(int position) {
        if (this.openedItemPosition == position) {
            if (!this.postponedEnterStarted.getAndSet(true)) {
                WishlistFragment wishlistFragment = (WishlistFragment) this.callbacks;
                if (wishlistFragment != null && wishlistFragment.productOpened.getAndSet(false)) {
                    wishlistFragment.startPostponedEnterTransition();
                }
            }
        }
    }

    @Override
    public final boolean containsProduct(long productId) {
        if (this.cartDatabase.findByProductId(productId) != null) {
            return true;
        }
        return false;
    }

    /**
     * Records the id in a sorted JSON list in CustomerPreferences. For example, a stored [5,9]
     * plus 7 becomes [5,7,9], and an id already present is not added again. The list size is
     * checked as it is, so the empty text shows only when the list is already empty. The undo
     * snackbar gets the product and its position.
     */
    @Override
    public final void onProductDelete(int position, Product product) {
        long id = product.getId();
        // Locks the read-modify-write against any other code that synchronizes on
        // CustomerPreferences.class, so entries are not lost.
        synchronized (CustomerPreferences.class) {
            ArrayList deletedIds = CartDatabase.parseIdList(CustomerPreferences.getString("deleted_recently_purchased_products", null));
            if (deletedIds == null) {
                deletedIds = new ArrayList<>();
            }
            if (deletedIds.isEmpty() || !deletedIds.contains(id)) {
                deletedIds.add(Long.valueOf(id));
                Collections.sort(deletedIds);
                CustomerPreferences.putString("deleted_recently_purchased_products", new Gson().toJson(deletedIds));
            }
        }
        this.lastDeletedProduct = product;
        if (this.recentlyPurchasedProducts.size() == 0) {
            setEmptyMessageVisible(true);
        }
        Product deletedProduct = this.lastDeletedProduct;
        Snackbar snackbar = DialogBuilder.make(this.coordinatorLayout, StringResources.get(2131886744), 0);
        snackbar.setAction(StringResources.get(2131886751), new RestoreItemClickListener(this, deletedProduct, position, 0));
        this.deleteSnackbar = snackbar;
        snackbar.show();
    }

    // Requests the next batch of up to five orders starting at the given offset.
    public final void loadOrdersByIds(String[] strArr, int offset, String customerId, String customerIdentifier) {
        // When offline, no loading flag is set. The snackbar action retries with the same ids,
        // offset and customer through SearchClickListener.
        if (!ApptonizeApplication.networkState.isConnected()) {
            Snackbar snackbar = DialogBuilder.make(this.coordinatorLayout, StringResources.get(2131886746), -2);
            snackbar.setAction(StringResources.get(2131886749), new SearchClickListener(this, strArr, offset, customerId, customerIdentifier));
            this.noConnectionSnackbar = snackbar;
            snackbar.show();
            return;
        }
        this.isOrdersByIdsLoading = true;
        this.isOrdersByIdsLoadingFailed = false;
        // With products already listed, the update is posted to the list as ListUpdateRunnable
        // mode 0 instead of showing the full-screen loader.
        if (!this.recentlyPurchasedProducts.isEmpty()) {
            this.recyclerView.post(new ListUpdateRunnable(this, 0));
        } else {
            showLoadingState();
        }
        // Stops at five ids or at the array end. For example, 12 ids with offset 10 issue calls
        // for indexes 10 and 11 only. The offset field is not changed here.
        for (int i = 0; i < 5 && i + offset < strArr.length; i++) {
            String orderId = strArr[i + offset];
            // A repeated id replaces its earlier map entry, so only the latest call for that id
            // stays cancellable.
            this.loadedOrderIds.put(orderId, null);
            this.ordersByIdsCalls.put(orderId, HttpClient.create(365 * 24 * 60, false).getOrder(orderId, customerId, customerIdentifier));
            ((ApiCall) this.ordersByIdsCalls.get(orderId)).enqueue(new ProductLoadCallback2(this, orderId, 0));
        }
    }

    /**
     * Loads the customer's full order list. When offline, a snackbar action retries through
     * ValueClickListener mode 1. Otherwise the loader shows, and the call is kept in ordersRequest
     * for onPause and answered by ProductLoadCallback mode 0.
     */
    public final void loadOrdersByPurchase(String str, String str2) {
        if (!ApptonizeApplication.networkState.isConnected()) {
            Snackbar snackbar = DialogBuilder.make(this.coordinatorLayout, StringResources.get(2131886746), -2);
            snackbar.setAction(StringResources.get(2131886749), new ValueClickListener(this, str, str2, 1));
            this.noConnectionSnackbar = snackbar;
            snackbar.show();
            return;
        }
        showLoadingState();
        ApiCall request = HttpClient.create(365 * 24 * 60, false).getOrders(str, str2);
        this.ordersRequest = request;
        request.enqueue(new ProductLoadCallback(this, str, str2, 0));
    }
}
