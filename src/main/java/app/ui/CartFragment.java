/*
 * Shows the shopping cart stored in CartDatabase, brings it in line with product and gift data
 * from the server, and starts checkout. The overridden methods restore saved lists, inflate and
 * style the views and, in c0, either rebuild the cart from variants and gifts already loaded
 * through syncCartProducts or request product details with loadProductDetails. syncCartProducts
 * rewrites database rows to match the server, reloads cartProducts (the list the CartAdapter
 * reads) and then calls updateTotals and updateCartLayout, which recompute totalPrice, tax rows,
 * shipping and gift hints from the database. proceedToCheckout checks each item and the order
 * value before handing off to a web shop order, a Shopify request or a customer lookup.
 * showCheckoutProgress and updateCheckoutButtons lock and unlock the checkout controls around
 * those requests.
 */
package app.ui;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.ColorStateList;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.customer.CustomerInfo;
import adapters.AdapterAction;
import app.listing.CartAdapter;
import app.listing.TaxAdapter;
import app.network.ApiClient;
import app.util.ColorUtils;
import app.util.CartFormatUtils;
import app.util.RequestFactory;
import app.util.DensityUtil;
import app.util.DialogFactory;
import app.util.ShopifyClientFactory;
import app.util.SnackbarFactory;
import app.util.TextFormatter;
import app.util.UriHelper;
import app.util.ViewAnimators;
import app.model.Product;
import app.home.rows.ClickAction;
import common.UiUtils;
import data.ParcelCache;
import data.Startup;
import decoration.SpaceItemDecoration;
import app.decoration.ItemDecorConfig;
import fonts.FontWeight;
import fonts.Fonts;
import listeners.CheckedChangeAction;
import navigation.MainNavigator;
import app.activity.callbacks.TypedValueHolder;
import app.activity.callbacks.ClientInitializer;
import network.OrderedJSONObject;
import app.checkout.CheckoutSummary;
import dto.CartData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import nl.garlatro.ApptonizeApplication;
import nl.garlatro.app.activity.MainActivity;
import nl.garlatro.app.model.CartItem;
import nl.garlatro.app.model.gson.startup.NavigationItem;
import nl.garlatro.app.model.gson.startup.PageUrl;
import nl.garlatro.app.model.gson.startup.settings.CartPage;
import nl.garlatro.app.model.gson.startup.settings.Design;
import nl.garlatro.app.model.gson.startup.settings.General;
import nl.garlatro.app.utils.AddressUtils;
import nl.garlatro.app.utils.AppHeader;
import nl.garlatro.app.utils.AppHeaderConfig;
import nl.garlatro.app.utils.BottomNavigationBinder;
import nl.garlatro.app.utils.CartDatabase;
import nl.garlatro.app.utils.CartEvents;
import nl.garlatro.app.utils.HeaderListener;
import nl.garlatro.app.utils.Localization;
import nl.garlatro.app.utils.OpenAction;
import nl.garlatro.app.utils.ShopSettings;
import nl.garlatro.app.utils.UserSession;
import nl.garlatro.app.utils.VariantUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements HeaderListener so the AppHeader built in W reports its button presses here, because W
 * sets headerState.listener to this fragment.
 */
public class CartFragment extends m0.u_2 implements HeaderListener {

    public static final int STATE_NONE = 0;

    public int openedItemAdapterPosition = 0;
    /**
     * Read in g0 as the first condition for calling j0(). Like the two fields beside it, d0 writes
     * it to the state Bundle and V rebuilds it as a new AtomicBoolean instead of setting the
     * existing one.
     */
    public AtomicBoolean productWasOpened = new AtomicBoolean();
    public AtomicBoolean postponedEnterTransitionStarted = new AtomicBoolean();

    /**
     * The adapter holds this same list object, because W assigns adapter.products = cartProducts.
     * Every clear, add or removeAll done here is therefore seen by the adapter without copying.
     * syncCartProducts fills it from the database and appends gift rows after the regular rows.
     */
    public ArrayList cartProducts;
    /**
     * Server product details. When both this and loadedGifts are non-null, W and c0 pass them to
     * syncCartProducts instead of calling loadProductDetails.
     */
    public ArrayList loadedProductVariants;
    public ArrayList loadedGifts;
    /**
     * Server gifts after every product already in the cart has been taken out of each gift's
     * product list, with gifts left empty dropped. syncCartProducts rebuilds it. When it is null,
     * updateCartLayout hides the summary without touching stored gifts. When it is empty,
     * updateCartLayout removes stored gifts.
     */
    public ArrayList loadedGiftsWithoutCartProducts;

    /**
     * The cart total used for shipping, gift and loyalty figures. It is the excl-VAT sum when the
     * style is CARTPAGE_10 and prices display excl VAT, and the incl-VAT sum otherwise.
     * updateTotals and updateCartLayout both recompute it from the database, and d0 and V carry it
     * across saved state.
     */
    public double totalPrice;

    /**
     * The object E() returned in U, cast to MainNavigator. Several methods cast it further to
     * MainActivity and read from it. Z sets it to null, so those methods need it set when they
     * run.
     */
    public MainNavigator listener;

    /**
     * Created in W from the inflater's context. updateTotals and updateCartLayout take their sums
     * and counts from it, not from cartProducts.
     */
    public CartDatabase cartDatabase;

    public M2.i cartProgress;
    public TextView errorText;

    public AppBarLayout appBarLayout;

    public TextView subtotalLabel;
    public TextView subtotalValue;

    public RecyclerView giftRecyclerView;
    public TaxAdapter giftAdapter;
    public TextView shippingLabel;
    public TextView shippingValue;

    public TextView totalLabel;
    public TextView totalValue;

    public TextView altCheckoutButton;

    /**
     * checkoutContainer and expressCheckoutContainer are the two blocks W removes and re-adds
     * inside cartContent in an order that depends on the loyalty page.
     */
    public FrameLayout checkoutContainer;
    public Button continueButton;
    public M2.i checkoutProgress;

    public FrameLayout expressCheckoutContainer;
    public Button checkoutButton;

    public RecyclerView cartRecyclerView;

    public LinearLayout summaryCard;
    public Button giftCheckoutButton;
    public LinearLayout giftCard;
    public TextView checkoutHint;
    public TextView giftHint;
    public TextView giftTitle;

    public TextView loyaltyTitle;
    public TextView loyaltyPointsValue;
    public View loyaltyCard;
    public LinearLayout loyaltySection;

    public CheckBox termsCheckBox;
    public FrameLayout termsContainer;
    public TextView termsText;
    public TextView loyaltyPointsLabel;

    public p6.d_2 shimmerLayout;
    public j2.j_2 shimmerHelper;
    public CoordinatorLayout cartContainer;

    public RelativeLayout cartRoot;
    public LinearLayout cartContent;
    public View cartDivider;

    /**
     * The AppHeader W builds from an AppHeaderConfig. updateTotals refreshes its wishlist and cart
     * counters after each recalculation.
     */
    public AppHeader cartDecorator;

    public CoordinatorLayout rootLayout;

    public g.g_2 host;

    /**
     * Kept so b0 can reach each snackbar. checkoutSnackbar is reused for the offline messages of
     * the checkout paths and for the loadProductDetails retry snackbar, so only the latest one is
     * held.
     */
    public T2.h checkoutSnackbar;
    public T2.h removeItemSnackbar;
    public T2.h unavailableSnackbar;

    /**
     * Pending requests kept so b0 can cancel them. productsCall comes from loadProductDetails,
     * checkoutCall from the customer lookup in proceedToCheckout, updateCall from the web shop
     * order, and shopifyCall from the Shopify request.
     */
    public Z6.d_2 productsCall;
    public Z6.d_2 checkoutCall;
    public Z6.d_2 updateCall;
    public Z4.f_2 shopifyCall;

    public CartAdapter cartAdapter;

    /**
     * Carried across saved state as a Parcelable under the key lastDeletedProduct.
     */
    public CartItem lastDeletedProduct = null;

    /**
     * Main-thread Handler created in W. b0 passes a null token to removeCallbacksAndMessages,
     * which clears everything queued on it.
     */
    public Handler mainHandler;

    /**
     * Stores what E() returns as host, and also as listener cast to MainNavigator. A failed cast
     * is recorded with Crashlytics and rethrown as a new ClassCastException whose message names
     * the object and the interface. A host that does not implement MainNavigator therefore fails
     * here instead of at the first use of listener.
     */
    @Override
    public final void U(Context context) {
        super.U(context);
        host = E();

        try {
            listener = (MainNavigator) E();
        } catch (ClassCastException e) {
            FirebaseCrashlytics.getInstance().recordException(e);

            throw new ClassCastException(E().toString() + " must implement " + MainNavigator.class.getSimpleName());
        }
    }

    /**
     * Restores state only when a Bundle is given. Each list comes back from ParcelCache by the
     * UUID string d0 stored, so every key here must match its twin in d0 exactly, including the
     * spelling loadedGiftsWithoutShopCartProducts-uuid. The three flags and totalPrice are read
     * straight from the Bundle.
     */
    @Override
    public final void V(Bundle savedInstanceState) {
        super.V(savedInstanceState);

        if (savedInstanceState != null) {
            openedItemAdapterPosition = savedInstanceState.getInt("openedItemAdapterPosition");
            productWasOpened = new AtomicBoolean(savedInstanceState.getBoolean("isProductWasOpened"));
            postponedEnterTransitionStarted = new AtomicBoolean(savedInstanceState.getBoolean("postponedEnterTransitionStarted"));

            cartProducts = ParcelCache.restore(savedInstanceState.getString("shoppingCartProducts-uuid"), CartItem.CREATOR, true, null);

            lastDeletedProduct = (CartItem) savedInstanceState.getParcelable("lastDeletedProduct");

            loadedProductVariants = ParcelCache.restore(savedInstanceState.getString("loadedProductVariants-uuid"), app.model.Product2.CREATOR, true, null);

            loadedGifts = ParcelCache.restore(savedInstanceState.getString("loadedGifts-uuid"), CartData.Gift.CREATOR, true, null);

            loadedGiftsWithoutCartProducts = ParcelCache.restore(savedInstanceState.getString("loadedGiftsWithoutShopCartProducts-uuid"), CartData.Gift.CREATOR, true, null);

            totalPrice = savedInstanceState.getDouble("totalPrice");
        }
    }

    /**
     * Builds the cart view. It chooses menu visibility, creates the header, looks up the views,
     * orders and styles the checkout area by page style and loyalty state, sets up the cart and
     * tax lists, and attaches listeners. It starts no request; the cart data arrives through c0
     * or, when variants and gifts were restored, through the syncCartProducts call below.
     */
    @Override
    public final View W(LayoutInflater inflater, ViewGroup container) {
        MainActivity activity = (MainActivity) listener;

        // The menu shows when the top bar has its own menu button. Otherwise it shows only when a
        // bottom navigation exists and contains a MENU destination. For example, no top bar button
        // and no bottom navigation give showMenu false.
        boolean hasMenuButton = AppHeader.hasMenuButton(Startup.getPhone().getNavigation().getTopBar());
        boolean showMenu;
        if (!hasMenuButton) {
            BottomNavigationBinder navigationManager = activity.bottomNavigation;
            showMenu = navigationManager != null && navigationManager.containsDestination(NavigationItem.Type.MENU);
        } else {
            showMenu = true;
        }

        UiUtils.setupToolbar(activity, showMenu, true, 1);

        activity.setPageUrl(-1L, PageUrl.Type.URL_CART);
        activity.selectNavigationItem(NavigationItem.Type.CART);

        View rootView = inflater.inflate(2131558490, container, false);

        postponedEnterTransitionStarted = new AtomicBoolean();

        Context context = inflater.getContext();

        cartDatabase = new CartDatabase(context);

        // The header counters start from the database counts at the time the view is created.
        // updateTotals later refreshes them with setCounters and setCartCount.
        AppHeaderConfig headerState = new AppHeaderConfig();
        headerState.container = (ViewGroup) rootView.findViewById(2131362925);
        headerState.topBar = Startup.getPhone().getNavigation().getTopBar();
        headerState.style = 1;
        headerState.wishlistCount = cartDatabase.getWishlistCount();
        headerState.cartCount = cartDatabase.getProductCount();
        headerState.listener = this;
        cartDecorator = new AppHeader(headerState);

        // rootLayout is looked up on the object E() returns, not inside rootView. Every snackbar
        // in this class attaches to it.
        rootLayout = (CoordinatorLayout) E().findViewById(2131362234);

        cartRoot = rootView.findViewById(2131362589);

        cartContainer = rootView.findViewById(2131362036);

        cartContent = rootView.findViewById(2131362934);
        cartDivider = rootView.findViewById(2131362937);

        subtotalLabel = rootView.findViewById(2131362870);
        subtotalValue = rootView.findViewById(2131362871);

        giftRecyclerView = rootView.findViewById(2131362963);

        shippingLabel = rootView.findViewById(2131362235);
        shippingValue = rootView.findViewById(2131362236);

        totalLabel = rootView.findViewById(2131362938);
        totalValue = rootView.findViewById(2131362939);

        altCheckoutButton = rootView.findViewById(2131361982);

        checkoutContainer = rootView.findViewById(2131361981);
        continueButton = rootView.findViewById(2131361980);
        rootView.findViewById(2131361983);

        expressCheckoutContainer = rootView.findViewById(2131362161);
        checkoutButton = rootView.findViewById(2131362160);
        checkoutProgress = rootView.findViewById(2131362162);

        cartRecyclerView = rootView.findViewById(2131362778);
        errorText = rootView.findViewById(2131362154);

        appBarLayout = rootView.findViewById(2131361907);

        summaryCard = rootView.findViewById(2131362243);
        checkoutHint = rootView.findViewById(2131362239);

        giftHint = rootView.findViewById(2131362839);
        giftCheckoutButton = rootView.findViewById(2131361985);

        giftCard = rootView.findViewById(2131362244);
        giftTitle = rootView.findViewById(2131361959);

        cartProgress = rootView.findViewById(2131362648);

        loyaltyTitle = rootView.findViewById(2131362103);
        loyaltyPointsValue = rootView.findViewById(2131362104);
        loyaltyCard = rootView.findViewById(2131362101);
        rootView.findViewById(2131362100);

        loyaltySection = rootView.findViewById(2131362369);

        termsCheckBox = rootView.findViewById(2131362368);
        termsContainer = rootView.findViewById(2131362370);
        termsText = rootView.findViewById(2131362364);
        loyaltyPointsLabel = rootView.findViewById(2131362365);

        // Both containers are removed before being re-added, because addView throws when the child
        // already has a parent. The order of the addView calls sets their order in cartContent: on
        // the loyalty page the express checkout block comes first, otherwise the regular checkout
        // block does.
        if (isLoyaltyCartPage()) {
            cartContent.removeView(checkoutContainer);
            cartContent.removeView(expressCheckoutContainer);

            cartContent.addView(expressCheckoutContainer);
            cartContent.addView(checkoutContainer);
        } else {
            cartContent.removeView(checkoutContainer);
            cartContent.removeView(expressCheckoutContainer);

            cartContent.addView(checkoutContainer);
            cartContent.addView(expressCheckoutContainer);
        }

        cartRoot.setBackgroundColor(ShopSettings.getBackgroundColor(context));
        cartContent.setBackgroundColor(ShopSettings.getBackgroundColor(context));

        // On the loyalty page the express checkout block shows whatever the cart page setting
        // says; elsewhere the isShowExpressCheckout setting decides.
        expressCheckoutContainer.setVisibility(isLoyaltyCartPage() || Startup.getPhone().getCartPage().isShowExpressCheckout() ? View.VISIBLE : View.GONE);
        checkoutButton.setTextColor(isLoyaltyCartPage() ? context.getColor(2131100807) : ShopSettings.getPrimaryColor(context));

        shippingLabel.setTextColor(Startup.getPhone().getLayout().getFreeShippingTextColorInt(context));
        shippingValue.setTextColor(Startup.getPhone().getLayout().getFreeShippingTextColorInt(context));

        loyaltyPointsLabel.setTextColor(Startup.getPhone().getLayout().getLoyaltyPointsColorInt(context));

        // CARTPAGE_9 uses altCheckoutButton. continueButton goes INVISIBLE rather than GONE, so it
        // still takes its space in the layout.
        if (ShopSettings.getCartPageStyle() == CartPage.Style.CARTPAGE_9) {
            continueButton.setVisibility(View.INVISIBLE);
            altCheckoutButton.setVisibility(View.VISIBLE);
        } else {
            continueButton.setVisibility(View.VISIBLE);
            altCheckoutButton.setVisibility(View.GONE);
        }

        // The terms text and points label start visible only when the checkbox is already checked
        // on the loyalty page. Later changes go through the CheckedChangeAction listener attached
        // at the end of this method.
        loyaltySection.setVisibility(isLoyaltyCartPage() ? View.VISIBLE : View.GONE);
        termsContainer.setVisibility(isLoyaltyCartPage() ? View.VISIBLE : View.GONE);

        termsText.setVisibility(termsCheckBox.isChecked() && isLoyaltyCartPage() ? View.VISIBLE : View.GONE);
        loyaltyPointsLabel.setVisibility(termsCheckBox.isChecked() && isLoyaltyCartPage() ? View.VISIBLE : View.GONE);

        context = inflater.getContext();

        cartDecorator.setTitle(Localization.get(2131886735));

        subtotalLabel.setText(Localization.get(2131886766));
        // The total label uses its other text under exactly the condition in which totalPrice
        // holds the excl-VAT sum.
        totalLabel.setText(Localization.get(ShopSettings.getCartPageStyle() == CartPage.Style.CARTPAGE_10 && ShopSettings.getPriceDisplay() == General.PriceDisplay.EXCL_VAT ? 2131886782 : 2131886783));

        altCheckoutButton.setText(Localization.get(2131886172));
        continueButton.setText(Localization.get(2131886187));
        checkoutHint.setText(Localization.get(2131886808));
        giftCheckoutButton.setText(Localization.get(2131886190));

        loyaltyTitle.setText(Localization.get(2131886261));
        termsText.setText(Localization.get(2131886424));

        subtotalLabel.setTypeface(Fonts.get(FontWeight.REGULAR));
        subtotalValue.setTypeface(Fonts.get(FontWeight.SEMI_BOLD));

        loyaltyTitle.setTypeface(Fonts.get(FontWeight.REGULAR));
        loyaltyPointsValue.setTypeface(Fonts.get(FontWeight.SEMI_BOLD));

        shippingLabel.setTypeface(Fonts.get(FontWeight.REGULAR));
        shippingValue.setTypeface(Fonts.get(FontWeight.SEMI_BOLD));

        totalLabel.setTypeface(Fonts.get(FontWeight.REGULAR));
        totalValue.setTypeface(Fonts.get(FontWeight.SEMI_BOLD));

        altCheckoutButton.setTypeface(Fonts.get(FontWeight.SEMI_BOLD));
        continueButton.setTypeface(Fonts.get(FontWeight.REGULAR));
        checkoutButton.setTypeface(Fonts.get(FontWeight.REGULAR));

        errorText.setTypeface(Fonts.get(FontWeight.REGULAR));

        checkoutHint.setTypeface(Fonts.get(FontWeight.REGULAR));

        giftHint.setTypeface(Fonts.get(FontWeight.REGULAR));
        giftCheckoutButton.setTypeface(Fonts.get(FontWeight.REGULAR));
        giftTitle.setTypeface(Fonts.get(FontWeight.REGULAR));

        termsCheckBox.setTypeface(Fonts.get(FontWeight.REGULAR));

        termsText.setTypeface(Fonts.get(FontWeight.REGULAR));
        loyaltyPointsLabel.setTypeface(Fonts.get(FontWeight.SEMI_BOLD));

        mainHandler = new Handler(Looper.getMainLooper());

        // A new empty list is created here and shared with the adapter. Anything V restored into
        // cartProducts is replaced, so rows appear only once syncCartProducts fills this list.
        cartProducts = new ArrayList<>();
        CartAdapter adapter = new CartAdapter();
        adapter.fragmentManager = host.i();
        adapter.products = cartProducts;
        adapter.listener = this;
        cartAdapter = adapter;
        adapter.r(true);

        // With the item animator set to null, the row updates that follow cartAdapter.d() calls
        // are not animated.
        cartRecyclerView.setAdapter(cartAdapter);
        cartRecyclerView.setItemAnimator(null);

        cartRecyclerView.setLayoutManager(new LinearLayoutManager(cartRecyclerView.getContext(), RecyclerView.VERTICAL, false));

        ItemDecorConfig spacing = ItemDecorConfig.DEFAULT;

        cartRecyclerView.addItemDecoration(new SpaceItemDecoration(
                context,
                spacing.size,
                spacing.offset,
                spacing.offset
        ));

        // giftRecyclerView and giftAdapter show the per-rate tax rows. updateTotals clears and
        // refills giftAdapter.items on each pass.
        giftAdapter = new TaxAdapter(new ArrayList<>());
        giftAdapter.r(true);

        giftRecyclerView.setAdapter(giftAdapter);
        giftRecyclerView.setItemAnimator(null);

        UiUtils.setVerticalLayout(RecyclerView.VERTICAL, giftRecyclerView);

        // Restored variants and gifts are enough to rebuild the cart without a request. When
        // either is missing, the list stays empty until c0 fetches product details.
        if (loadedProductVariants != null && loadedGifts != null) {
            syncCartProducts(loadedProductVariants, loadedGifts);
        }

        // Both methods compute totalPrice from the database on their own, so neither relies on the
        // other's result. With an empty cart, updateCartLayout's zero total also removes stored
        // gifts.
        updateTotals();
        updateCartLayout();

        shimmerLayout = ViewAnimators.createShimmer(cartContainer);
        // The stored product count is passed as the row count for the skeleton list built on
        // cartRecyclerView.
        shimmerHelper = ViewAnimators.createSkeleton(cartRecyclerView, 2131558606, cartDatabase.getProductCount());

        // The continue and checkout buttons share CartClickListener and differ only by the integer
        // passed to it.
        termsCheckBox.setOnCheckedChangeListener(new CheckedChangeAction(1, this));
        continueButton.setOnClickListener(new CartClickListener(this, context, 0));
        checkoutButton.setOnClickListener(new CartClickListener(this, context, 1));

        giftCheckoutButton.setOnClickListener(new ClickAction(20, this));

        return rootView;
    }

    @Override
    public final void Y() {
        N = true;
    }

    /**
     * Clears listener after setting N. The methods that cast listener to MainActivity and read
     * from it need to run before this.
     */
    @Override
    public final void Z() {
        N = true;

        listener = null;
    }

    /**
     * Stops work that could still reach the view. It cancels each of the four requests, calls a(3)
     * on each kept snackbar and empties mainHandler's queue. Each step is null-checked because a
     * request or snackbar field stays null until its path has run once.
     */
    @Override
    public final void b0() {
        N = true;

        if (productsCall != null) {
            productsCall.cancel();
        }

        if (checkoutCall != null) {
            checkoutCall.cancel();
        }

        if (updateCall != null) {
            updateCall.cancel();
        }

        if (shopifyCall != null) {
            shopifyCall.cancel();
        }

        if (checkoutSnackbar != null) {
            checkoutSnackbar.a(3);
        }

        if (removeItemSnackbar != null) {
            removeItemSnackbar.a(3);
        }

        if (unavailableSnackbar != null) {
            unavailableSnackbar.a(3);
        }

        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Refreshes the cart. The empty state is set from the database count first. An empty cart also
     * drops stored gifts and returns, so no request is made. Otherwise variants and gifts already
     * loaded are reused, and details are fetched only when one of the two lists is missing.
     */
    @Override
    public final void c0() {
        N = true;

        setCartEmpty(cartDatabase.getProductCount() == 0);

        if (cartDatabase.getProductCount() == 0) {
            cartDatabase.removeGifts();

            return;
        }

        // Check if we have variants & GIFTS
        if (loadedProductVariants != null && loadedGifts != null) {
            syncCartProducts(loadedProductVariants, loadedGifts);
        } else {
            // Get product details
            TreeSet ids = new TreeSet<>();
            // Rows are keyed by product id together with variant and option ids, so one product
            // can fill several rows. The TreeSet drops repeated ids and keeps them in ascending
            // order for the request.
            for (CartItem product : (ArrayList<CartItem>) cartDatabase.getProducts()) {
                ids.add(product.getId());
            }

            loadProductDetails(ids);
        }
    }

    /**
     * Each list goes into ParcelCache under a new random UUID, and only that key string is put in
     * the Bundle. V reads the key back and restores the list from the cache. Each save writes
     * under new keys. The flags, lastDeletedProduct and totalPrice go into the Bundle directly.
     */
    @Override
    public final void d0(Bundle savedInstanceState) {
        savedInstanceState.putInt("openedItemAdapterPosition", openedItemAdapterPosition);
        savedInstanceState.putBoolean("isProductWasOpened", productWasOpened.get());
        savedInstanceState.putBoolean("postponedEnterTransitionStarted", postponedEnterTransitionStarted.get());

        savedInstanceState.putString("shoppingCartProducts-uuid", UUID.randomUUID().toString());
        ParcelCache.store(savedInstanceState.getString("shoppingCartProducts-uuid"), cartProducts, true);

        savedInstanceState.putParcelable("lastDeletedProduct", lastDeletedProduct);

        savedInstanceState.putString("loadedProductVariants-uuid", UUID.randomUUID().toString());
        ParcelCache.store(savedInstanceState.getString("loadedProductVariants-uuid"), loadedProductVariants, true);

        savedInstanceState.putString("loadedGifts-uuid", UUID.randomUUID().toString());
        ParcelCache.store(savedInstanceState.getString("loadedGifts-uuid"), loadedGifts, true);

        savedInstanceState.putString("loadedGiftsWithoutShopCartProducts-uuid", UUID.randomUUID().toString());
        ParcelCache.store(savedInstanceState.getString("loadedGiftsWithoutShopCartProducts-uuid"), loadedGiftsWithoutCartProducts, true);

        savedInstanceState.putDouble("totalPrice", totalPrice);
    }

    /**
     * The header's back action goes to MainActivity.onBackPressed; onEdit does the same.
     */
    @Override
    public final void e() {
        ((MainActivity) listener).onBackPressed();
    }

    /**
     * Calls j0() only when every condition holds: productWasOpened is true, product animation is
     * on with ANIMATION_2, shared elements are enabled, the cart is not empty, and variants and
     * gifts are loaded. If any one is false, nothing happens.
     */
    @Override
    public final void g0(Bundle savedInstanceState) {
        if (productWasOpened.get()
                && ShopSettings.isProductAnimationEnabled()
                && ShopSettings.getProductAnimation() == Design.Animation.ANIMATION_2
                && ShopSettings.isSharedElementEnabled()
                && cartDatabase.getProductCount() != 0
                && loadedProductVariants != null
                && loadedGifts != null
        ) {
            j0();
        }
    }

    @Override
    public final void onHide() {
    }

    /**
     * Pushes a SearchFragment built with the configured search layout.
     */
    @Override
    public final void onLike() {
        MainActivity activity = (MainActivity) listener;

        activity.pushFragment(SearchFragment.newInstance(ShopSettings.getSearchLayout()), null);
    }

    /**
     * Pushes a new WishlistFragment.
     */
    @Override
    public final void onNext() {
        MainActivity activity = (MainActivity) listener;

        activity.pushFragment(new WishlistFragment(), null);
    }

    /**
     * Opens MainActivity's navigationDrawer; onWish calls this as well.
     */
    @Override
    public final void onMenu() {
        ((MainActivity) listener).navigationDrawer.open();
    }

    @Override
    public final void onEdit() {
        ((MainActivity) listener).onBackPressed();
    }

    /**
     * The top bar's menu button, as the other screens' top bars call it: opens the drawer.
     */
    @Override
    public final void onWish() {
        onMenu();
    }

    /**
     * Sends the cart to the web shop as a new order through ApiClient.createOrder, and
     * ResultHandler receives the reply with this fragment and context. When offline it restores
     * the checkout buttons and shows a snackbar instead, without a request. The gifts argument is
     * read only when UserSession.isLoggedIn() is true, so a null gifts list, as proceedToCheckout
     * passes for guests, is not read.
     */
    public final void checkoutWithWebShop(Context context, ArrayList products, ArrayList gifts) {
        if (!ApptonizeApplication.networkMonitor.isConnected()) {
            // updateCheckoutButtons acts only while the progress view is showing, so this call
            // changes nothing if progress was never started.
            updateCheckoutButtons();

            checkoutSnackbar = SnackbarFactory.make(rootLayout, Localization.get(2131886746), -1);
            checkoutSnackbar.g();

            return;
        }

        // Call webshop and create an order
        showCheckoutProgress();

        JSONObject params = new JSONObject();

        try {
            // Only logged-in users get a customer object and address ids, looked up from the gifts
            // argument through AddressUtils. A null address leaves its key out, because
            // JSONObject.put with a null value removes the name.
            if (UserSession.isLoggedIn()) {
                JSONObject customer = new OrderedJSONObject();

                customer.put("customerid", UserSession.getCustomerId());
                customer.put("customeridentifier", UserSession.getCustomerIdentifier());

                params.put("customer", customer);

                CustomerInfo.Address billingAddress = AddressUtils.findDefaultBillingAddress(gifts);
                CustomerInfo.Address deliveryAddress = AddressUtils.findDefaultDeliveryAddress(gifts);

                params.put("billingaddressid", billingAddress == null ? null : billingAddress.getId());
                params.put("deliveryaddressid", deliveryAddress == null ? null : deliveryAddress.getId());
            }

            // Regular items go into the products array with id and numberofitems, plus variantid
            // when the selected variant id is not blank after trimming. Gift items each set the
            // one top-level gift object, so with two gift items only the last is sent. Example:
            // item 5, quantity 2, variant v1 gives {id:5, numberofitems:2, variantid:v1}.
            JSONArray array = new JSONArray();

            for (CartItem product : (ArrayList<CartItem>) products) {
                if (!product.isGift()) {
                    JSONObject obj = new OrderedJSONObject();

                    obj.put("id", product.getId());
                    obj.put("numberofitems", product.getQuantity());

                    if (!product.getSelectedVariantId().trim().isEmpty()) {
                        obj.put("variantid", product.getSelectedVariantId());
                    }

                    array.put(obj);
                } else {
                    JSONObject obj = new OrderedJSONObject();

                    obj.put("giftid", product.getGiftId());
                    obj.put("productid", product.getId());

                    params.put("gift", obj);
                }
            }

            params.put("products", array);
        } catch (JSONException e) {
            UiUtils.logException(e);
        }

        Pattern mediaTypePattern = t6.w_2.d;

        t6.C_2 body = e2.h.a(params.toString(), d3.a_2.b("application/json; charset=utf-8"));

        updateCall = ApiClient.create(0, false).createOrder(body);

        updateCall.q(new ResultHandler(this, context, 11));
    }

    /**
     * Turns the cart into line items keyed by Shopify variant global ids and sends them through a
     * client from ShopifyClientFactory, using the shop's domain and Storefront access token.
     * Offline handling matches checkoutWithWebShop. For logged-in users the Shopify customer
     * access token is attached as buyer identity. gifts and shouldCheckCreatedDate are only passed
     * on to ShopifyCheckoutCallback.
     */
    public final void checkoutWithShopify(Context context, ArrayList products, ArrayList gifts, boolean shouldCheckCreatedDate) {
        if (!ApptonizeApplication.networkMonitor.isConnected()) {
            updateCheckoutButtons();

            checkoutSnackbar = SnackbarFactory.make(rootLayout, Localization.get(2131886746), -1);
            checkoutSnackbar.g();

            return;
        }

        showCheckoutProgress();

        Y4.v_2 input = new Y4.v_2();

        if (UserSession.isLoggedIn()) {
            Y4.o_2 buyerIdentity = new Y4.o_2();

            buyerIdentity.p = a5.d_2.a(UserSession.getShopifyAccessToken());

            input.q = a5.d_2.a(buyerIdentity);
        }

        ArrayList<Y4.w_2> giftLineItems = new ArrayList<>();

        for (CartItem product : (ArrayList<CartItem>) products) {
            if (!product.isGift()) {
                Y4.w_2 lineItem = new Y4.w_2(new a5.c_2("gid://shopify/ProductVariant/" + product.getSelectedVariantId()));
                lineItem.n = a5.d_2.a(product.getQuantity());

                giftLineItems.add(lineItem);
            } else {
                Y4.w_2 lineItem = new Y4.w_2(new a5.c_2("gid://shopify/ProductVariant/" + product.getSelectedVariantId()));
                lineItem.n = a5.d_2.a(1);

                Y4.k_2 attribute = new Y4.k_2();

                lineItem.m = a5.d_2.a(Collections.singletonList(
                        attribute
                ));

                giftLineItems.add(lineItem);
            }
        }

        input.m = a5.d_2.a(giftLineItems);

        Y4.x_2 lineItemsRequest = RequestFactory.create(new TypedValueHolder(input, 2));

        shopifyCall = ShopifyClientFactory.create(
                context,
                UriHelper.toDomain(Startup.getShop().getShopifyShopDomain()),
                Startup.getShop().getShopifyStoreFrontAccessToken(),
                new ClientInitializer(2)
        ).w(lineItemsRequest);

        shopifyCall.a(new ShopifyCheckoutCallback(
                this,
                gifts,
                shouldCheckCreatedDate,
                products,
                context
        ));
    }

    /**
     * Fetches current details for the given product ids. When offline it shows a snackbar whose
     * action is a RetryClickListener holding the same ids, and returns. When online it switches to
     * the loading state for the configured loader style, then requests the ids joined by commas,
     * giving ResultHandler the same ids. Example: a TreeSet holding 30, 7 and 12 is sent as
     * "7,12,30".
     */
    public final void loadProductDetails(TreeSet ids) {
        if (!ApptonizeApplication.networkMonitor.isConnected()) {
            T2.h snackbar = SnackbarFactory.make(rootLayout, Localization.get(2131886746), -2);
            snackbar.f(Localization.get(2131886749), new RetryClickListener(this, ids, 0));
            checkoutSnackbar = snackbar;
            snackbar.g();

            return;
        }

        // LOADER_3 works through shimmerLayout and shimmerHelper, each behind its own state check,
        // and hides the app bar with the content. LOADER_1 hides the content and the progress view
        // alike. Any other style shows cartProgress, and its visibility check makes repeated calls
        // do nothing.
        if (Startup.getPhone().getCartPage().getLoaderStyle() == Design.LoaderStyle.LOADER_3) {
            if (!shimmerLayout.p) {
                shimmerLayout.c();
            }

            if (!shimmerHelper.j()) {
                shimmerHelper.r();
            }

            appBarLayout.setVisibility(View.GONE);
            cartContent.setVisibility(View.GONE);
            cartDivider.setVisibility(View.GONE);
        } else if (Startup.getPhone().getCartPage().getLoaderStyle() == Design.LoaderStyle.LOADER_1) {
            cartContent.setVisibility(View.GONE);
            cartDivider.setVisibility(View.GONE);
            cartRecyclerView.setVisibility(View.GONE);
            errorText.setVisibility(View.GONE);

            cartProgress.setVisibility(View.GONE);
        } else {
            if (cartProgress != null && cartProgress.getVisibility() != View.VISIBLE) {
                cartContent.setVisibility(View.GONE);
                cartDivider.setVisibility(View.GONE);
                cartRecyclerView.setVisibility(View.GONE);
                errorText.setVisibility(View.GONE);

                cartProgress.setVisibility(View.VISIBLE);
            }
        }

        productsCall = ApiClient.create(10, false).getProducts(TextUtils.join(",", ids));

        productsCall.q(new ResultHandler(this, ids, 10));
    }

    /**
     * Reverses what loadProductDetails hid for the same loader style. LOADER_3 also brings back
     * the app bar. The default branch acts only while cartProgress is not GONE. errorText is left
     * as it is.
     */
    public static void showLoaderState(CartFragment fragment) {
        if (Startup.getPhone().getCartPage().getLoaderStyle() == Design.LoaderStyle.LOADER_3) {
            p6.d_2 shimmerLayout = fragment.shimmerLayout;
            if (shimmerLayout.p) {
                shimmerLayout.b();
            }

            if (fragment.shimmerHelper.j()) {
                fragment.shimmerHelper.q();
            }

            fragment.appBarLayout.setVisibility(View.VISIBLE);
            fragment.cartContent.setVisibility(View.VISIBLE);
            fragment.cartDivider.setVisibility(View.VISIBLE);
        } else if (Startup.getPhone().getCartPage().getLoaderStyle() == Design.LoaderStyle.LOADER_1) {
            fragment.cartContent.setVisibility(View.VISIBLE);
            fragment.cartDivider.setVisibility(View.VISIBLE);
            fragment.cartRecyclerView.setVisibility(View.VISIBLE);
        } else {
            if (fragment.cartProgress != null && fragment.cartProgress.getVisibility() != View.GONE) {
                fragment.cartProgress.setVisibility(View.GONE);

                fragment.cartContent.setVisibility(View.VISIBLE);
                fragment.cartDivider.setVisibility(View.VISIBLE);
                fragment.cartRecyclerView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Replaces the cart with the error text. The text is the server messages joined by a comma and
     * a line break, or a fixed localized text when messages is null; for example, messages A and B
     * show "A," with B on the next line. A snackbar with a RetryClickListener for the same ids is
     * kept in unavailableSnackbar so b0 can reach it.
     */
    public static void showLoadError(CartFragment fragment, TreeSet ids, String[] messages) {
        fragment.errorText.setText(messages == null ? Localization.get(2131886288) : TextUtils.join(",\n", messages));

        fragment.cartContent.setVisibility(View.GONE);
        fragment.cartDivider.setVisibility(View.GONE);
        fragment.cartRecyclerView.setVisibility(View.GONE);
        fragment.errorText.setVisibility(View.VISIBLE);

        T2.h snackbar = SnackbarFactory.make(fragment.rootLayout, Localization.get(2131886748), -2);
        snackbar.f(Localization.get(2131886749), new RetryClickListener(fragment, ids, 1));
        fragment.unavailableSnackbar = snackbar;
        snackbar.g();
    }

    /**
     * Switches between the list with its summary and errorText, which also serves as the
     * empty-cart message. The empty branch sets that text every time because showLoadError writes
     * other text into the same view.
     */
    public final void setCartEmpty(boolean isEmpty) {
        if (isEmpty) {
            cartContent.setVisibility(View.GONE);
            cartDivider.setVisibility(View.GONE);
            cartRecyclerView.setVisibility(View.GONE);
            errorText.setText(Localization.get(2131886271));
            errorText.setVisibility(View.VISIBLE);
        } else {
            errorText.setVisibility(View.GONE);
            cartContent.setVisibility(View.VISIBLE);
            cartDivider.setVisibility(View.VISIBLE);
            cartRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides only the summary card; giftCard is left alone, so callers hide it separately. With
     * emptyCart true the stored gifts are also deleted from the database, so the call is not only
     * visual.
     */
    public final void hideGiftCard(boolean emptyCart) {
        summaryCard.setVisibility(View.GONE);

        if (emptyCart) {
            cartDatabase.removeGifts();
        }
    }

    /**
     * Checks the cart items in order and stops at the first problem, which it shows in a dialog
     * before smooth-scrolling the list to that row. Next, the sum of getPriceRespectVat times
     * quantity must reach the configured minimum order value. Only after both checks does it
     * branch. With isNeedToBeLoggedIn false it hands off to MainActivity. With it true it starts a
     * Shopify or web shop order, first looking up the customer when the user is logged in.
     */
    public final void proceedToCheckout(Context context, boolean isNeedToBeLoggedIn) {
        int productWithError = -1;

        // Check if cart has errors before proceeding to check out
        for (int i = 0; i < cartProducts.size(); i++) {
            CartItem product = (CartItem) cartProducts.get(i);

            List<String> productVariantErrorsList = new ArrayList<>();

            // Missing option names are computed only when the selection is null or empty, or its
            // size differs from the option count, and only for items that have both options and
            // variants. Otherwise the list stays empty and the item passes this check.
            if (
                    product.getSelectedOptionsIds() == null
                            ||
                            product.getSelectedOptionsIds().isEmpty()
                            ||
                            product.getOptions() != null
                                    && product.getOptions().size() != product.getSelectedOptionsIds().size()
            ) {
                if (product.getOptions() != null && !product.getOptions().isEmpty()) {
                    if (product.getVariants() != null && !product.getVariants().isEmpty()) {
                        productVariantErrorsList = VariantUtils.getMissingOptionNames(
                                product.getOptions(),
                                product.getSelectedOptionsIds()
                        );
                    }
                }
            }

            Product.ProductVariant variant = findMatchingVariant(product.getVariants(), product.getSelectedOptionsIds());

            String generalErrorMessage = null;
            // Stock rules apply only to regular items with a matched variant. A quantity fails
            // when it is above the maximum on a backorder variant, or above the lower of stock and
            // maximum on a variant without backorder. The message uses the maximum first, then the
            // stock. Example: quantity 4, stock 3, maximum 10, no backorder: min(3, 10) = 3 < 4
            // and the maximum is not exceeded, so the message reports 3. With stock 0 this block
            // gives no message.
            if (!product.isGift()) {
                int orderQuantity = product.getQuantity();

                if (variant != null) {
                    if ((variant.getMaxOrderAmount() < orderQuantity && variant.isBackorder())
                            ||
                            (Math.min(variant.getInStock(), variant.getMaxOrderAmount()) < orderQuantity && !variant.isBackorder())
                    ) {
                        if (variant.getMaxOrderAmount() < orderQuantity) {
                            generalErrorMessage = String.format(Localization.get(2131886527), variant.getMaxOrderAmount());
                        } else if (variant.getInStock() == 1) {
                            generalErrorMessage = Localization.get(2131886618);
                        } else if (variant.getInStock() > 1) {
                            generalErrorMessage = String.format(Localization.get(2131886619), variant.getInStock());
                        }
                    }

                    // Stock checks that gave no message fall through to the minimum amount check
                    if (generalErrorMessage == null
                            && variant.getMinOrderAmount() > orderQuantity
                            && variant.getMinOrderAmount() > orderQuantity
                    ) {
                        generalErrorMessage = String.format(Localization.get(2131886531), variant.getMinOrderAmount());
                    }
                }
            }

            String errors = TextUtils.join(", ", productVariantErrorsList.toArray(new String[0]));

            // Option errors take precedence over the stock or minimum message for the same item.
            // Either way productWithError records the index and the loop breaks, so at most one
            // dialog is shown.
            if (!productVariantErrorsList.isEmpty()) {
                DialogFactory.create(context, Localization.get(2131886657) + ": " + errors).show();

                productWithError = i;
                break;
            } else if (generalErrorMessage != null) {
                DialogFactory.create(context, generalErrorMessage).show();

                productWithError = i;

                break;
            }
        }

        if (productWithError != -1) {
            A0.D_2 smoothScroller = new CartSmoothScroller(context, 0);

            smoothScroller.setTargetPosition(productWithError);

            cartRecyclerView.getLayoutManager().startSmoothScroll(smoothScroller);

            return;
        }

        double priceExclVat = 0.0;

        for (CartItem product : (ArrayList<CartItem>) cartProducts) {
            priceExclVat += product.getPriceRespectVat() * product.getQuantity();
        }

        // Example: 12.50 × 2 plus 20.00 × 1 gives 45.00. With a minimum of 50 a dialog is shown
        // and checkout stops here.
        if (priceExclVat < Startup.getPhone().getCartPage().getMinimumOrderValue()) {
            DialogFactory.create(context, Localization.get(2131886532)).show();

            return;
        }

        // Stores the terms checkbox state in MainActivity.useLoyaltyPoints before leaving.
        // Logged-in users go to openCheckout. Others get a NavigationTabsFragment opened with
        // OPEN_ORDER_DETAILS, whose flag is true unless the opening page is OPENINGPAGE_5, 6 or 7.
        if (!isNeedToBeLoggedIn) {
            MainActivity activity = (MainActivity) listener;
            activity.useLoyaltyPoints = termsCheckBox.isChecked();

            if (UserSession.isLoggedIn()) {
                activity.openCheckout();

                return;
            }

            activity.pushFragment(NavigationTabsFragment.newInstance(
                    -1L,
                    OpenAction.OPEN_ORDER_DETAILS,
                    ShopSettings.getOpeningPage() != General.OpeningPage.OPENINGPAGE_5
                            && ShopSettings.getOpeningPage() != General.OpeningPage.OPENINGPAGE_6
                            && ShopSettings.getOpeningPage() != General.OpeningPage.OPENINGPAGE_7
            ), null);

            return;
        }

        // Guests go straight to a Shopify or web shop order with no gifts list. Logged-in users
        // must be online; the customer record is then fetched, and AccountLookupCallback continues
        // with the context and the Shopify flag.
        boolean shopifyCheckout = ShopSettings.getCheckoutType() == General.CheckoutType.SHOPIFY_CHECKOUT_SHEET_KIT;

        if (!UserSession.isLoggedIn()) {
            if (shopifyCheckout) {
                checkoutWithShopify(context, cartProducts, null, false);

                return;
            }

            checkoutWithWebShop(context, cartProducts, null);

            return;
        }

        // Progress has not been shown yet on this path, so the offline case only shows a snackbar
        // and does not call updateCheckoutButtons.
        if (!ApptonizeApplication.networkMonitor.isConnected()) {
            checkoutSnackbar = SnackbarFactory.make(rootLayout, Localization.get(2131886746), -1);
            checkoutSnackbar.g();

            return;
        }

        showCheckoutProgress();

        checkoutCall = ApiClient.create(0, false).getCustomer(UserSession.getCustomerId(), UserSession.getCustomerIdentifier());

        checkoutCall.q(new AccountLookupCallback(this, context, shopifyCheckout));
    }

    /**
     * Writes the item's current quantity, then stores a price in this order of preference: the
     * matched variant's quantity-discount tier for that quantity, then the variant's own prices,
     * then the prices already on the item. Totals and layout are then recomputed from the
     * database, so the summary reflects the new row.
     */
    public final void updateCartItem(CartItem product, Product.ProductVariant matchedVariant) {
        cartDatabase.updateQuantity(
                product.getId(),
                product.getSelectedVariantId(),
                product.getSelectedOptionsIds(),
                product.getQuantity(),
                true
        );

        Product.ProductVariant.QuantityDiscount discount = null;
        if (matchedVariant != null) {
            discount = matchedVariant.getQuantityDiscountByQty(product.getQuantity());
        }

        if (discount != null) {
            cartDatabase.updatePrices(
                    product.getId(),
                    product.getSelectedVariantId(),
                    product.getSelectedOptionsIds(),
                    discount.getPriceInclVat(),
                    discount.getPriceExclVat(),
                    discount.getOriginalPriceInclVat(),
                    discount.getOriginalPriceExclVat()
            );
        } else if (matchedVariant != null) {
            cartDatabase.updatePrices(
                    product.getId(),
                    product.getSelectedVariantId(),
                    product.getSelectedOptionsIds(),
                    matchedVariant.getPriceInclVat(),
                    matchedVariant.getPriceExclVat(),
                    matchedVariant.getOriginalPriceInclVat(),
                    matchedVariant.getOriginalPriceExclVat()
            );
        } else {
            cartDatabase.updatePrices(
                    product.getId(),
                    product.getSelectedVariantId(),
                    product.getSelectedOptionsIds(),
                    product.getPriceInclVat(),
                    product.getPriceExclVat(),
                    product.getOriginalPriceInclVat(),
                    product.getOriginalPriceExclVat()
            );
        }

        updateTotals();
        updateCartLayout();
    }

    /**
     * Shows a snackbar whose action gives this fragment and the product to AdapterAction. It is
     * kept in removeItemSnackbar so b0 can reach it.
     */
    public final void showRemoveItemDialog(CartItem product) {
        T2.h snackbar = SnackbarFactory.make(rootLayout, Localization.get(2131886744), 0);
        snackbar.f(Localization.get(2131886751), new AdapterAction(this, 15, product));
        removeItemSnackbar = snackbar;
        snackbar.g();
    }

    /**
     * Ends the progress state. It acts only while checkoutProgress is not GONE: it hides the
     * progress view, rebuilds the checkout label as updateTotals does, and makes both buttons and
     * the terms checkbox clickable again. On the loyalty page the label embeds the integer part of
     * the loyalty save value times totalPrice; for example 2.5 × 39.90 = 99.75 shows 99.
     */
    public final void updateCheckoutButtons() {
        if (checkoutProgress != null && checkoutProgress.getVisibility() != View.GONE) {
            checkoutProgress.setVisibility(View.GONE);

            CharSequence checkOutButtonLabel = isLoyaltyCartPage() ? Html.fromHtml(
                    String.format(
                            Localization.get(2131886426),
                            TextFormatter.colorize(Startup.getPhone().getLayout().getLoyaltyPointsColorInt(G()), String.format(Localization.get(2131886427), (int) (Startup.getPhone().getLoyalty().getSaveValue() * totalPrice))) // Point text
                    ).trim(), Html.FROM_HTML_MODE_LEGACY)
                    : Localization.get(2131886173); // Continue button text

            checkoutButton.setText(checkOutButtonLabel);

            checkoutButton.setClickable(true);
            continueButton.setClickable(true);
            termsCheckBox.setClickable(true);
        }
    }

    /**
     * Enters the progress state at most once: if checkoutProgress is already visible, nothing
     * changes. The button text is cleared, and the three controls stop taking clicks until
     * updateCheckoutButtons turns them back on.
     */
    public final void showCheckoutProgress() {
        if (checkoutProgress != null && checkoutProgress.getVisibility() != View.VISIBLE) {
            checkoutButton.setText("");

            checkoutButton.setClickable(false);
            continueButton.setClickable(false);
            termsCheckBox.setClickable(false);

            checkoutProgress.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Recomputes the summary from the database rows: the excl and incl sums, totalPrice, subtotal,
     * free shipping, per-rate tax rows, the CARTPAGE_5 loyalty card and total, the checkout label,
     * and the header and bottom navigation counters.
     */
    public final void updateTotals() {
        HashMap<Double, Double> taxMap = new HashMap<>();

        double totalExclValue = 0;
        double totalInclValue = 0;
        for (CartItem product : (ArrayList<CartItem>) cartDatabase.getProducts()) {
            totalExclValue += product.getPriceExclVat() * product.getQuantity();
            totalInclValue += product.getPriceInclVat() * product.getQuantity();

            // Tax is grouped by each row's getTaxRateManually value, and each row adds price excl
            // VAT × quantity × rate to its entry. Example: 10.00 × 2 and 5.00 × 1 at 0.21 give
            // 0.21 → 5.25, and 20.00 × 1 at 0.09 gives 0.09 → 1.80.
            if (taxMap.get(product.getTaxRateManually()) == null) {
                taxMap.put(product.getTaxRateManually(), product.getPriceExclVat() * product.getQuantity() * product.getTaxRateManually());
            } else {
                double previousValue = taxMap.get(product.getTaxRateManually());

                taxMap.put(product.getTaxRateManually(), previousValue + product.getPriceExclVat() * product.getQuantity() * product.getTaxRateManually());
            }
        }

        if (ShopSettings.getCartPageStyle() == CartPage.Style.CARTPAGE_10
                &&
                ShopSettings.getPriceDisplay() == General.PriceDisplay.EXCL_VAT
        ) {
            totalPrice = totalExclValue;
        } else {
            totalPrice = totalInclValue;
        }

        // The subtotal shows the excl-VAT sum only when it differs from the incl-VAT sum and the
        // style is neither CARTPAGE_2 nor CARTPAGE_10. The text is cleared when the subtotal is
        // hidden.
        if (totalExclValue == totalInclValue
                ||
                (ShopSettings.getCartPageStyle() == CartPage.Style.CARTPAGE_2 || ShopSettings.getCartPageStyle() == CartPage.Style.CARTPAGE_10)
        ) {
            subtotalLabel.setVisibility(View.GONE);
            subtotalValue.setVisibility(View.GONE);
            subtotalValue.setText("");
        } else {
            subtotalLabel.setVisibility(View.VISIBLE);
            subtotalValue.setVisibility(View.VISIBLE);
            subtotalValue.setText(CartFormatUtils.formatPrice(totalExclValue));
        }

        // A free shipping threshold of 0 hides both shipping views. Otherwise the value shows how
        // much is still missing, or a fixed localized text once the threshold is reached, and at
        // that point the label turns INVISIBLE but keeps its space. Example: threshold 50 and
        // total 32.50 show 17.50.
        if (Startup.getPhone().getCartPage().getFreeShippingFrom() == 0) {
            shippingLabel.setVisibility(View.GONE);
            shippingValue.setVisibility(View.GONE);
        } else {
            shippingLabel.setText(Localization.get(2131886343));
            shippingValue.setText(
                    totalPrice < Startup.getPhone().getCartPage().getFreeShippingFrom()
                            ?
                            CartFormatUtils.formatPrice(Startup.getPhone().getCartPage().getFreeShippingFrom() - totalPrice)
                            :
                            Localization.get(2131886342)
            );

            shippingLabel.setVisibility(totalPrice < Startup.getPhone().getCartPage().getFreeShippingFrom() ? View.VISIBLE : View.INVISIBLE);
            shippingValue.setVisibility(View.VISIBLE);
        }

        // The tax list is hidden for CARTPAGE_2 and CARTPAGE_10, and when there are no rows.
        // Entries with rate 0 are skipped. Rows follow HashMap iteration order, which has no
        // defined sequence.
        if (taxMap.isEmpty()
                ||
                (ShopSettings.getCartPageStyle() == CartPage.Style.CARTPAGE_2 || ShopSettings.getCartPageStyle() == CartPage.Style.CARTPAGE_10)
        ) {
            giftRecyclerView.setVisibility(View.GONE);
        } else {
            ArrayList taxes = new ArrayList<>();

            for (Map.Entry<Double, Double> entry : taxMap.entrySet()) {
                if (entry.getKey() == 0) {
                    continue;
                }

                // Tax rate is the key, the tax amount is the value
                CheckoutSummary.TaxAmount tax = new CheckoutSummary.TaxAmount(entry.getKey(), entry.getValue());

                taxes.add(tax);
            }

            giftRecyclerView.setVisibility(View.VISIBLE);

            ArrayList items = giftAdapter.items;
            items.clear();
            items.addAll(taxes);
            giftAdapter.d();
        }

        // Only CARTPAGE_5 with a total of at least 75 shows the loyalty card. It shows 4 % of the
        // total from 100 up and 2 % below that, and the total line shows the total minus that
        // amount. Example: 120 shows 4.80 and 115.20; 80 shows 1.60 and 78.40. totalPrice itself
        // is not reduced.
        if (totalPrice >= 75 && ShopSettings.getCartPageStyle() == CartPage.Style.CARTPAGE_5) {
            loyaltyCard.setVisibility(View.VISIBLE);

            if (totalPrice >= 100) {
                loyaltyPointsValue.setText(CartFormatUtils.formatPrice(totalPrice * 0.04f));
                totalValue.setText(CartFormatUtils.formatPrice(totalPrice - 0.04f * totalPrice));
            } else {
                loyaltyPointsValue.setText(CartFormatUtils.formatPrice(totalPrice * 0.02f));
                totalValue.setText(CartFormatUtils.formatPrice(totalPrice - 0.02f * totalPrice));
            }
        } else {
            loyaltyCard.setVisibility(View.GONE);
            totalValue.setText(CartFormatUtils.formatPrice(totalPrice));
        }

        // The same label as in updateCheckoutButtons, rebuilt on each recalculation so the points
        // figure follows totalPrice.
        CharSequence checkOutButtonLabel = isLoyaltyCartPage() ? Html.fromHtml(
                String.format(
                        Localization.get(2131886426),
                        TextFormatter.colorize(Startup.getPhone().getLayout().getLoyaltyPointsColorInt(G()), String.format(Localization.get(2131886427), (int) (Startup.getPhone().getLoyalty().getSaveValue() * totalPrice))) // Point text
                ).trim(), Html.FROM_HTML_MODE_LEGACY)
                : Localization.get(2131886173); // Continue button text

        checkoutButton.setText(checkOutButtonLabel);

        termsCheckBox.setText(Html.fromHtml(String.format(Localization.get(2131886425), 999, CartFormatUtils.formatPrice(9.99)).trim(), Html.FROM_HTML_MODE_LEGACY));
        loyaltyPointsLabel.setText(CartFormatUtils.formatPrice(9.99));

        cartDecorator.setCounters(cartDatabase.getWishlistCount(), cartDatabase.getProductCount());

        cartDecorator.setCartCount(cartDatabase.getProductCount());

        int wishlistCount = cartDatabase.getWishlistCount();
        int cartCount = cartDatabase.getProductCount();

        // Bottom navigation badges are updated only when MainActivity has one. listener must still
        // be set when this runs.
        MainActivity activity = (MainActivity) listener;

        BottomNavigationBinder navigationManager = activity.bottomNavigation;

        if (navigationManager != null) {
            navigationManager.updateBadge(NavigationItem.Type.WISHLIST, wishlistCount);
            activity.bottomNavigation.updateBadge(NavigationItem.Type.CART, cartCount);
        }
    }

    /**
     * Styles the summary and gift cards for the cart page style. For CARTPAGE_2, 4, 5 and 10 it
     * also shows how far the total is from the lowest gift threshold, or removes gift rows whose
     * threshold is no longer met. It recomputes totalPrice the same way updateTotals does.
     */
    public final void updateCartLayout() {
        CartPage.CartPageLayout pageStyle = ShopSettings.getCartPageStyle();

        HashMap<Double, Double> taxMap = new HashMap<>();

        double totalExclValue = 0;
        double totalInclValue = 0;

        for (CartItem product : (ArrayList<CartItem>) cartDatabase.getProducts()) {
            totalExclValue += product.getPriceExclVat() * product.getQuantity();
            totalInclValue += product.getPriceInclVat() * product.getQuantity();
        }

        if (ShopSettings.getCartPageStyle() == CartPage.Style.CARTPAGE_10
                &&
                ShopSettings.getPriceDisplay() == General.PriceDisplay.EXCL_VAT
        ) {
            totalPrice = totalExclValue;
        } else {
            totalPrice = totalInclValue;
        }

        // A total of zero or less hides the summary and gift card, deletes stored gifts and stops
        // here. This is how an emptied cart drops its gifts.
        if (totalPrice <= 0) {
            hideGiftCard(true);

            giftCard.setVisibility(View.GONE);

            return;
        }

        // CARTPAGE_1, 3 and 7 never show gifts and delete stored ones on every pass. CARTPAGE_2
        // gets a tinted summary with 4 dp side margins. 4, 5 and 10 get a plain card with 16 and 8
        // dp margins. 6 and 9 show the summary with only the fixed hint text. Other styles leave
        // the views unchanged.
        switch (pageStyle) {
            case CARTPAGE_1:
            case CARTPAGE_3:
            case CARTPAGE_7:
                hideGiftCard(true);

                giftCard.setVisibility(View.GONE);

                break;
            case CARTPAGE_2:
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) summaryCard.getLayoutParams();
                params.setMargins((int) DensityUtil.dpToPx(4), params.topMargin, (int) DensityUtil.dpToPx(4), params.bottomMargin);

                summaryCard.setLayoutParams(params);

                summaryCard.setBackgroundResource(2131230927);
                summaryCard.setBackgroundTintList(ColorStateList.valueOf(ColorUtils.lighten(0.9f, ShopSettings.getPrimaryColor(G()))));
                summaryCard.setBackgroundTintMode(PorterDuff.Mode.SRC_ATOP);

                checkoutHint.setTextColor(ShopSettings.getPrimaryColor(G()));
                giftHint.setTextColor(ShopSettings.getPrimaryColor(G()));

                giftCheckoutButton.setTextColor(Color.WHITE);
                giftCheckoutButton.setBackgroundResource(2131230918);

                break;
            case CARTPAGE_4:
            case CARTPAGE_5:
            case CARTPAGE_10:
                params = (LinearLayout.LayoutParams) summaryCard.getLayoutParams();
                params.setMargins((int) DensityUtil.dpToPx(16), (int) DensityUtil.dpToPx(8), (int) DensityUtil.dpToPx(16), (int) DensityUtil.dpToPx(8));

                summaryCard.setLayoutParams(params);

                summaryCard.setBackgroundResource(2131230928);

                checkoutHint.setTextColor(Color.BLACK);
                giftHint.setTextColor(Color.BLACK);

                giftCheckoutButton.setTextColor(Color.WHITE);
                giftCheckoutButton.setBackgroundResource(2131230918);

                break;
            case CARTPAGE_6:
            case CARTPAGE_9:
                params = (LinearLayout.LayoutParams) summaryCard.getLayoutParams();
                params.setMargins((int) DensityUtil.dpToPx(16), (int) DensityUtil.dpToPx(8), (int) DensityUtil.dpToPx(16), (int) DensityUtil.dpToPx(8));

                summaryCard.setLayoutParams(params);

                summaryCard.setBackgroundResource(2131230928);

                giftHint.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

                giftHint.setTextColor(Color.BLACK);
                giftHint.setMaxLines(4);

                summaryCard.setVisibility(View.VISIBLE);
                giftHint.setVisibility(View.VISIBLE);

                checkoutHint.setVisibility(View.GONE);
                giftCheckoutButton.setVisibility(View.GONE);

                giftHint.setText(Localization.get(2131886174));

                giftCard.setVisibility(View.GONE);
                break;
            default:
                break;
        }

        if (pageStyle == CartPage.Style.CARTPAGE_2
                || pageStyle == CartPage.Style.CARTPAGE_4
                || pageStyle == CartPage.Style.CARTPAGE_5
                || pageStyle == CartPage.Style.CARTPAGE_10
        ) {
            giftCheckoutButton.setBackgroundTintList(ColorStateList.valueOf(ShopSettings.getPrimaryColor(G())));

            // The gift title card shows only on CARTPAGE_2 and 4, and only when the localized
            // title text is not blank.
            if ((pageStyle == CartPage.Style.CARTPAGE_2 || pageStyle == CartPage.Style.CARTPAGE_4)
                    &&
                    !Localization.get(2131886174).trim().isEmpty()
            ) {
                LinearLayout.LayoutParams giftCardParams = (LinearLayout.LayoutParams) giftCard.getLayoutParams();
                giftCardParams.setMargins((int) DensityUtil.dpToPx(16), (int) DensityUtil.dpToPx(8), (int) DensityUtil.dpToPx(16), (int) DensityUtil.dpToPx(8));

                giftCard.setLayoutParams(giftCardParams);

                giftCard.setBackgroundResource(2131230928);
                giftTitle.setTextColor(Color.BLACK);

                giftCard.setVisibility(View.VISIBLE);
                giftTitle.setText(Localization.get(2131886174));
            } else {
                giftCard.setVisibility(View.GONE);
            }

            // Null gift data hides the summary without deleting gifts. An empty list, meaning no
            // gift is left to offer, deletes the stored gifts.
            if (loadedGiftsWithoutCartProducts == null) {
                hideGiftCard(false);
                giftCard.setVisibility(View.GONE);
            } else if (!loadedGiftsWithoutCartProducts.isEmpty()) {
                // Sorting ascending by getFromAmount makes gift the one with the lowest threshold.
                // The sort is done in place, so the field keeps this order afterwards.
                Collections.sort(loadedGiftsWithoutCartProducts, (first, second) -> Double.compare(
                        ((CartData.Gift) first).getFromAmount(),
                        ((CartData.Gift) second).getFromAmount()
                ));

                CartData.Gift gift = (CartData.Gift) loadedGiftsWithoutCartProducts.get(0);

                // filteredGiftItems holds the cartProducts entries whose gift threshold is above
                // zero.
                ArrayList<CartItem> filteredGiftItems = ((ArrayList<CartItem>) cartProducts)
                        .stream()
                        .filter(product -> product.getGiftFromAmount() > 0)
                        .collect(Collectors.toCollection(ArrayList::new));

                // Gifts whose threshold is no longer reached are removed from the cart
                double giftFrom = totalPrice;
                // Once any one row's threshold is above the total, every row in filteredGiftItems
                // leaves cartProducts and all stored gifts are deleted, not only that row. The
                // break stops the loop after the first such row.
                for (CartItem tempGift : filteredGiftItems) {
                    if (tempGift.getGiftFromAmount() > giftFrom) {
                        cartProducts.removeAll(filteredGiftItems);
                        cartAdapter.d();

                        cartDatabase.removeGifts();

                        break;
                    }
                }

                summaryCard.setVisibility(View.VISIBLE);

                // Example: lowest threshold 100 and total 64.50 show 35.50 in the hint, and the
                // gift button stays hidden. At 100 or more, the button and the checkout hint show
                // instead.
                if (totalPrice >= gift.getFromAmount()) {
                    giftHint.setVisibility(View.GONE);

                    checkoutHint.setVisibility(View.VISIBLE);

                    giftCheckoutButton.setVisibility(View.VISIBLE);
                } else {
                    giftHint.setText(Html.fromHtml(
                            String.format(
                                    Localization.get(2131886757),
                                    CartFormatUtils.formatPrice(gift.getFromAmount() - totalPrice)
                            ).trim(),
                            Html.FROM_HTML_MODE_LEGACY)
                    );

                    giftHint.setVisibility(View.VISIBLE);

                    checkoutHint.setVisibility(View.GONE);

                    giftCheckoutButton.setVisibility(View.GONE);
                }
            } else {
                hideGiftCard(true);
            }
        }
    }

    /**
     * Brings the stored cart in line with fresh product and gift data, then reloads cartProducts
     * and recalculates. Each stored row is matched by product id to the server list and handled as
     * one of three cases; rows with no match are deleted. Gifts are then reconciled against the
     * server gift list, and the surviving gift rows are appended with their thresholds.
     */
    public final void syncCartProducts(ArrayList updatedProductsList, ArrayList gifts) {
        Uri imageUrl;

        // Every handled row ends with continue cartLoop, so reaching removeProduct below means no
        // product in updatedProductsList had that id.
        cartLoop:
        for (CartItem product : (ArrayList<CartItem>) cartDatabase.getProducts()) {
            for (app.model.Product2 updatedProduct : (ArrayList<app.model.Product2>) updatedProductsList) {
                if (product.getId() != updatedProduct.getId()) continue;

                // Update images
                product.setImgUrl(updatedProduct.getImgUrl());
                product.setImgUrlSmall(updatedProduct.getImgUrlSmall());

                // Update for every item
                product.setVariants(updatedProduct.getVariants());
                product.setOptions(updatedProduct.getOptions());

                Product.ProductVariant matchedVariant = findMatchingVariant(product.getVariants(), product.getSelectedOptionsIds());

                // Case 1: the selected options still resolve to a variant whose id equals the
                // stored variant id, ignoring case. Prices come from that variant's discount tier
                // for the quantity when there is one, else from its base prices. The small image
                // is the variant's image, or the product's small image URL when the variant has
                // none.
                if (matchedVariant != null && matchedVariant.getId().equalsIgnoreCase(product.getSelectedVariantId())) {
                    // Variant specific item

                    Product.ProductVariant.QuantityDiscount quantityDiscount = null;
                    imageUrl = null;

                    if (product.getVariants() != null
                            &&
                            !product.getVariants().isEmpty()
                    ) {
                        for (Product.ProductVariant variant : product.getVariants()) {
                            if (!product.getSelectedVariantId().equalsIgnoreCase(variant.getId())) continue;

                            quantityDiscount = variant.getQuantityDiscountByQty(product.getQuantity());

                            if (variant.getImage() != null) {
                                imageUrl = UriHelper.parse(variant.getImage().getImgS());
                            }

                            break;
                        }
                    }

                    imageUrl = imageUrl == null ? UriHelper.parse(product.getImgUrlSmall()) : imageUrl;

                    cartDatabase.updateImages(
                            product.getId(),
                            product.getSelectedVariantId(),
                            product.getSelectedOptionsIds(),
                            product.getImgUrl(),
                            product.getImgUrlSmall(),
                            imageUrl == null ? "" : imageUrl.toString()
                    );

                    if (quantityDiscount != null) {
                        cartDatabase.updatePrices(
                                product.getId(),
                                product.getSelectedVariantId(),
                                product.getSelectedOptionsIds(),
                                quantityDiscount.getPriceInclVat(),
                                quantityDiscount.getPriceExclVat(),
                                quantityDiscount.getOriginalPriceInclVat(),
                                quantityDiscount.getOriginalPriceExclVat()
                        );
                    } else {
                        cartDatabase.updatePrices(
                                product.getId(),
                                product.getSelectedVariantId(),
                                product.getSelectedOptionsIds(),
                                matchedVariant.getPriceInclVat(),
                                matchedVariant.getPriceExclVat(),
                                matchedVariant.getOriginalPriceInclVat(),
                                matchedVariant.getOriginalPriceExclVat()
                        );
                    }

                    // Store the tax rate of the matched variant
                    SQLiteOpenHelper taxDatabase = cartDatabase;
                    double taxRate = matchedVariant.getTaxRate();
                    // The writes hold the CartDatabase monitor and match the row on id, variant id
                    // and joined option ids. This tax write must come before the options rewrite
                    // below, because that rewrite changes product_selected_options_ids, the column
                    // this WHERE clause matches on. The database handle is closed after each
                    // write.
                    synchronized (taxDatabase) {
                        SQLiteDatabase writableDatabase = taxDatabase.getWritableDatabase();
                        ContentValues values = new ContentValues();
                        values.put("product_tax_rate", Double.valueOf(taxRate));
                        writableDatabase.update("products_shoppingcart_table", values,
                                "product_id = ? AND product_selected_variant_id = ? AND product_selected_options_ids = ?",
                                new String[]{String.valueOf(product.getId()), product.getSelectedVariantId(),
                                        CartDatabase.join(product.getSelectedOptionsIds())});
                        CartEvents.notifyChanged();
                        writableDatabase.close();
                    }

                    // The stored option ids are replaced with the values
                    // VariantUtils.findSelectedValue returns, taken in the product's option order;
                    // options with no value found drop out. The row is matched with the previous
                    // ids.
                    if (product.getOptions() != null && !product.getSelectedOptionsIds().isEmpty()) {
                        ArrayList<String> remainingOptions = new ArrayList<>();

                        ArrayList<Product.ProductAttribute> options = product.getOptions();
                        ArrayList<String> selectedOptionsIds = product.getSelectedOptionsIds();

                        ArrayList<Product.ProductAttribute.AttributeValue> matchedOptionValues = new ArrayList<>();

                        for (Product.ProductAttribute option : options) {
                            Product.ProductAttribute.AttributeValue optionValue = VariantUtils.findSelectedValue(option, selectedOptionsIds);

                            if (optionValue != null) {
                                matchedOptionValues.add(optionValue);
                            }
                        }

                        for (Product.ProductAttribute.AttributeValue optionValue : matchedOptionValues) {
                            remainingOptions.add(optionValue.getId());
                        }

                        SQLiteOpenHelper optionsDatabase = cartDatabase;
                        long id = product.getId();
                        String selectedVariantId = product.getSelectedVariantId();
                        ArrayList<String> previousOptionsIds = product.getSelectedOptionsIds();
                        ArrayList<String> selectedOptionsValues = product.getSelectedOptionsValues();
                        synchronized (optionsDatabase) {
                            SQLiteDatabase writableDatabase = optionsDatabase.getWritableDatabase();
                            ContentValues values = new ContentValues();
                            values.put("product_selected_options_ids", CartDatabase.join(remainingOptions));
                            values.put("product_selected_options_values", CartDatabase.join(selectedOptionsValues));
                            writableDatabase.update("products_shoppingcart_table", values,
                                    "product_id = ? AND product_selected_variant_id = ? AND product_selected_options_ids = ?",
                                    new String[]{String.valueOf(id), selectedVariantId,
                                            CartDatabase.join(previousOptionsIds)});
                            CartEvents.notifyChanged();
                            writableDatabase.close();
                        }
                    }

                    continue cartLoop;
                }

                // Case 2: the variant no longer matches, but the product has options and variants.
                // When every combination has its own variant and the variant URL mode is HIDE or
                // PREVIEW, the first available combination is selected. Otherwise the selection is
                // cleared.
                if (product.getOptions() != null
                        &&
                        !product.getOptions().isEmpty()
                        &&
                        product.getVariants() != null
                        && !product.getVariants().isEmpty()
                ) {
                    // Config product item

                    if (VariantUtils.hasVariantPerCombination(product.getOptions(), product.getVariants())
                            &&
                            (
                                    ShopSettings.getVariantUrlMode() == General.VariantUrlMode.HIDE
                                            ||
                                            ShopSettings.getVariantUrlMode() == General.VariantUrlMode.PREVIEW
                            )
                    ) {
                        ArrayList<String> comboVariant = VariantUtils.getFirstAvailableOptionIds(product.getOptions(), product.getVariants());

                        Product.ProductVariant previouslySelectedVariant = findMatchingVariant(product.getVariants(), comboVariant);
                        String newSelectedVariantId = previouslySelectedVariant == null ? "" : previouslySelectedVariant.getId();

                        ArrayList<String> selectedOptionsValues = VariantUtils.getOptionValues(product.getOptions(), comboVariant);

                        int quantity = product.getQuantity();
                        int orderQuantity = 1;

                        // Clamps the quantity with the same stock rules proceedToCheckout checks.
                        // Example: quantity 4, maximum 5, stock 3, no backorder: min(3, 5) = 3 < 4
                        // and 4 is within the maximum, so 3 is stored. A quantity of 1 below a
                        // minimum of 2 becomes 2. With no variant found, orderQuantity stays 1.
                        if (previouslySelectedVariant != null) {
                            if (previouslySelectedVariant.getMaxOrderAmount() < product.getQuantity() && previouslySelectedVariant.isBackorder()
                                    ||
                                    Math.min(previouslySelectedVariant.getInStock(), previouslySelectedVariant.getMaxOrderAmount()) < product.getQuantity()
                                            && !previouslySelectedVariant.isBackorder()
                            ) {
                                if (previouslySelectedVariant.getMaxOrderAmount() < product.getQuantity()) {
                                    orderQuantity = previouslySelectedVariant.getMaxOrderAmount();
                                } else if (previouslySelectedVariant.getInStock() == 1) {
                                    orderQuantity = previouslySelectedVariant.getInStock();
                                } else if (previouslySelectedVariant.getInStock() > 1) {
                                    orderQuantity = previouslySelectedVariant.getInStock();
                                } else {
                                    orderQuantity = quantity;
                                }
                            } else if (previouslySelectedVariant.getMinOrderAmount() > product.getQuantity()
                                    && previouslySelectedVariant.getMinOrderAmount() > product.getQuantity()) {
                                orderQuantity = previouslySelectedVariant.getMinOrderAmount();
                            } else {
                                orderQuantity = quantity;
                            }
                        }

                        imageUrl = null;

                        if (previouslySelectedVariant != null && previouslySelectedVariant.getImage() != null) {
                            imageUrl = UriHelper.parse(previouslySelectedVariant.getImage().getImgS());
                        }

                        imageUrl = imageUrl == null ? UriHelper.parse(product.getImgUrlSmall()) : imageUrl;

                        Product.ProductVariant.QuantityDiscount quantityDiscount = previouslySelectedVariant != null
                                ? previouslySelectedVariant.getQuantityDiscountByQty(orderQuantity)
                                : null;

                        // updateVariant is given both the old and the new variant id and option
                        // ids. The image and price writes that follow use only the new ones, so
                        // they must run after it. Prices change here only when a discount tier
                        // exists for the clamped quantity.
                        cartDatabase.updateVariant(
                                product.getId(),
                                product.getSelectedVariantId(),
                                newSelectedVariantId,
                                product.getSelectedOptionsIds(),
                                comboVariant,
                                selectedOptionsValues,
                                orderQuantity,
                                false
                        );

                        cartDatabase.updateImages(
                                product.getId(),
                                newSelectedVariantId,
                                comboVariant,
                                product.getImgUrl(),
                                product.getImgUrlSmall(),
                                imageUrl == null ? "" : imageUrl.toString()
                        );

                        if (quantityDiscount != null) {
                            cartDatabase.updatePrices(
                                    product.getId(),
                                    newSelectedVariantId,
                                    comboVariant,
                                    quantityDiscount.getPriceInclVat(),
                                    quantityDiscount.getPriceExclVat(),
                                    quantityDiscount.getOriginalPriceInclVat(),
                                    quantityDiscount.getOriginalPriceExclVat()
                            );
                        }

                        continue cartLoop;
                    }

                    // No usable combination: the variant id and options are cleared and the
                    // quantity is reset to 1. Prices come from VariantUtils.getDefaultVariant,
                    // using its tier for quantity 1 when there is one, and are all set to 0.0 when
                    // there is no default variant.
                    ArrayList<String> comboVariant = new ArrayList<>();
                    ArrayList<String> selectedOptionsValues = new ArrayList<>();

                    cartDatabase.updateVariant(
                            product.getId(),
                            product.getSelectedVariantId(),
                            "",
                            product.getSelectedOptionsIds(),
                            comboVariant,
                            selectedOptionsValues,
                            1,
                            false
                    );

                    cartDatabase.updateImages(
                            product.getId(),
                            "",
                            comboVariant,
                            product.getImgUrl(),
                            product.getImgUrlSmall(),
                            product.getImgUrlSmall()
                    );

                    Product.ProductVariant selectedVariant = VariantUtils.getDefaultVariant(product.getVariants());

                    Product.ProductVariant.QuantityDiscount quantityDiscount = selectedVariant != null ? selectedVariant.getQuantityDiscountByQty(1) : null;

                    if (selectedVariant == null) {
                        cartDatabase.updatePrices(
                                product.getId(),
                                "",
                                comboVariant,
                                0.0,
                                0.0,
                                0.0,
                                0.0
                        );
                    } else if (quantityDiscount != null) {
                        cartDatabase.updatePrices(
                                product.getId(),
                                "",
                                comboVariant,
                                quantityDiscount.getPriceInclVat(),
                                quantityDiscount.getPriceExclVat(),
                                quantityDiscount.getOriginalPriceInclVat(),
                                quantityDiscount.getOriginalPriceExclVat()
                        );
                    } else {
                        cartDatabase.updatePrices(
                                product.getId(),
                                "",
                                comboVariant,
                                selectedVariant.getPriceInclVat(),
                                selectedVariant.getPriceExclVat(),
                                selectedVariant.getOriginalPriceInclVat(),
                                selectedVariant.getOriginalPriceExclVat()
                        );
                    }

                    continue cartLoop;
                }

                // Simple product item
                ArrayList<String> comboVariant = new ArrayList<>();
                // Case 3: the variant and options are cleared and the quantity is kept. Prices are
                // not touched here.
                ArrayList<String> selectedOptionsValues = new ArrayList<>();

                cartDatabase.updateVariant(
                        product.getId(),
                        product.getSelectedVariantId(),
                        "",
                        product.getSelectedOptionsIds(),
                        comboVariant,
                        selectedOptionsValues,
                        product.getQuantity(),
                        false
                );

                cartDatabase.updateImages(
                        product.getId(),
                        "",
                        comboVariant,
                        product.getImgUrl(),
                        product.getImgUrlSmall(),
                        product.getImgUrlSmall()
                );

                continue cartLoop;
            }

            // Product is no longer returned by the server
            cartDatabase.removeProduct(product, false);
        }

        // Reloaded from the database after all writes, so the list reflects deleted rows and
        // rewritten variants rather than the objects walked above.
        cartProducts.clear();
        cartProducts.addAll(cartDatabase.getProducts());

        loadedGiftsWithoutCartProducts = new ArrayList<>();

        CartData.Gift giftInfo;

        // Each server gift is wrapped in a new CartData.Gift built from it, and products whose id
        // is already in cartProducts are removed from that new gift's list. Gifts left with no
        // products are dropped. Example: a gift offering products 8 and 9, with 8 in the cart,
        // keeps only 9.
        for (CartData.Gift giftInfoFromServer : (ArrayList<CartData.Gift>) gifts) {
            giftInfo = new CartData.Gift(giftInfoFromServer);

            Iterator<app.model.Product2> iterator1 = giftInfo.getProducts().iterator();

            while (iterator1.hasNext()) {
                app.model.Product2 giftInfoProduct = iterator1.next();

                for (CartItem cartProduct : (ArrayList<CartItem>) cartProducts) {
                    if (giftInfoProduct.getId() != cartProduct.getId()) continue;

                    iterator1.remove();

                    break;
                }
            }

            if (giftInfo.getProducts().isEmpty()) continue;

            loadedGiftsWithoutCartProducts.add(giftInfo);
        }

        ArrayList<CartItem> giftProducts = cartDatabase.getGifts();

        boolean matches;
        Product.ProductVariant selectedVariant;
        // A stored gift row is removed if its product id appears in no remaining gift, or if its
        // variant has no backorder and less stock than the row's quantity. A row is kept only if
        // its stored variant id equals the matched variant's id, with null and missing both read
        // as empty, and stock covers its quantity; every other row is removed.
        for (CartItem giftProduct : giftProducts) {
            matches = false;
            for (CartData.Gift gift : (ArrayList<CartData.Gift>) loadedGiftsWithoutCartProducts) {
                if (gift.getProducts() == null || gift.getProducts().isEmpty()) continue;

                for (app.model.Product2 giftInfoProduct : gift.getProducts()) {
                    if (giftProduct.getId() != giftInfoProduct.getId()) continue;

                    giftProduct.setVariants(giftInfoProduct.getVariants());
                    giftProduct.setOptions(giftInfoProduct.getOptions());

                    matches = true;
                    break;
                }

                if (matches) break;
            }

            if (!matches) {
                cartDatabase.removeGift(giftProduct);

                continue;
            }

            selectedVariant = findMatchingVariant(giftProduct.getVariants(), giftProduct.getSelectedOptionsIds());

            if (selectedVariant != null && !selectedVariant.isBackorder() && selectedVariant.getInStock() < giftProduct.getQuantity()) {
                cartDatabase.removeGift(giftProduct);

                continue;
            }

            if ((giftProduct.getSelectedVariantId() == null ? "" : giftProduct.getSelectedVariantId())
                    .equalsIgnoreCase(selectedVariant == null ? "" : selectedVariant.getId())
                    && (selectedVariant == null || selectedVariant.isBackorder() || selectedVariant.getInStock() >= giftProduct.getQuantity())) {
                continue;
            }

            cartDatabase.removeGift(giftProduct);
        }

        // The stored gifts are read again after the removals. Each one found in a remaining gift
        // gets that gift's threshold and is appended, so gift rows come after regular rows.
        giftProducts.clear();
        giftProducts.addAll(cartDatabase.getGifts());

        for (CartItem giftProduct : giftProducts) {
            matches = false;
            for (CartData.Gift gift : (ArrayList<CartData.Gift>) loadedGiftsWithoutCartProducts) {
                if (gift.getProducts() == null) continue;

                for (app.model.Product2 giftInfoProduct : gift.getProducts()) {
                    if (giftProduct.getId() != giftInfoProduct.getId()) continue;

                    giftProduct.setGiftFromAmount(gift.getFromAmount());
                    cartProducts.add(giftProduct);

                    matches = true;

                    break;
                }

                if (matches) break;
            }
        }

        // Variants and options from updatedProductsList are set on each reloaded item whose id
        // appears there. proceedToCheckout reads them from cartProducts.
        for (CartItem product : (ArrayList<CartItem>) cartProducts) {
            for (app.model.Product2 updatedProduct : (ArrayList<app.model.Product2>) updatedProductsList) {
                if (product.getId() != updatedProduct.getId()) continue;

                product.setVariants(updatedProduct.getVariants());
                product.setOptions(updatedProduct.getOptions());

                break;
            }
        }

        cartAdapter.d();

        // An emptied cart switches to the empty view and deletes stored gifts before totals are
        // recomputed.
        if (cartDatabase.getProductCount() == 0) {
            setCartEmpty(true);

            cartDatabase.removeGifts();
        }

        updateTotals();
        updateCartLayout();
    }

    /**
     * True only when loyalty is enabled, the cart page style is CARTPAGE_10 and the user is logged
     * in. It is evaluated on every call, so it follows login changes.
     */
    public static boolean isLoyaltyCartPage() {
        return Startup.getPhone().getLoyalty().isEnabled()
                &&
                ShopSettings.getCartPageStyle() == CartPage.Style.CARTPAGE_10
                &&
                UserSession.isLoggedIn();
    }

    /**
     * Returns null for a null or empty variant list or selection, without calling
     * VariantUtils.findVariant. Otherwise it returns whatever findVariant gives.
     */
    public static Product.ProductVariant findMatchingVariant(
            ArrayList variants,
            ArrayList productOptionIds
    ) {
        if (variants != null
                && !variants.isEmpty()
                && productOptionIds != null
                && !productOptionIds.isEmpty()
        ) {
            return VariantUtils.findVariant(
                    variants,
                    productOptionIds
            );
        }

        return null;
    }
}
