/*
 * Shows the wishlist's products in a RecyclerView, fetches their details from the server for the
 * ids held in WishlistStore, and lets the user add them to the cart, remove them with undo, or
 * open their details. c0 starts a load through loadProducts when the store has ids but nothing is
 * loaded yet; loadProducts sets the loading flags and shows a loader chosen by configuration, and
 * updateLoadingState and showLoadError reset that view. The loaded list and the flags are written
 * to and read back from a Bundle by d0 and V. Static helpers take the instance as an explicit
 * argument and change the same fields. Cart-count updates and detail navigation go through the
 * parent, which U casts to WishlistListener and later calls cast to WishlistFragment.
 */
package app.ui;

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

import app.listing.ItemClickListener;
import app.adapters.WishlistProductAdapter;
import app.animation.LoadingAnimator;
import app.decoration.ItemDecorConfig;
import decoration.SpacingItemDecoration;
import fonts.FontLoader;
import fonts.FontWeight;
import app.helpers.CommonUtils;
import app.listeners.WishlistActionListener;
import app.network.HttpClient;
import app.model.Product;
import app.model.Product2;
import app.network.ApiCall;
import app.model.ProductVariantInfo;
import app.scroll.ScrollListener;
import app.skeleton.SkeletonHelper;
import app.storage.PreferenceStore;
import app.tasks.DeferredAction;
import app.util.DialogBuilder;
import app.util.ViewAnimators;

import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Pattern;

import nl.garlatro.ApptonizeApplication;
import nl.garlatro.R;
import nl.garlatro.app.model.CartItem;
import nl.garlatro.app.model.gson.startup.ImageStyles.LoaderStyle;
import nl.garlatro.app.model.gson.startup.settings.WishlistPageSettings.PageLayout;
import nl.garlatro.app.utils.AppConfigUtils;
import nl.garlatro.app.utils.ProductOptionUtils;
import nl.garlatro.app.utils.StringResources;
import nl.garlatro.app.utils.WishlistStore;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WishlistFragment2 extends m0.u_2 implements WishlistActionListener {
    /**
     * Set by U from F; stays null when F is null or after Z runs, so every use is guarded by a
     * null check.
     */
    public WishlistListener listener;
    public WishlistStore wishlistStore;
    public static final int NO_POSITION = 0;
    /**
     * Adapter position of the last product opened through openProductDetails;
     * onEnterTransitionReady compares incoming positions against it.
     */
    public int openedItemPosition = NO_POSITION;
    /**
     * Guards the postponed enter transition: getAndSet(true) in onEnterTransitionReady lets only
     * the first matching call start it.
     */
    public AtomicBoolean postponedEnterTransitionStarted = new AtomicBoolean();

    public RecyclerView recyclerView;
    public TextView messageView;
    public M2.i emptyView;
    public RelativeLayout rootLayout;
    public LinearLayout controlsLayout;
    public View footerView;
    public Button primaryButton, secondaryButton;
    public CoordinatorLayout coordinatorLayout;
    public WishlistProductAdapter adapter;
    public ApiCall loadCall, refreshCall, toggleCall;
    public T2.h noNetworkSnackbar, loadErrorSnackbar, addedSnackbar,
            pendingSnackbar, removedSnackbar;
    public g.e_2 callbackHolder;
    public LoadingAnimator loadingAnimator;
    public SkeletonHelper skeletonHelper;

    /**
     * Written to and restored from the Bundle under "loadedWishlistProductsListSize"; no other
     * shown code reads it.
     */
    public int loadedProductCount = 0;
    /**
     * Passed to the adapter's constructor in W; c0 treats a non-empty list as already loaded, and
     * d0 persists it through PreferenceStore.
     */
    public ArrayList<Product> loadedProducts = new ArrayList<>();
    /**
     * True from loadProducts until a load is cancelled in b0; while set, c0 will not start another
     * load.
     */
    public boolean productsLoading = false;
    public boolean productsLoadingFailed = false;
    public boolean productsListFinished = false;
    /**
     * The most recently removed product, kept for the undo action and stored in the Bundle so it
     * outlives recreation.
     */
    public Product lastDeletedProduct = null;

    @Override
    public final void U(Context context) {
        super.U(context);
        // Stays null when F is null, which leaves listener null and turns the parent calls
        // elsewhere into no-ops.
        m0.u_2 parentFragment = F;
        if (parentFragment != null) {
            try {
                listener = (WishlistListener) parentFragment;
            } catch (ClassCastException e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                // The cast failure is recorded with Crashlytics and then rethrown with a message
                // naming the class the parent must implement.
                throw new ClassCastException(F.toString() +
                        " must implement " + WishlistListener.class.getSimpleName());
            }
        }
    }

    @Override
    public final void V(Bundle savedInstanceState) {
        super.V(savedInstanceState);
        // A null bundle means nothing was saved, so the field initialisers stay in effect.
        if (savedInstanceState != null) {
            openedItemPosition = savedInstanceState.getInt("openedItemAdapterPosition");
            postponedEnterTransitionStarted = new AtomicBoolean(
                    savedInstanceState.getBoolean("postponedEnterTransitionStarted"));

            loadedProductCount = savedInstanceState.getInt("loadedWishlistProductsListSize");
            // The list is not held in the bundle itself; only the random key written by d0 is, and
            // the products are looked up in PreferenceStore under that key.
            loadedProducts = PreferenceStore.loadList(savedInstanceState.getString("loadedWishlistProducts-uuid"), Product.CREATOR, true, null);

            productsLoading = savedInstanceState.getBoolean("isWishlistProductsLoading");
            productsLoadingFailed = savedInstanceState.getBoolean("isWishlistProductsLoadingFailed");
            productsListFinished = savedInstanceState.getBoolean("isWishlistProductsListFinished");

            lastDeletedProduct = (Product) savedInstanceState.getParcelable("lastDeletedProduct");
        }
    }

    @Override
    public final View W(LayoutInflater inflater, ViewGroup container) {
        final View layout = inflater.inflate(R.layout.fragment_wishlist0, container, false);
        // Resets the flag to false each time the view is built, so a new postponed transition can
        // start once.
        postponedEnterTransitionStarted = new AtomicBoolean();
        wishlistStore = new WishlistStore(inflater.getContext());

        coordinatorLayout = E().findViewById(R.id.coordinator);
        rootLayout = layout.findViewById(R.id.root);
        messageView = layout.findViewById(R.id.message);
        emptyView = layout.findViewById(R.id.empty_view);
        recyclerView = layout.findViewById(R.id.recyclerview);
        controlsLayout = layout.findViewById(R.id.controls);
        footerView = layout.findViewById(R.id.footer_view);
        primaryButton = layout.findViewById(R.id.positive_button);
        secondaryButton = layout.findViewById(R.id.negative_button);

        Context context = inflater.getContext();
        rootLayout.setBackgroundColor(AppConfigUtils.getBackgroundColor(context));
        controlsLayout.setBackgroundColor(AppConfigUtils.getBackgroundColor(context));

        context = inflater.getContext();
        // The footer controls are shown only when the configured wishlist layout is
        // WISHLISTPAGE_3_DEMO; setMessageVisible and updateLoadingState apply the same test.
        setFooterVisible(AppConfigUtils.getWishlistPageLayout() ==
                PageLayout.WISHLISTPAGE_3_DEMO);
        primaryButton.setText(StringResources.getString(R.string.button_show_cart));
        secondaryButton.setText(StringResources.getString(R.string.wishlist_add_all_to_cart));
        messageView.setTypeface(FontLoader.load(FontWeight.REGULAR));
        primaryButton.setTypeface(FontLoader.load(FontWeight.REGULAR));
        secondaryButton.setTypeface(FontLoader.load(FontWeight.REGULAR));

        adapter = new WishlistProductAdapter(loadedProducts, 1, this);
        // Stable ids must be set before setAdapter, since RecyclerView rejects the change once an
        // adapter has observers.
        adapter.setHasStableIds(true);
        recyclerView.setAdapter(adapter);
        // With no item animator, calls such as notifyDataSetChanged in onCartChanged redraw rows
        // without change animations.
        recyclerView.setItemAnimator(null);
        CommonUtils.configure(1, recyclerView);
        ItemDecorConfig decorConfig = ItemDecorConfig.DEFAULT;
        recyclerView.addItemDecoration(new SpacingItemDecoration(context, decorConfig.color,
                decorConfig.spacing, decorConfig.spacing));
        loadingAnimator = ViewAnimators.createAnimator(rootLayout);
        // The skeleton is sized from the stored item count, so it can show one placeholder per
        // wishlist entry before any product data arrives.
        skeletonHelper = WishlistProductAdapter.createSkeleton(wishlistStore.getCount(), recyclerView);

        recyclerView.addOnScrollListener(new ScrollListener(2, this));

        primaryButton.setOnClickListener(new WishlistClickListener(this, 0));
        secondaryButton.setOnClickListener(new ItemClickListener(this, 19, context));
        return layout;
    }

    @Override
    public final void Y() { N = true; }

    @Override
    public final void Z() { N = true; listener = null; }

    @Override
    public final void b0() {
        N = true;
        if (loadCall != null) {
            loadCall.cancel();
            // Only the load call resets the flags: clearing productsLoading lets c0 start a new
            // load later instead of waiting for a callback that was cancelled.
            productsLoading = productsLoadingFailed = false;
        }
        if (refreshCall != null) refreshCall.cancel();
        if (toggleCall != null) toggleCall.cancel();
        if (noNetworkSnackbar != null) noNetworkSnackbar.a(3);
        if (loadErrorSnackbar != null) loadErrorSnackbar.a(3);
        if (addedSnackbar != null) addedSnackbar.a(3);
        if (pendingSnackbar != null) pendingSnackbar.a(3);
        if (removedSnackbar != null) removedSnackbar.a(3);
    }

    @Override
    public final void c0() {
        N = true;
        // An empty store shows the message view and never reaches the network.
        if (wishlistStore.getCount() == 0) setMessageVisible(true);
        else {
            // Loads only once: it skips when a load is running, the list is marked finished, or
            // products are already present, e.g. after the list was restored in V.
            if (productsLoading || productsListFinished
                    || wishlistStore.getCount() <= 0 || !loadedProducts.isEmpty()) return;
            setMessageVisible(false);
            loadProducts(wishlistStore.getItems());
        }
    }

    @Override
    public final void d0(Bundle outState) {
        outState.putInt("openedItemAdapterPosition", openedItemPosition);
        outState.putBoolean("postponedEnterTransitionStarted", postponedEnterTransitionStarted.get());
        outState.putInt("loadedWishlistProductsListSize", loadedProductCount);
        // A fresh random key is stored first and then read back from outState, so the list saved
        // in PreferenceStore and the key V will read always match.
        outState.putString("loadedWishlistProducts-uuid", UUID.randomUUID().toString());
        PreferenceStore.saveList(outState.getString("loadedWishlistProducts-uuid"), loadedProducts, true);

        outState.putBoolean("isWishlistProductsLoading", productsLoading);
        outState.putBoolean("isWishlistProductsLoadingFailed", productsLoadingFailed);
        outState.putBoolean("isWishlistProductsListFinished", productsListFinished);

        // Keys here must stay identical to the ones V reads; a mismatch silently restores
        // defaults.
        outState.putParcelable("lastDeletedProduct", lastDeletedProduct);
    }

    @Override
    public final void onCartChanged(Product product, boolean loadOptions) {
        // Without options the product goes straight to the cart with quantity handling in
        // addProductsToCart; with options its variant data is fetched first.
        if (!loadOptions) {
            addProductsToCart(product);
            return;
        }
        Context context = G();
        if (ApptonizeApplication.networkState.isConnected()) {
            // Marks the row whose variants are loading; notifyDataSetChanged redraws every row so
            // the adapter can show that state.
            adapter.loadingProductId = product.getId();
            adapter.notifyDataSetChanged();
            // The request path is the product id; the response goes to VariantCallback, and b0
            // cancels the call if it is still pending.
            toggleCall = HttpClient.create(0, false)
                    .path(String.valueOf(product.getId()));
            toggleCall.enqueue(new VariantCallback(this, context, product));
        } else {
            noNetworkSnackbar = DialogBuilder.makeSnackbar(coordinatorLayout,
                    StringResources.getString(R.string.exception_no_connection), -1);
            noNetworkSnackbar.g();
        }
    }

    @Override
    public final void openProductDetails(Product product, String sharedImageTransitionName,
                                         int pos, View view) {
        if (listener != null) {
            // The position is stored before delegating so that onEnterTransitionReady can
            // recognise the row whose image takes part in the shared transition.
            openedItemPosition = pos;
            ((WishlistFragment) listener).openProductDetails(product, sharedImageTransitionName, pos, view);
        }
    }

    @Override
    public final void onEnterTransitionReady(int pos) {
        if (openedItemPosition == pos) {
            // Set even when no transition is started, so later calls for the same position do
            // nothing until W resets the flag.
            boolean hasStarted = postponedEnterTransitionStarted.getAndSet(true);
            // productOpened is consumed with getAndSet(false), so the parent's flag and this one
            // must both allow it before startPostponedEnterTransition runs.
            if (!hasStarted && listener != null
                    && ((WishlistFragment) listener).productOpened.getAndSet(false)) {
                ((WishlistFragment) listener).startPostponedEnterTransition();
            }
        }
    }

    @Override
    public final boolean isInWishlist(long productId) {
        // Membership means WishlistStore returns a non-null item for the id.
        return wishlistStore.findItem(productId) != null;
    }

    @Override
    public final void onItemRemoved(int position, Product product) {
        wishlistStore.remove(product.getId());
        // Kept so the undo action and the saved state can refer to the removed product.
        lastDeletedProduct = product;

        // When the loaded list is empty, the message view is shown and the store is cleared as
        // well.
        if (loadedProducts.size() == 0) {
            setMessageVisible(true);
            wishlistStore.clear();
        }
        if (listener != null) ((WishlistFragment) listener).updateTopBarCounts();

        final Product product1 = lastDeletedProduct;
        removedSnackbar = DialogBuilder.makeSnackbar(coordinatorLayout,
                StringResources.getString(R.string.wishlist_deleted), 0);
        // The undo listener receives the product and its former adapter position, so it can put
        // the row back where it was.
        removedSnackbar.f(StringResources.getString(R.string.label_undo),
                new RestoreItemClickListener(this, product1, position, 1));
        removedSnackbar.g();
    }

    public final void setMessageVisible(boolean visible) {
        if (visible) {
            // Showing the message hides both the list and the footer controls; hiding it restores
            // the footer only for the WISHLISTPAGE_3_DEMO layout.
            messageView.setText(StringResources.getString(R.string.loading_message));
            setFooterVisible(false);
            recyclerView.setVisibility(View.GONE);
            messageView.setVisibility(View.VISIBLE);
        } else {
            messageView.setVisibility(View.GONE);
            setFooterVisible(AppConfigUtils.getWishlistPageLayout() ==
                    PageLayout.WISHLISTPAGE_3_DEMO);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    public final void setFooterVisible(boolean visible) {
        // The controls row and the footer view are always toggled together.
        controlsLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        footerView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public final void addProductsToCart(Product... products) {
        for (Product p : products) {
            // Items added from here carry an empty variant id and an empty option list, so a
            // product already present with those values is matched and its quantity raised by one
            // (2 becomes 3); otherwise it is added with quantity 1.
            CartItem item = wishlistStore.findCartItem(p.getId(), "", new ArrayList<>());
            if (item != null) {
                wishlistStore.updateQuantity(p.getId(), "", new ArrayList<>(), item.getQuantity() + 1, true);
            } else {
                wishlistStore.add(1, p);
            }
        }
        if (listener != null) ((WishlistFragment) listener).updateTopBarCounts();

        // One product gets a single-item message and listener code 1; two or more get a plural
        // message and code 2; an empty call changes nothing and shows no snackbar.
        if (products.length == 1) {
            addedSnackbar = DialogBuilder.makeSnackbar(coordinatorLayout,
                    StringResources.getString(R.string.cart_item_added), -1);
            addedSnackbar.f(StringResources.getString(R.string.label_show),
                    new WishlistClickListener(this, 1));
            addedSnackbar.g();
        } else if (products.length > 1) {
            addedSnackbar = DialogBuilder.makeSnackbar(coordinatorLayout,
                    StringResources.getString(R.string.cart_products_added), -1);
            addedSnackbar.f(StringResources.getString(R.string.label_show),
                    new WishlistClickListener(this, 2));
            addedSnackbar.g();
        }
    }

    public final void loadProducts(ArrayList<Long> ids) {
        // Offline, a reload snackbar is shown whose RetryListener keeps the full id list, and the
        // flags are left unchanged so c0 can still start a load later.
        if (!ApptonizeApplication.networkState.isConnected()) {
            noNetworkSnackbar = DialogBuilder.makeSnackbar(coordinatorLayout,
                    StringResources.getString(R.string.exception_no_connection), -2);
            noNetworkSnackbar.f(StringResources.getString(R.string.button_reload),
                    new RetryListener(this, ids, 0));
            noNetworkSnackbar.g();
            return;
        }
        productsLoading = true;
        productsLoadingFailed = false;

        // When products are already shown, the list stays visible and a deferred action is posted
        // to the RecyclerView instead of replacing the view with a loader.
        if (!loadedProducts.isEmpty()) {
            recyclerView.post(new DeferredAction(15, this));
        } else if (AppConfigUtils.getWishlistLoaderStyle() ==
                LoaderStyle.LOADER_3) {
            // The loader styles are undone branch by branch in updateLoadingState, so a new style
            // must be handled in both methods.
            if (!loadingAnimator.running) loadingAnimator.start();
            if (!skeletonHelper.isRunning()) skeletonHelper.start();
            setFooterVisible(false);
        } else if (AppConfigUtils.getWishlistLoaderStyle() ==
                LoaderStyle.LOADER_1) {
            setFooterVisible(false);
            recyclerView.setVisibility(View.GONE);
            messageView.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
        } else if (emptyView != null && emptyView.getVisibility() != View.VISIBLE) {
            setFooterVisible(false);
            recyclerView.setVisibility(View.GONE);
            messageView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }

        // Holds the ids sent in this request; the full list is passed to the callback too, so it
        // can see which ids still remain.
        final ArrayList displayIds = new ArrayList();
        JSONObject postData = new JSONObject();
        try {
            JSONArray subIds = new JSONArray();
            // Only the first 100 ids are requested at once
            for (int i = 0; i < 100 && i < ids.size(); i++) {
                displayIds.add(ids.get(i));
                subIds.put(ids.get(i));
            }
            postData.put("ids", subIds);
        } catch (JSONException e) {CommonUtils.log(e);}

        String json = postData.toString();
        Pattern mediaTypePattern = t6.w_2.d;
        t6.C_2 body = e2.h.a(json, d3.a_2.b("application/json; charset=utf-8"));
        // The call is kept in loadCall so that b0 can cancel it and reset the loading flags.
        loadCall = HttpClient.create(0, false).post(body);
        loadCall.enqueue(new PreferenceStore(this, ids,
                displayIds, 16));
    }

    public static void addProductWithOptions(WishlistFragment2 fragment,
                                             Product product, ProductVariantInfo variantInfo,
                                             ArrayList selectedIds) {
        Product2.ProductVariant matchedVariant =
                ProductOptionUtils.findMatchingVariant(variantInfo.getVariants(), selectedIds);
        // With no matching variant the cart entry uses an empty variant id and a tax rate of 0.0.
        String variantId = matchedVariant == null ? "" : matchedVariant.getId();
        double taxRate = matchedVariant == null ? 0.0 : matchedVariant.getTaxRate();

        // An entry matches only when product id, variant id and selected option ids all agree; a
        // match has its quantity raised by one, otherwise a new entry with quantity 1 is added.
        CartItem item = fragment.wishlistStore.findCartItem(
                product.getId(), variantId, selectedIds);
        if (item != null) {
            fragment.wishlistStore.updateQuantity(product.getId(), variantId,
                    selectedIds, item.getQuantity() + 1, true);
        } else {
            fragment.wishlistStore.addWithOptions(product, variantInfo,
                    variantId, selectedIds,
                    ProductOptionUtils.getSelectedValueNames(variantInfo.getOptions(), selectedIds),
                    taxRate, 1);
        }
        if (fragment.listener != null) {
            ((WishlistFragment) fragment.listener).updateTopBarCounts();
        }

        fragment.addedSnackbar = DialogBuilder.makeSnackbar(fragment.coordinatorLayout,
                StringResources.getString(R.string.cart_item_added), -1);
        fragment.addedSnackbar.f(StringResources.getString(R.string.label_show),
                new WishlistClickListener(fragment, 3));
        fragment.addedSnackbar.g();
    }

    public static void updateLoadingState(WishlistFragment2 fragment) {
        // Undoes the loader that loadProducts set up for the same style, and shows the footer
        // again only for the WISHLISTPAGE_3_DEMO layout.
        if (AppConfigUtils.getWishlistLoaderStyle() ==
                LoaderStyle.LOADER_3) {
            if (fragment.loadingAnimator.running) fragment.loadingAnimator.stop();
            if (fragment.skeletonHelper.isRunning()) fragment.skeletonHelper.stop();
            fragment.setFooterVisible(AppConfigUtils.getWishlistPageLayout() ==
                    PageLayout.WISHLISTPAGE_3_DEMO);
        } else if (AppConfigUtils.getWishlistLoaderStyle() ==
                LoaderStyle.LOADER_1) {
            fragment.setFooterVisible(AppConfigUtils.getWishlistPageLayout() ==
                    PageLayout.WISHLISTPAGE_3_DEMO);
            fragment.recyclerView.setVisibility(View.VISIBLE);
        } else if (fragment.emptyView != null && fragment.emptyView.getVisibility() != View.GONE) {
            fragment.emptyView.setVisibility(View.GONE);
            fragment.setFooterVisible(AppConfigUtils.getWishlistPageLayout() ==
                    PageLayout.WISHLISTPAGE_3_DEMO);
            fragment.recyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns the ids with no product of the same id in products, keeping their order; for
     * example, ids [1, 2, 3] and products with id 2 give [1, 3]. Each id is checked against the
     * whole product list.
     */
    public static ArrayList excludeProducts(WishlistFragment2 fragment, ArrayList<Long> loadedIds, ArrayList products) {
        ArrayList<Long> filteredIds = new ArrayList<>();

        for (Long id : loadedIds) {
            boolean exists = false;
            for (Product product : (ArrayList<Product>) products) {
                if (id.longValue() == product.getId()) {
                    exists = true;
                    break;
                }
            }
            if (!exists) filteredIds.add(id);
        }
        return filteredIds;
    }

    public static void showLoadError(WishlistFragment2 fragment, ArrayList ids, String[] variants) {
        // Marks the load as failed; productsLoading is not cleared here.
        fragment.productsLoadingFailed = true;
        // A null array shows the generic shop error; otherwise the strings are joined one per
        // line, so ["a", "b"] becomes "a,\nb".
        fragment.messageView.setText(variants == null ? StringResources.getString(R.string.error_shop_generic) : TextUtils.join(",\n", variants));
        fragment.setFooterVisible(false);
        fragment.recyclerView.setVisibility(View.GONE);
        fragment.messageView.setVisibility(View.VISIBLE);
        fragment.loadErrorSnackbar = DialogBuilder.makeSnackbar(fragment.coordinatorLayout,
                StringResources.getString(R.string.wishlist_loading_failed), -2);
        // The reload action gets the same id list, so a retry can ask for the ids again.
        fragment.loadErrorSnackbar.f(StringResources.getString(R.string.button_reload),
                new RetryListener(fragment, ids, 1));
        fragment.loadErrorSnackbar.g();
    }

    public static void showOptionPicker(WishlistFragment2 fragment, Product product,
                                        ProductVariantInfo variantInfo, ArrayList selectedIds) {
        // Only the first option without a selected value is asked for
        for (Product2.ProductAttribute option : variantInfo.getOptions()) {

            // Options that already have a selected value are skipped, so repeated calls move
            // through the options one at a time.
            if (ProductOptionUtils.hasSelectedValue(option, selectedIds)) {
                // Value already selected, continue
                continue;
            }

            Product2.ProductAttribute.AttributeValue selectedValue =
                    ProductOptionUtils.findValueById(option, selectedIds);
            // A null id is passed on when no value is found; the handler and buildOptionItems get
            // that null as it is.
            String selectedValueId = selectedValue == null ? null : selectedValue.getId();
            ArrayList optionItems = ProductOptionUtils.buildOptionItems(option,
                    selectedValueId, variantInfo.getVariants());

            // If the option has no items, no dialog is shown, and the break below still ends the
            // loop.
            if (!optionItems.isEmpty()) {
                // A copy of the current selection without this option's value, so the other
                // options' choices decide which items stay offered.
                ArrayList filteredIds = new ArrayList<>(selectedIds);
                filteredIds.remove(selectedValueId);

                ProductOptionUtils.updateOptionItemsForAttributes(filteredIds, optionItems, variantInfo.getVariants(),
                        ProductOptionUtils.filterVariants(variantInfo.getVariants(), filteredIds), 2, false);
                SelectionDialogFragment dialog = SelectionDialogFragment.newInstance(
                        option.getName(), optionItems, false);
                // The handler gets the selection so far, the dialog and the product, so it can
                // record the choice and continue with the next option.
                dialog.listener = new FilterSelectionHandler(fragment, selectedIds,
                        selectedValueId, variantInfo, product, dialog);
                m0.L_2 fragmentManager = fragment.F();
                m0.a_2 fragmentTransaction = new m0.a_2(fragmentManager);
                // The dialog is added with the class's simple name as its tag.
                fragmentTransaction.f(0, dialog,
                        SelectionDialogFragment.class.getSimpleName(), 1);
                fragmentTransaction.e(true);
            }
            // Ends the loop after the first unselected option, whether or not a dialog was shown.
            break;
        }
    }
}
