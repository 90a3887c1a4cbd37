/*
 * Builds the home screen as one RecyclerView whose rows (headers, a search bar, seven numbered
 * content-block sections, featured-product strips and recently viewed products) are assembled from
 * app configuration by makeHomeItems. Those rows go to a HomePageAdapter that holds the fragment's
 * own homeItems list and scroll-state map. The letter-named overrides divide the work: U takes the
 * host from E() as an ActivityHost, V restores saved fields or reads the drawer id from q, and W
 * inflates and wires the views. c0 fills the list when it is empty and reloads featured products
 * once they are an hour old, b0 cancels that request and the countdown timers, and d0 saves state
 * with homeItems kept in PreferenceStore under a random key. Row and header callbacks arrive
 * through HomeListener and ActionListener and open other screens through the host cast to
 * MainActivity, while product clicks record the opened row so that s0 runs once when onItemOpened
 * reports that row.
 */
package app.ui;

import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Parcelable;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.activity.ActivityHost;
import app.activity.callbacks.SharedViewMap;
import app.activity.callbacks.SharedViewMap2;
import app.notification.NotificationParams;
import app.config.AnalyticsTracker;
import app.config.PreferenceStore;
import app.home.rows.HomePageAdapter;
import app.listeners.HomeListener;
import app.model.CategoryListModel.CategoryItem;
import app.model.CategoryListModel.CategoryItem.DisplayType;
import app.model.Product;
import app.model.Product.Variants;
import app.model.featured.FeaturedProduct;
import app.model.featured.FeaturedProduct.Position;
import app.network.HttpClient;
import app.network.ApiCall;
import app.product.ProductFragmentBuilder;
import app.product.ProductDetailFragment;
import app.product.ProductDetailFragment2;
import app.product.ProductDetailFragment3;
import app.product.ProductDetailFragment4;
import app.product.ProductFragment;
import app.product.ProductFragment2;
import app.product.ProductFragment3;
import app.helpers.CrashReporter;
import app.decoration.ItemDecorConfig;
import app.ui.decor.ItemDecorFactory;
import app.ui.productvariants.ProductSource;
import app.util.AlertDialogs;
import app.util.EventLogger;
import app.util.SnackbarFactory;
import app.util.UriHelper;
import app.widget.PreviewButton;
import app.progress.LoadingView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import nl.garlatro.ApptonizeApplication;
import nl.garlatro.R;
import nl.garlatro.app.activity.MainActivity;
import nl.garlatro.app.model.gson.startup.ContentBlocks.ContentBlock;
import nl.garlatro.app.model.gson.startup.ContentBlocks.ContentBlock.HomeNumber;
import nl.garlatro.app.model.gson.startup.ContentBlocks.ContentBlock.LinkType;
import nl.garlatro.app.model.gson.startup.ContentItem.ContentData;
import nl.garlatro.app.model.gson.startup.MenuItem2.MenuType;
import nl.garlatro.app.model.gson.startup.ContentStyles.ContentBlockStyle;
import nl.garlatro.app.model.gson.startup.ContentStyles.FeaturedProductStyle;
import nl.garlatro.app.model.gson.startup.ContentStyles.RecentlyViewedStyle;
import nl.garlatro.app.model.gson.startup.ImageStyles.AnimationStyle;
import nl.garlatro.app.model.gson.startup.ImageStyles.SearchScreenType;
import nl.garlatro.app.model.gson.startup.NavigationSettings.TopBarType;
import nl.garlatro.app.model.gson.startup.settings.ProductPageSettings.ProductPageType;
import nl.garlatro.app.model.gson.startup.TabBarItem.TabDestination;
import nl.garlatro.app.model.homepage.ContentBlocksItem;
import nl.garlatro.app.model.homepage.CountdownHeaderItem;
import nl.garlatro.app.model.homepage.FeaturedHeaderItem;
import nl.garlatro.app.model.homepage.FeaturedProductsItem;
import nl.garlatro.app.model.homepage.HeaderItem;
import nl.garlatro.app.model.homepage.HomeItem;
import nl.garlatro.app.model.homepage.HomepageProductsBlock;
import nl.garlatro.app.model.homepage.HomepageSearchBlock;
import nl.garlatro.app.utils.ActionListener;
import nl.garlatro.app.utils.AppConfigUtils;
import nl.garlatro.app.utils.BottomNavigationBinder;
import nl.garlatro.app.utils.CategoryLookup;
import nl.garlatro.app.utils.CustomerPreferences;
import nl.garlatro.app.utils.HeaderState;
import nl.garlatro.app.utils.HeaderViewHolder2;
import nl.garlatro.app.utils.ActionType;
import nl.garlatro.app.utils.RecentlyViewedStore;
import nl.garlatro.app.utils.StringResources;
import nl.garlatro.app.utils.TopBarHolder;

/**
 * Implements HomeListener and ActionListener so that W can set this fragment as the adapter's
 * click, fallback and page listener and as the header's action listener; the callbacks below are
 * those interface methods.
 */
public class HomeFragment extends m0.u_2 implements HomeListener, ActionListener {

    /**
     * Bundle keys that d0 writes and V reads back; a key changed in only one of the two methods
     * makes V get the Bundle's default (0, false or null) for that value.
     */
    private static final String SAVED_STATE_OPENED_ITEM_POSITION = "openedItemAdapterPosition";
    private static final String SAVED_STATE_OPENED_ITEM_TYPE = "openedItemProductType";
    private static final String SAVED_STATE_OPENED_ITEM_TYPE_FEATURED_POSITION = "openedItemFeaturedPosition";
    private static final String SAVED_STATE_IS_START_POSTPONED_TRANSITION_CALLED = "postponedEnterTransitionStarted";
    private static final String SAVED_STATE_PRODUCT_WAS_OPEN = "isProductWasOpened";
    /**
     * Only a prefix: d0 and V both append "-uuid", and the bundle entry under that key holds a
     * random UUID string naming where homeItems was put in PreferenceStore, not the items
     * themselves.
     */
    private static final String SAVED_STATE_HOME_ITEMS = "homeItems";
    /**
     * The scroll map is saved as three entries, a key list, a value list and a count, because d0
     * flattens it into parallel lists instead of putting the map in the bundle.
     */
    private static final String SAVED_STATE_SCROLL_KEYS = "recyclerViewsSavedStates-keys";
    private static final String SAVED_STATE_SCROLL_VALUES = "recyclerViewsSavedStates-values";
    private static final String SAVED_STATE_SCROLL_SIZE = "recyclerViewsSavedStates-size";
    /**
     * Starting value of openedItemPosition until onProductClick records a clicked row;
     * onItemOpened compares incoming positions against it.
     */
    public static final int NO_POSITION = 0;
    /**
     * Used as the argument key in newInstance, as a saved-state key in d0 and V, and as the key
     * set to -1 in the arguments of the product lists this fragment opens.
     */
    private static final String SELECTED_NAVIGATION_DRAWER_ID = "selectedNavDrawerId";

    /**
     * Looked up in W from the host's view tree through E(), not from this fragment's layout;
     * startHomeRefresh anchors its offline snackbar to it, so the host layout must contain
     * R.id.coordinator.
     */
    public CoordinatorLayout coordinatorLayout;

    public RelativeLayout rootLayout;

    /**
     * The list whose visibility startHomeRefresh swaps with loadingView while a reload is pending.
     */
    public RecyclerView recyclerView;

    /**
     * Created in W; it receives homeItems and recyclerViewsSavedStates by reference, so additions
     * to those collections are what the list shows.
     */
    public HomePageAdapter adapter;

    /**
     * Gets its click listener in W; shown only when the config marks the app as a preview build.
     */
    public PreviewButton previewButton;

    public LoadingView loadingView;

    /**
     * Last offline snackbar built by startHomeRefresh; b0 calls a(3) on it whenever it is set.
     */
    public T2.h snackbar;

    /**
     * Built in W from a HeaderState; onWishlistToggled updates its badge counts after each
     * wishlist change.
     */
    public TopBarHolder topBar;

    /**
     * Set in V from saved state or from the bundle in q, then passed with MenuType.URL_HOME to
     * checkMenuBanners in W.
     */
    public long selectedNavDrawerId;

    /**
     * Created anew in W; makeHomeItems, the section predicates, isWishlisted and onWishlistToggled
     * all read it, so none of them may run before W.
     */
    public RecentlyViewedStore recentlyViewedStore;

    /**
     * Set by U and set to null by Z; every method below that casts it to MainActivity needs U to
     * have run and Z not yet, and needs the host to actually be a MainActivity.
     */
    public ActivityHost listener;

    /**
     * Request started by startHomeRefresh and kept so that b0 can cancel it when it is set.
     */
    public ApiCall loadingTask;

    /**
     * Together with the next two fields, identifies the row last opened by onProductClick;
     * onItemOpened compares each report against them, and d0 and V carry them across recreation.
     */
    public int openedItemPosition = NO_POSITION;

    /**
     * Null until a product is opened; d0 writes it with putSerializable, so null is also what V
     * restores when nothing was opened.
     */
    public ProductSource openedItemProductType = null;
    public Position openedItemFeaturedPosition = null;

    /**
     * productWasOpened is set only on the shared-element path in onProductClick and cleared by
     * onItemOpened in one getAndSet step; postponedEnterTransitionStarted limits s0 to one call
     * per view, and W replaces it with a new false instance each time the view is built.
     */
    public AtomicBoolean productWasOpened = new AtomicBoolean();
    public AtomicBoolean postponedEnterTransitionStarted = new AtomicBoolean();

    /**
     * Rows in display order, shared with the adapter; c0 fills it only while empty, V replaces it
     * with the list restored from PreferenceStore, and b0 scans it for countdown headers.
     */
    public ArrayList<HomeItem> homeItems = new ArrayList<>();

    /**
     * key = position, value Parcelable state
     */
    public LinkedHashMap<Integer, Parcelable> recyclerViewsSavedStates = new LinkedHashMap<>();

    /**
     * Puts selectedNavDrawerId into a new Bundle under SELECTED_NAVIGATION_DRAWER_ID and hands it
     * to o0; V reads the same key from the bundle in q when there is no saved state, and throws
     * when q is null. openContentBlock calls this with -1 for URL_HOME links.
     */
    public static HomeFragment newInstance(long selectedNavDrawerId) {
        HomeFragment fragment = new HomeFragment();

        Bundle args = new Bundle();
        args.putLong(SELECTED_NAVIGATION_DRAWER_ID, selectedNavDrawerId);
        fragment.o0(args);

        return fragment;
    }

    /**
     * Calls super first, then casts the result of E() to ActivityHost; a host that fails the cast
     * is recorded to Crashlytics and a new ClassCastException naming the host and ActivityHost is
     * thrown, so a wrong host fails here rather than at a later cast.
     */
    @Override
    public final void U(Context context) {
        super.U(context);

        // Make sure listener is implemented
        try {
            listener = ((ActivityHost) E());
        } catch (ClassCastException e) {

            FirebaseCrashlytics.getInstance().recordException(e);

            throw new ClassCastException(E().toString() + " must implement " + ActivityHost.class.getSimpleName());
        }
    }

    /**
     * With saved state, restores every field d0 wrote; without it, reads selectedNavDrawerId from
     * the bundle in q. V must run before W, because W hands the then-current homeItems and scroll
     * map objects to the adapter and later replacements would not reach it.
     */
    @Override
    public final void V(Bundle savedInstanceState) {
        super.V(savedInstanceState);

        if (savedInstanceState != null) {
            // getInt returns 0 when the key is absent, which is also NO_POSITION.
            openedItemPosition = savedInstanceState.getInt(SAVED_STATE_OPENED_ITEM_POSITION);
            openedItemProductType = (ProductSource) savedInstanceState.getSerializable(SAVED_STATE_OPENED_ITEM_TYPE);
            openedItemFeaturedPosition = (Position) savedInstanceState.getSerializable(SAVED_STATE_OPENED_ITEM_TYPE_FEATURED_POSITION);
            // New AtomicBoolean objects are created from the saved booleans rather than setting
            // the existing ones; nothing else holds the old instances in this code.
            productWasOpened = new AtomicBoolean(savedInstanceState.getBoolean(SAVED_STATE_PRODUCT_WAS_OPEN));
            postponedEnterTransitionStarted = new AtomicBoolean(savedInstanceState.getBoolean(SAVED_STATE_IS_START_POSTPONED_TRANSITION_CALLED));
            // The bundle holds only the UUID string; the list itself is read from PreferenceStore
            // under that string and rebuilt with HomeItem.CREATOR, with an empty ArrayList passed
            // as the last argument.
            homeItems = PreferenceStore.getList(savedInstanceState.getString(SAVED_STATE_HOME_ITEMS + "-" + "uuid"), HomeItem.CREATOR, true, new ArrayList<>());
            // Pre-sizes the map to the saved count; with a count of 0 the loop below never runs,
            // so the key and value lists are not touched.
            recyclerViewsSavedStates = new LinkedHashMap<>(savedInstanceState.getInt(SAVED_STATE_SCROLL_SIZE));
            ArrayList<Integer> scrollKeys = savedInstanceState.getIntegerArrayList(SAVED_STATE_SCROLL_KEYS);
            ArrayList<Parcelable> scrollValues = savedInstanceState.getParcelableArrayList(SAVED_STATE_SCROLL_VALUES);
            // Key i and value i belong together because d0 filled both lists in one pass over
            // entrySet(); re-adding them in index order restores the LinkedHashMap's iteration
            // order. Both lists must hold at least the saved count of elements, or get(i) throws
            // IndexOutOfBoundsException.
            for (int i = 0; i < savedInstanceState.getInt(SAVED_STATE_SCROLL_SIZE); i++) {
                recyclerViewsSavedStates.put(scrollKeys.get(i), scrollValues.get(i));
            }
            selectedNavDrawerId = savedInstanceState.getLong(SELECTED_NAVIGATION_DRAWER_ID);
        } else {
            // Checks if there are arguments, if not, throws IllegalArgumentException
            BaseBundle arguments = this.q;
            // On a fresh start the bundle in q is required: a fragment created without newInstance
            // ends here with IllegalArgumentException.
            if (arguments != null) {
                selectedNavDrawerId = arguments.getLong(SELECTED_NAVIGATION_DRAWER_ID);
            } else {
                throw new IllegalArgumentException("getArguments() == null");
            }
        }
    }

    /**
     * Prepares the host's toolbar and tabs, inflates R.layout.fragment_home, wires views, header
     * and adapter, and copies the wishlist and cart counts to the bottom navigation badges. The
     * adapter starts empty on a first run; c0 adds the rows later.
     */
    @Override
    public final View W(LayoutInflater inflater, ViewGroup container) {
        MainActivity activity = (MainActivity) listener;

        // Menu is available from the top bar or from the bottom navigation
        boolean showMenu;
        // showMenu is always true when the home top bar type has a custom layout; otherwise it is
        // true only when the host has a bottom navigation and that navigation contains the MENU
        // destination.
        if (!TopBarHolder.hasCustomLayout(AnalyticsTracker.config().getNavigation().getTopBarHome())) {
            BottomNavigationBinder bottomNavigation = activity.bottomNavigation;
            showMenu = bottomNavigation != null && bottomNavigation.containsDestination(TabDestination.MENU);
        } else {
            showMenu = true;
        }
        CrashReporter.setupToolbar(activity, showMenu, true, 1);
        // Marks the home entry in the host's menu banners, selects the HOME tab and refreshes the
        // toolbar before the layout is inflated.
        activity.checkMenuBanners(selectedNavDrawerId, MenuType.URL_HOME);
        activity.selectTab(TabDestination.HOME);
        activity.updateToolbar();

        View view = inflater.inflate(R.layout.fragment_home, container, false);

        // Each new view gets a fresh false flag, so onItemOpened can trigger s0 again, once, for
        // this view.
        postponedEnterTransitionStarted = new AtomicBoolean();

        // Init fields
        Context context = inflater.getContext();

        // A new store on every view creation, built from the inflater's context; the recently
        // viewed counts read in makeHomeItems come from this instance.
        recentlyViewedStore = new RecentlyViewedStore(context);

        // The coordinator is searched in the host's views through E(), while the other views below
        // come from the inflated layout.
        coordinatorLayout = (CoordinatorLayout) E().findViewById(R.id.coordinator);

        rootLayout = (RelativeLayout) view.findViewById(R.id.home_layout);

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);

        previewButton = (PreviewButton) view.findViewById(R.id.fab);

        loadingView = (LoadingView) view.findViewById(R.id.loading);

        // Style rootView
        rootLayout.setBackgroundColor(AppConfigUtils.getBackgroundColor(inflater.getContext()));

        // set margins
        switch (AnalyticsTracker.config().getHomePage().getMargins()) {
            // MARGIN_2 pads start, end and bottom from dimension resources with no top padding;
            // clipToPadding false lets rows scroll into the padded area instead of being cut at
            // its edge.
            case MARGIN_2:
                recyclerView.setPaddingRelative((int) K().getDimension(R.dimen.list_margin),
                        0,
                        (int) K().getDimension(R.dimen.list_margin),
                        (int) K().getDimension(R.dimen.list_margin_bottom));
                recyclerView.setClipToPadding(false);
                break;
            // MARGIN_1 removes all padding; any other margin value keeps whatever padding the
            // layout declares.
            case MARGIN_1:
                recyclerView.setPaddingRelative(0, 0, 0, 0);
                recyclerView.setClipToPadding(false);
                break;
            default:
                break;
        }

        // Configure preview button
        previewButton.setVisibility(AnalyticsTracker.config().getGeneral().isPreviewApp() ? View.VISIBLE : View.GONE);

        // Make topBar
        HeaderState headerState = new HeaderState();
        headerState.headerContainer = (ViewGroup) view.findViewById(R.id.content_header);
        headerState.footerContainer = (ViewGroup) view.findViewById(R.id.recyclerView);
        headerState.style = AnalyticsTracker.config().getNavigation().getTopBarHome();
        // Fixed column count handed to the header state; the values below come from the
        // configuration and the store created above.
        headerState.columnCount = 3;
        headerState.marginTop = recentlyViewedStore.getWishlistCount();
        headerState.marginBottom = recentlyViewedStore.getCartCount();
        headerState.actionListener = this;
        // The header gets this fragment as host only when the messages page is enabled and a
        // messages page id exists; otherwise it gets null.
        headerState.host = AnalyticsTracker.config().getGeneral().isShowMessagesPage() && AppConfigUtils.getPageIdMessages2() != null ? this : null;

        topBar = new TopBarHolder(headerState);
        topBar.setTitle(StringResources.getString(R.string.view__drawer_home));
        // Only TOPBAR_6 gets the brand store subtitle; every other top bar type gets null.
        topBar.setSubtitle(AnalyticsTracker.config().getNavigation().getTopBarHome() == TopBarType.TOPBAR_6 ? StringResources.getString(R.string.title__brand_store) : null);

        // configure adapter with listeners and items
        HomePageAdapter homePageAdapter = new HomePageAdapter();
        // The adapter gets the fragment's own list and map objects, not copies, so the addAll in
        // c0 is visible to it and d0 saves whatever the adapter has left in the map.
        homePageAdapter.items = homeItems;
        homePageAdapter.savedScrollStates = recyclerViewsSavedStates;
        homePageAdapter.clickListener = this;
        homePageAdapter.fallbackListener = this;
        homePageAdapter.pageListener = this;
        adapter = homePageAdapter;
        // The adapter is attached while homeItems may still be empty; c0 then adds rows and
        // reports the inserted range.
        recyclerView.setAdapter(homePageAdapter);

        // Disable default animations, allow our own ones to be made
        recyclerView.setItemAnimator(null);

        CrashReporter.setupRecycler(1, recyclerView);

        // improve performance
        recyclerView.setHasFixedSize(true);

        // Add OnClickListener to fab
        previewButton.setOnClickListener(new MenuClickListener2(this, 0));

        // Badge counts are read from the new store; the host may have no bottom navigation, in
        // which case only the header shows counts.
        int wishlistCount = recentlyViewedStore.getWishlistCount();
        int cartCount = recentlyViewedStore.getCartCount();
        MainActivity hostActivity = (MainActivity) listener;
        BottomNavigationBinder bottomNavigation = hostActivity.bottomNavigation;
        if (bottomNavigation != null) {
            bottomNavigation.updateBadge(TabDestination.WISHLIST, wishlistCount);
            hostActivity.bottomNavigation.updateBadge(TabDestination.CART, cartCount);
        }

        return view;
    }

    /**
     * Sets N to true and does nothing else.
     */
    @Override
    public final void Y() {
        N = true;
    }

    /**
     * Sets N to true and then drops the host reference taken in U; the MainActivity casts in the
     * methods below would throw NullPointerException after this.
     */
    @Override
    public final void Z() {
        N = true;
        listener = null;
    }

    /**
     * Records the clicked row for onItemOpened, optionally installs a shared-element transition,
     * then builds a ProductDetailFragment3 from the product's fields and opens it with the row's
     * product image as the shared view.
     */
    @Override
    public final void onProductClick(Product product, String productImageUrl, int adapterPosition, View view, ProductSource productSource, Position featuredPosition) {

        // Stored before any branch, so even clicks that skip the transition setup update the row
        // that onItemOpened will match against.
        openedItemPosition = adapterPosition;
        openedItemProductType = productSource;
        openedItemFeaturedPosition = featuredPosition;

        // The transition is installed only when shared elements are enabled, the animation style
        // is ANIMATION_2 and fast loading is on; g0 tests the same three settings together with
        // productWasOpened.
        if (AppConfigUtils.isSharedElementsEnabled() && AppConfigUtils.getProductAnimationStyle() == AnimationStyle.ANIMATION_2 && AppConfigUtils.isFastLoadingEnabled()) {
            productWasOpened.set(true);

            p0(new SharedElementMapper2(this));

            Transition transition = TransitionInflater.from(G()).inflateTransition(R.transition.shared_element_transition);

            transition.addListener(new TransitionDispatcher(0, this));

            q0(transition);
        }

        // The clicked row view must contain R.id.product_image: findViewById returns null
        // otherwise and getTransitionName below throws NullPointerException. That transition name
        // keys the shared view map.
        ImageView productImageView = (ImageView) view.findViewById(R.id.product_image);

        // Recently viewed rows and all other rows build the same fragment; this branch passes the
        // product name as the full title and wraps the image in SharedViewMap, while the second
        // branch uses getFullTitle and SharedViewMap2.
        if (productSource == ProductSource.RECENTLY_VIEWED) {

            long id = product.getId();
            String brand = product.getBrand();
            String name = product.getName();
            String title = product.getName();
            double priceRespectVat = product.getPriceRespectVat();
            double originalPriceRespectVat = product.getOriginalPriceRespectVat();
            boolean manyPrices = product.isManyPrices();
            String productLabelName = product.getProductLabelName();
            int productLabelColorInt = product.getProductLabelColorInt(G());
            // isSale receives 0.0 under the PRODUCT_PAGE_9 layout and 15.0 under every other
            // layout; the second branch repeats the same rule.
            boolean sale = product.isSale(AppConfigUtils.getProductPageLayout() == ProductPageType.PRODUCT_PAGE_9 ? 0.0 : 15.0);
            double discountPercentage = product.getDiscountPercentage();
            Variants allVariants = product.getAllVariants();
            String transitionName = productImageView.getTransitionName();
            MainActivity activity = (MainActivity) listener;

            ProductFragmentBuilder builder = new ProductFragmentBuilder();
            builder.setId(id);
            builder.setImageUrl(productImageUrl);
            builder.setBrand(brand);
            builder.setName(name);
            builder.setFullTitle(title);
            builder.setPriceRespectVat(priceRespectVat);
            builder.setOriginalPriceRespectVat(originalPriceRespectVat);
            builder.setManyPrices(manyPrices);
            builder.setAllVariants(allVariants);
            builder.setProductLabelName(productLabelName);
            builder.setProductLabelColor(productLabelColorInt);
            builder.setSale(sale);
            builder.setDiscountPercentage(discountPercentage);
            // enableSharedTransition is called in both branches whether or not the transition
            // above was installed.
            builder.enableSharedTransition();
            ProductDetailFragment3 fragment = builder.build();

            SharedViewMap sharedViews = new SharedViewMap();
            sharedViews.put(transitionName, productImageView);
            activity.openFragment(fragment, sharedViews);
            // Returning here keeps the second builder from also running for recently viewed rows.
            return;
        }

        long id = product.getId();
        String brand = product.getBrand();
        String name = product.getName();
        String fullTitle = product.getFullTitle();
        double priceRespectVat = product.getPriceRespectVat();
        double originalPriceRespectVat = product.getOriginalPriceRespectVat();
        boolean manyPrices = product.isManyPrices();
        String productLabelName = product.getProductLabelName();
        int productLabelColorInt = product.getProductLabelColorInt(G());
        boolean sale = product.isSale(AppConfigUtils.getProductPageLayout() == ProductPageType.PRODUCT_PAGE_9 ? 0.0 : 15.0);
        double discountPercentage = product.getDiscountPercentage();
        Variants allVariants = product.getAllVariants();
        String transitionName = productImageView.getTransitionName();
        MainActivity activity = (MainActivity) listener;

        ProductFragmentBuilder builder = new ProductFragmentBuilder();
        builder.setId(id);
        builder.setImageUrl(productImageUrl);
        builder.setBrand(brand);
        builder.setName(name);
        builder.setFullTitle(fullTitle);
        builder.setPriceRespectVat(priceRespectVat);
        builder.setOriginalPriceRespectVat(originalPriceRespectVat);
        builder.setManyPrices(manyPrices);
        builder.setAllVariants(allVariants);
        builder.setProductLabelName(productLabelName);
        builder.setProductLabelColor(productLabelColorInt);
        builder.setSale(sale);
        builder.setDiscountPercentage(discountPercentage);
        builder.enableSharedTransition();
        ProductDetailFragment3 fragment = builder.build();

        SharedViewMap2 sharedViews = new SharedViewMap2();
        sharedViews.put(transitionName, productImageView);
        activity.openFragment(fragment, sharedViews);
    }

    /**
     * Sets N to true, cancels the pending refresh request, calls a(3) on the last offline snackbar
     * if one exists, and stops the timer of every countdown header still in homeItems.
     */
    @Override
    public final void b0() {
        N = true;

        if (loadingTask != null) {
            loadingTask.cancel();
        }

        T2.g_2 bar = snackbar;
        if (bar != null) {
            bar.a(3);
        }

        for (HomeItem homeItem : homeItems) {
            // FEATURED_HEADER2 rows are created only by buildFeaturedItems, and always as
            // CountdownHeaderItem, which makes this cast hold for lists built by this class.
            if (homeItem.getHomeItemType() == HomeItem.HomeItemType.FEATURED_HEADER2) {
                CountdownHeaderItem countdownFeaturedHeader = (CountdownHeaderItem) homeItem;
                countdownFeaturedHeader.stopTimer();
            }
        }
    }

    /**
     * Sets N to true, fills homeItems when it is empty, and when featured products are enabled
     * decides whether the stored featured data is old enough to reload.
     */
    @Override
    public final void c0() {
        N = true;

        // Only an empty list is rebuilt, so rows restored in V or kept from an earlier pass stay
        // as they were; notifyItemRangeInserted(0, size) tells the adapter, which holds this same
        // list, that every row is new.
        if (homeItems.isEmpty()) {
            homeItems.addAll(makeHomeItems(G()));
            adapter.notifyItemRangeInserted(0, homeItems.size());
        }

        // Without featured products enabled no refresh is started here at all.
        if (AppConfigUtils.isFeaturedProductsChecked()) {
            //refresh data every hour
            long lastLoadedElapsedMinutes = TimeUnit.MILLISECONDS.toMinutes(System.currentTimeMillis() - CustomerPreferences.getLong2("featured_products_loaded_time"));
            boolean isNeedToUpdateItems = lastLoadedElapsedMinutes >= 60;

            // no refresh needed when no featured products are shown
            if (isNeedToUpdateItems && AppConfigUtils.getFeaturedProductStyleBelowHome12() == FeaturedProductStyle.FEATURED_PRODUCT_1
                    && AppConfigUtils.getFeaturedProductStyleBelowHome22() == FeaturedProductStyle.FEATURED_PRODUCT_1
                    && AppConfigUtils.getFeaturedProductStyleBelowHome32() == FeaturedProductStyle.FEATURED_PRODUCT_1
                    && AppConfigUtils.getFeaturedProductStyleBelowHome42() == FeaturedProductStyle.FEATURED_PRODUCT_1
                    && AppConfigUtils.getFeaturedProductStyleBelowHome52() == FeaturedProductStyle.FEATURED_PRODUCT_1
                    && AppConfigUtils.getFeaturedProductStyleBelowHome62() == FeaturedProductStyle.FEATURED_PRODUCT_1
                    && AnalyticsTracker.config().getHomePage().getFeaturedProductStyleBelowHome7() == FeaturedProductStyle.FEATURED_PRODUCT_1) {
                // With all seven below-section styles at FEATURED_PRODUCT_1, buildFeaturedItems
                // adds no featured rows anywhere, so a reload would change nothing on this page.
                isNeedToUpdateItems = false;
            }

            // The refresh goes through startHomeRefresh, so the offline check and loading view
            // apply here as for any other reload.
            if (isNeedToUpdateItems) {
                startHomeRefresh();
            }

        }
    }

    /**
     * Writes everything V reads. homeItems go to PreferenceStore under a new random UUID on every
     * call with only that UUID in the bundle, and the scroll map is flattened into parallel key
     * and value lists plus a count.
     */
    @Override
    public final void d0(Bundle outState) {
        outState.putInt(SAVED_STATE_OPENED_ITEM_POSITION, openedItemPosition);
        outState.putSerializable(SAVED_STATE_OPENED_ITEM_TYPE, openedItemProductType);
        outState.putSerializable(SAVED_STATE_OPENED_ITEM_TYPE_FEATURED_POSITION, openedItemFeaturedPosition);
        // The AtomicBoolean values are saved as plain booleans; V wraps them in new AtomicBoolean
        // objects.
        outState.putBoolean(SAVED_STATE_PRODUCT_WAS_OPEN, productWasOpened.get());
        outState.putBoolean(SAVED_STATE_IS_START_POSTPONED_TRANSITION_CALLED, postponedEnterTransitionStarted.get());
        // A new UUID per call means each save writes a separate PreferenceStore entry; V reads
        // back whichever key the restored bundle holds.
        outState.putString(SAVED_STATE_HOME_ITEMS + "-" + "uuid", UUID.randomUUID().toString());
        PreferenceStore.putList(outState.getString(SAVED_STATE_HOME_ITEMS + "-" + "uuid"), homeItems, true);
        ArrayList<Integer> scrollKeys = new ArrayList<>();
        ArrayList<Parcelable> scrollValues = new ArrayList<>();
        // One pass over entrySet keeps keys and values aligned by index and in the map's insertion
        // order, which V relies on when it rebuilds the map.
        for (Map.Entry<Integer, Parcelable> entry : recyclerViewsSavedStates.entrySet()) {
            scrollKeys.add(entry.getKey());
            scrollValues.add(entry.getValue());
        }
        // The count is written next to the lists; V loops up to this count, so it must not exceed
        // the list sizes.
        outState.putInt(SAVED_STATE_SCROLL_SIZE, recyclerViewsSavedStates.size());
        outState.putIntegerArrayList(SAVED_STATE_SCROLL_KEYS, scrollKeys);
        outState.putParcelableArrayList(SAVED_STATE_SCROLL_VALUES, scrollValues);
        outState.putLong(SELECTED_NAVIGATION_DRAWER_ID, selectedNavDrawerId);
    }

    @Override
    public final void onEdit() {

    }

    /**
     * When productWasOpened is still set and the same shared-element settings as in onProductClick
     * hold, calls j0, but only if homeItems has rows; with an empty list it does nothing.
     */
    @Override
    public final void g0(Bundle savedInstanceState) {
        if (productWasOpened.get() && AppConfigUtils.isSharedElementsEnabled()
                && AppConfigUtils.getProductAnimationStyle() == AnimationStyle.ANIMATION_2 && AppConfigUtils.isFastLoadingEnabled()) {
            if (homeItems != null && !homeItems.isEmpty()) {
                j0();
            }
        }
    }

    /**
     * Opens a new CartFragment through the host with no shared views.
     */
    @Override
    public final void onHide() {
        ((MainActivity) listener).openFragment(new CartFragment(), null);
    }

    /**
     * Answers from the store created in W, so this must not be called before W.
     */
    @Override
    public final boolean isWishlisted(long productId) {
        return recentlyViewedStore.isWishlisted(productId);
    }

    /**
     * Opens SearchFragment with the configured search page type, as openSearch and URL_SEARCH
     * links do.
     */
    @Override
    public final void onLike() {
        ((MainActivity) listener).openFragment(SearchFragment.newInstance(AppConfigUtils.getSearchPageType()), null);
    }

    /**
     * Opens a new WishlistFragment through the host with no shared views.
     */
    @Override
    public final void onNext() {
        ((MainActivity) listener).openFragment(new WishlistFragment(), null);
    }

    /**
     * A report is skipped only when neither the position nor the source matches and a featured
     * position is recorded that differs from the reported one. Example: recorded position 4 from
     * RECENTLY_VIEWED with a null featured position; a report for position 7 from another source
     * still goes on, because the featured test needs a non-null recorded value.
     */
    @Override
    public final void onItemOpened(int openedAdapterPosition, ProductSource openedProductSource, Position openedFeaturedPosition) {
        // if callback was called for other item or type, skip
        if (!(openedItemPosition == openedAdapterPosition || openedItemProductType == openedProductSource)) {
            if (openedItemFeaturedPosition != null && openedItemFeaturedPosition != openedFeaturedPosition) {
                return;
            }
        }

        // getAndSet(true) lets only the first accepted report per view through; productWasOpened
        // is read and cleared in one step, so s0 runs only after onProductClick took the
        // shared-element path.
        if (!postponedEnterTransitionStarted.getAndSet(true)) {
            if (productWasOpened.getAndSet(false)) {
                s0();
            }
        }
    }

    /**
     * Offline, it shows a snackbar on coordinatorLayout with a reload action, stores it for b0 and
     * makes no request. Online, it swaps the list for the loading view and enqueues a request
     * whose callback object receives this fragment.
     */
    public final void startHomeRefresh() {
        if (!ApptonizeApplication.connectivity.isOnline()) {

            // Requires W to have set coordinatorLayout; the reload action is a MenuClickListener2
            // holding this fragment.
            T2.h offlineBar = SnackbarFactory.create(coordinatorLayout, StringResources.getString(R.string.error__app_offline), -2);
            offlineBar.f(StringResources.getString(R.string.snackbar__reload), new MenuClickListener2(this, 1));
            snackbar = offlineBar;

            offlineBar.g();

            return;
        }

        /*
        * Show loading animation
        * */
        if (loadingView != null && loadingView.getVisibility() != View.VISIBLE) {
            // The swap happens only when the loading view exists and is not already visible, so
            // repeated calls leave it as is; INVISIBLE keeps the list's layout space while hidden.
            recyclerView.setVisibility(View.INVISIBLE);
            loadingView.setVisibility(View.VISIBLE);
        }

        /*
        * Load from server
        * */
        loadingTask = HttpClient.create(0, false).build();
        loadingTask.enqueue(new NotificationParams(24, this));
    }

    /**
     * Leaves homeItems unchanged and only asks the adapter, if W has created it, to rebind every
     * row.
     */
    @Override
    public final void clearHomeItems() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Opens the host activity's navigation drawer.
     */
    @Override
    public final void onWish() {
        ((MainActivity) listener).navigationDrawer.openDrawer();
    }

    /**
     * Non-null content data is passed on to the host; null is ignored.
     */
    public final void openContentData(ContentData contentData) {
        MainActivity activity = (MainActivity) listener;
        if (contentData != null) {
            activity.openContentData(contentData);
        }
    }

    /**
     * Routes a tapped content block: after the special text check it logs a view_content_block
     * event with the block's name, link type text and link URL, then opens a screen chosen by link
     * type. NONE and any type not listed below do nothing after the event.
     */
    public final void openContentBlock(ContentBlock contentBlock) {
        MainActivity activity = (MainActivity) listener;
        // A block whose first text is "Transformeren", ignoring case and surrounding spaces, opens
        // the splash screen with the shop picker (another shop) instead of its link. This check
        // comes before the analytics event, so such clicks are not logged.
        if (contentBlock.getText1() != null && contentBlock.getText1().trim().equalsIgnoreCase("Transformeren")) {
            activity.replaceFragment(SplashFragment.newInstance(true, false));
            return;
        }

        Bundle params = new Bundle();
        params.putString("content_block_name", contentBlock.getName());
        // text() is called on the link type before the NONE check, so the link type must be
        // non-null even for blocks that open nothing.
        params.putString("content_block_type", contentBlock.getLinkType().text());
        params.putString("content_block_path", contentBlock.getLinkUrl());
        EventLogger.logEvent(activity, "view_content_block", params);

        if (contentBlock.getLinkType() == LinkType.NONE) {
            return;
        }

        if (contentBlock.getLinkType() == LinkType.CATEGORY) {
            // The link URL is parsed as a category id and looked up in
            // AnalyticsTracker.categories(); the result may be null, and the code below allows for
            // that.
            CategoryItem category = CategoryLookup.findCategory(UriHelper.parseLong(contentBlock.getLinkUrl(), -1L), AnalyticsTracker.categories());
            // Categories with sub categories open the category list instead of the products
            if (category != null && !category.getDisplayType().equals(DisplayType.PRODUCTS.getId())
                    && category.getSubCategories() != null && !category.getSubCategories().isEmpty()) {
                activity.openFragment(CategoryListFragment.newInstanceForCategory(-1L, category.getName(), category), null);
                return;
            }
            // Otherwise a product list loaded by category id opens. Preview, sorting and loading
            // type are written both to the host's fields and to the arguments, so the host keeps
            // the values of the last list opened. getOverviewAvailableViews() must return at least
            // one entry, or [0] throws ArrayIndexOutOfBoundsException.
            Bundle args = new Bundle();
            args.putSerializable("productsPreviewType", activity.productsPreviewType = AppConfigUtils.getOverviewAvailableViews()[0]);
            // An unknown category gives null sorting on both the host and the arguments.
            String sorting = category != null ? category.getSorting() : null;
            activity.productsSortingType = sorting;
            args.putString("productsSortingType", sorting);
            args.putSerializable("productsLoadingType", activity.productsLoadingType = ProductListType.BY_CATEGORY_ID);
            args.putSerializable("pageType", ScreenMode.OVERVIEW);
            args.putLong(SELECTED_NAVIGATION_DRAWER_ID, -1L);
            // The id is parsed from the link URL again instead of taken from the found category,
            // so the list opens even when findCategory returned null.
            args.putLong("selectedCategoryId", UriHelper.parseLong(contentBlock.getLinkUrl(), -1L));
            AnalyticsTracker.logScreen();
            m0.u_2 fragment = new ProductListFragment();
            fragment.o0(args);
            activity.openFragment(fragment, null);
            return;
        }

        if (contentBlock.getLinkType() == LinkType.PRODUCT) {
            // A parsed value of -1 is treated as no id: a PRODUCT link whose id parses to -1 opens
            // nothing.
            long productId = UriHelper.parseLong(contentBlock.getLinkUrl(), -1L);
            if (productId != -1L) {
                Bundle args = new Bundle();
                args.putLong("productId", productId);
                m0.u_2 fragment;
                // The product screen class follows the configured product page layout;
                // PRODUCT_PAGE_1 and every layout not listed share ProductDetailFragment. Each
                // choice gets only productId as its argument.
                switch (AppConfigUtils.getProductPageLayout()) {
                    case PRODUCT_PAGE_1:
                        fragment = new ProductDetailFragment();
                        break;
                    case PRODUCT_PAGE_3:
                        fragment = new ProductDetailFragment2();
                        break;
                    case PRODUCT_PAGE_9:
                        fragment = new ProductDetailFragment4();
                        break;
                    case PRODUCT_PAGE_17:
                        fragment = new ProductFragment3();
                        break;
                    case PRODUCT_PAGE_18:
                        fragment = new ProductFragment();
                        break;
                    case PRODUCT_PAGE_20:
                        fragment = new ProductFragment2();
                        break;
                    default:
                        fragment = new ProductDetailFragment();
                        break;
                }
                fragment.o0(args);
                activity.openFragment(fragment, null);
            }
        } else if (contentBlock.getLinkType() == LinkType.PAGE) {
            // PAGE links follow the same rule: -1 means no page and nothing opens.
            long pageId = UriHelper.parseLong(contentBlock.getLinkUrl(), -1L);
            if (pageId != -1L) {
                activity.openFragment(PageDetailFragment.newInstance(pageId), null);
            }
        } else if (contentBlock.getLinkType() == LinkType.CUSTOM_URL) {
            // When openCustomUrl returns false, an alert built from a fixed string resource is
            // shown and nothing else happens.
            if (!activity.openCustomUrl(contentBlock.getLinkUrl(), contentBlock.getText1())) {
                AlertDialogs.create(activity, StringResources.getString(2131886296)).show();
            }
        } else if (contentBlock.getLinkType() == LinkType.BRAND) {
            // Brand lists use the configured overview sorting, load by the brand id parsed from
            // the link URL and set forceHideSortFilter to true; the host's fields get the same
            // values as the arguments.
            Bundle args = new Bundle();
            args.putSerializable("productsPreviewType", activity.productsPreviewType = AppConfigUtils.getOverviewAvailableViews()[0]);
            args.putString("productsSortingType", activity.productsSortingType = AppConfigUtils.getOverviewSortingType());
            args.putSerializable("productsLoadingType", activity.productsLoadingType = ProductListType.BY_BRAND_ID);
            args.putSerializable("pageType", ScreenMode.OVERVIEW);
            args.putLong(SELECTED_NAVIGATION_DRAWER_ID, -1L);
            args.putLong("selectedBrandId", UriHelper.parseLong(contentBlock.getLinkUrl(), -1L));
            args.putBoolean("forceHideSortFilter", true);
            AnalyticsTracker.logScreen();
            m0.u_2 fragment = new ProductListFragment();
            fragment.o0(args);
            activity.openFragment(fragment, null);
        } else if (contentBlock.getLinkType() == LinkType.LOOKBOOK) {
            // Lookbook lists take the overview page's special view as preview type and clear
            // sorting to null on both the host and the arguments.
            Bundle args = new Bundle();
            args.putSerializable("productsPreviewType", activity.productsPreviewType = AnalyticsTracker.config().getOverviewPage().getSpecialView());
            activity.productsSortingType = null;
            args.putString("productsSortingType", null);
            args.putSerializable("productsLoadingType", activity.productsLoadingType = ProductListType.BY_LOOKBOOK_ID);
            args.putSerializable("pageType", ScreenMode.OVERVIEW);
            args.putLong(SELECTED_NAVIGATION_DRAWER_ID, -1L);
            args.putLong("selectedLookbookId", UriHelper.parseLong(contentBlock.getLinkUrl(), -1L));
            args.putBoolean("forceHideSortFilter", true);
            AnalyticsTracker.logScreen();
            m0.u_2 fragment = new ProductListFragment();
            fragment.o0(args);
            activity.openFragment(fragment, null);
        } else if (contentBlock.getLinkType() == LinkType.URL_BRANDS) {
            // Opens the brands category list with a fixed string resource as its text, where
            // URL_LOOKBOOKS below passes the block's name.
            activity.openFragment(CategoryListFragment.newInstanceForType(-1L, StringResources.getString(2131886162), ListContentType.BRANDS), null);
        } else if (contentBlock.getLinkType() == LinkType.URL_HOME) {
            // URL_HOME uses replaceFragment with a new home fragment whose drawer id is -1, as the
            // special text case does, while every other link uses openFragment.
            activity.replaceFragment(newInstance(-1L));
        } else if (contentBlock.getLinkType() == LinkType.URL_ACCOUNT) {
            // Logged-in customers get AccountFragment2; everyone else gets NavigationTabsFragment
            // with OPEN_MY_PROFILE.
            if (CustomerPreferences.isLoggedIn()) {
                activity.openFragment(AccountFragment2.newInstance(-1L), null);
                return;
            }
            activity.openFragment(NavigationTabsFragment.newInstance(-1L, ActionType.OPEN_MY_PROFILE, false), null);
        } else if (contentBlock.getLinkType() == LinkType.URL_WISHLIST) {
            activity.openFragment(new WishlistFragment(), null);
        } else if (contentBlock.getLinkType() == LinkType.URL_CART) {
            activity.openFragment(new CartFragment(), null);
        } else if (contentBlock.getLinkType() == LinkType.URL_SEARCH) {
            activity.openFragment(SearchFragment.newInstance(AppConfigUtils.getSearchPageType()), null);
        } else if (contentBlock.getLinkType() == LinkType.URL_LOOKBOOKS) {
            activity.openFragment(CategoryListFragment.newInstanceForType(-1L, contentBlock.getName(), ListContentType.LOOKBOOKS), null);
        }
    }

    /**
     * Same search screen as onLike and URL_SEARCH links.
     */
    public final void openSearch() {
        MainActivity activity = (MainActivity) listener;
        activity.openFragment(SearchFragment.newInstance(AppConfigUtils.getSearchPageType()), null);
    }

    /**
     * Opens the messages page only when a messages page id is configured; the same id also decides
     * in W whether the header gets this fragment as host.
     */
    public final void openMessages() {
        Long messagesPageId = AppConfigUtils.getPageIdMessages2();
        MainActivity activity = (MainActivity) listener;
        if (messagesPageId != null) {
            activity.openFragment(PageDetailFragment.newInstance(messagesPageId), null);
        }
    }

    /**
     * Decides whether anything is placed after section homeNumber on the page, walking down the
     * later sections in the order makeHomeItems adds them. At each level k it first asks
     * isSectionEnabled(k), meaning rows between section k's blocks and section k+1's, then whether
     * section k+1 has blocks; the first hit gives true. A branch can match only when homeNumber's
     * own section has content blocks.
     */
    public final boolean shouldShowContentBlock(HomeNumber homeNumber, boolean isNoDecoration) {
        // Because of this early return, every !isNoDecoration below evaluates to true, so inside a
        // matched level the result depends only on the nested checks.
        if (isNoDecoration) {
            return false;
        }

        // Level 1. The nested checks repeat the two parts of isSectionEnabled(HOME_1), the
        // featured strip below section 1 and header 2.
        if (homeNumber == HomeNumber.HOME_1
                && !AnalyticsTracker.homeContent().getHome1Formatted().isEmpty()
                && isSectionEnabled(HomeNumber.HOME_1)) {
            if (AppConfigUtils.isFeaturedProductsChecked()
                    && AppConfigUtils.getFeaturedProductStyleBelowHome12() != FeaturedProductStyle.FEATURED_PRODUCT_1) {
                return !isNoDecoration;
            } else if (AppConfigUtils.getHome2HeaderStyle() != null) {
                return !isNoDecoration;
            } else {
                return false;
            }
        }
        // Example: HOME_1 with blocks, no rows between sections 1 and 2, and section 2 with blocks
        // returns true here.
        if (homeNumber == HomeNumber.HOME_1
                && !AnalyticsTracker.homeContent().getHome1Formatted().isEmpty()
                && !AnalyticsTracker.homeContent().getHome2Formatted().isEmpty()) {
            return true;
        }
        // Level 2, reached by HOME_1 or HOME_2. Example: HOME_2 with blocks,
        // isSectionEnabled(HOME_2) false and section 3 with blocks fails this test and returns
        // true at the next one.
        if ((homeNumber == HomeNumber.HOME_1 && !AnalyticsTracker.homeContent().getHome1Formatted().isEmpty()
                || homeNumber == HomeNumber.HOME_2 && !AnalyticsTracker.homeContent().getHome2Formatted().isEmpty())
                && isSectionEnabled(HomeNumber.HOME_2)) {
            if (AppConfigUtils.isFeaturedProductsChecked()
                    && AppConfigUtils.getFeaturedProductStyleBelowHome22() != FeaturedProductStyle.FEATURED_PRODUCT_1) {
                return !isNoDecoration;
            } else if (AppConfigUtils.getRecentlyViewedStyle2() == RecentlyViewedStyle.RECENTLY_VIEWED_3
                    && recentlyViewedStore.getRecentlyViewedCount() > 0) { // not show if nothing to show
                return !isNoDecoration;
            } else if (AppConfigUtils.getHome3HeaderStyle() != null) {
                return !isNoDecoration;
            } else {
                return false;
            }
        }
        if ((homeNumber == HomeNumber.HOME_1 && !AnalyticsTracker.homeContent().getHome1Formatted().isEmpty()
                || homeNumber == HomeNumber.HOME_2 && !AnalyticsTracker.homeContent().getHome2Formatted().isEmpty())
                && !AnalyticsTracker.homeContent().getHome3Formatted().isEmpty()) {
            return true;
        }
        // Levels 3 to 6 repeat the same two steps, each widening the list of sections that can
        // reach it by one.
        if ((homeNumber == HomeNumber.HOME_1 && !AnalyticsTracker.homeContent().getHome1Formatted().isEmpty()
                || homeNumber == HomeNumber.HOME_2 && !AnalyticsTracker.homeContent().getHome2Formatted().isEmpty()
                || homeNumber == HomeNumber.HOME_3 && !AnalyticsTracker.homeContent().getHome3Formatted().isEmpty())
                && isSectionEnabled(HomeNumber.HOME_3)) {
            if (AppConfigUtils.isFeaturedProductsChecked()
                    && AppConfigUtils.getFeaturedProductStyleBelowHome32() != FeaturedProductStyle.FEATURED_PRODUCT_1) {
                return !isNoDecoration;
            } else if (AppConfigUtils.getHome4HeaderStyle() != null) {
                return !isNoDecoration;
            } else {
                return false;
            }
        }
        if ((homeNumber == HomeNumber.HOME_1 && !AnalyticsTracker.homeContent().getHome1Formatted().isEmpty()
                || homeNumber == HomeNumber.HOME_2 && !AnalyticsTracker.homeContent().getHome2Formatted().isEmpty()
                || homeNumber == HomeNumber.HOME_3 && !AnalyticsTracker.homeContent().getHome3Formatted().isEmpty())
                && !AnalyticsTracker.homeContent().getHome4Formatted().isEmpty()) {
            // Example: HOME_3 with blocks, nothing between sections 3 and 4, and section 4 with
            // blocks returns true here.
            return true;
        }
        if ((homeNumber == HomeNumber.HOME_1 && !AnalyticsTracker.homeContent().getHome1Formatted().isEmpty()
                || homeNumber == HomeNumber.HOME_2 && !AnalyticsTracker.homeContent().getHome2Formatted().isEmpty()
                || homeNumber == HomeNumber.HOME_3 && !AnalyticsTracker.homeContent().getHome3Formatted().isEmpty()
                || homeNumber == HomeNumber.HOME_4 && !AnalyticsTracker.homeContent().getHome4Formatted().isEmpty())
                && isSectionEnabled(HomeNumber.HOME_4)) {
            if (AppConfigUtils.isFeaturedProductsChecked()
                    && AppConfigUtils.getFeaturedProductStyleBelowHome42() != FeaturedProductStyle.FEATURED_PRODUCT_1) {
                return !isNoDecoration;
            } else if (AppConfigUtils.getHome5HeaderStyle() != null) {
                return !isNoDecoration;
            } else {
                return false;
            }
        }
        if ((homeNumber == HomeNumber.HOME_1 && !AnalyticsTracker.homeContent().getHome1Formatted().isEmpty()
                || homeNumber == HomeNumber.HOME_2 && !AnalyticsTracker.homeContent().getHome2Formatted().isEmpty()
                || homeNumber == HomeNumber.HOME_3 && !AnalyticsTracker.homeContent().getHome3Formatted().isEmpty()
                || homeNumber == HomeNumber.HOME_4 && !AnalyticsTracker.homeContent().getHome4Formatted().isEmpty())
                && !AnalyticsTracker.homeContent().getHome5Formatted().isEmpty()) {
            return true;
        }
        if ((homeNumber == HomeNumber.HOME_1 && !AnalyticsTracker.homeContent().getHome1Formatted().isEmpty()
                || homeNumber == HomeNumber.HOME_2 && !AnalyticsTracker.homeContent().getHome2Formatted().isEmpty()
                || homeNumber == HomeNumber.HOME_3 && !AnalyticsTracker.homeContent().getHome3Formatted().isEmpty()
                || homeNumber == HomeNumber.HOME_4 && !AnalyticsTracker.homeContent().getHome4Formatted().isEmpty()
                || homeNumber == HomeNumber.HOME_5 && !AnalyticsTracker.homeContent().getHome5Formatted().isEmpty())
                && isSectionEnabled(HomeNumber.HOME_5)) {
            if (AppConfigUtils.isFeaturedProductsChecked()
                    && AppConfigUtils.getFeaturedProductStyleBelowHome52() != FeaturedProductStyle.FEATURED_PRODUCT_1) {
                return !isNoDecoration;
            } else if (AppConfigUtils.getHome6HeaderStyle() != null) {
                return !isNoDecoration;
            } else {
                return false;
            }
        }
        if ((homeNumber == HomeNumber.HOME_1 && !AnalyticsTracker.homeContent().getHome1Formatted().isEmpty()
                || homeNumber == HomeNumber.HOME_2 && !AnalyticsTracker.homeContent().getHome2Formatted().isEmpty()
                || homeNumber == HomeNumber.HOME_3 && !AnalyticsTracker.homeContent().getHome3Formatted().isEmpty()
                || homeNumber == HomeNumber.HOME_4 && !AnalyticsTracker.homeContent().getHome4Formatted().isEmpty()
                || homeNumber == HomeNumber.HOME_5 && !AnalyticsTracker.homeContent().getHome5Formatted().isEmpty())
                && !AnalyticsTracker.homeContent().getHome6Formatted().isEmpty()) {
            return true;
        }
        if ((homeNumber == HomeNumber.HOME_1 && !AnalyticsTracker.homeContent().getHome1Formatted().isEmpty()
                || homeNumber == HomeNumber.HOME_2 && !AnalyticsTracker.homeContent().getHome2Formatted().isEmpty()
                || homeNumber == HomeNumber.HOME_3 && !AnalyticsTracker.homeContent().getHome3Formatted().isEmpty()
                || homeNumber == HomeNumber.HOME_4 && !AnalyticsTracker.homeContent().getHome4Formatted().isEmpty()
                || homeNumber == HomeNumber.HOME_5 && !AnalyticsTracker.homeContent().getHome5Formatted().isEmpty()
                || homeNumber == HomeNumber.HOME_6 && !AnalyticsTracker.homeContent().getHome6Formatted().isEmpty())
                && isSectionEnabled(HomeNumber.HOME_6)) {
            if (AppConfigUtils.isFeaturedProductsChecked()
                    && AppConfigUtils.getFeaturedProductStyleBelowHome62() != FeaturedProductStyle.FEATURED_PRODUCT_1) {
                return !isNoDecoration;
            } else if (AppConfigUtils.getHome7HeaderStyle() != null) {
                return !isNoDecoration;
            } else {
                return false;
            }
        }
        if ((homeNumber == HomeNumber.HOME_1 && !AnalyticsTracker.homeContent().getHome1Formatted().isEmpty()
                || homeNumber == HomeNumber.HOME_2 && !AnalyticsTracker.homeContent().getHome2Formatted().isEmpty()
                || homeNumber == HomeNumber.HOME_3 && !AnalyticsTracker.homeContent().getHome3Formatted().isEmpty()
                || homeNumber == HomeNumber.HOME_4 && !AnalyticsTracker.homeContent().getHome4Formatted().isEmpty()
                || homeNumber == HomeNumber.HOME_5 && !AnalyticsTracker.homeContent().getHome5Formatted().isEmpty()
                || homeNumber == HomeNumber.HOME_6 && !AnalyticsTracker.homeContent().getHome6Formatted().isEmpty())
                && !AnalyticsTracker.homeContent().getHome7Formatted().isEmpty()) {
            return true;
        }
        // Last level: the rows after section 7 are the featured strip below it, recently viewed in
        // styles 2, 4 or 5 with at least one product, and the footer header. There is no section
        // 8, so without any of them the method falls through to false.
        if ((homeNumber == HomeNumber.HOME_1 && !AnalyticsTracker.homeContent().getHome1Formatted().isEmpty()
                || homeNumber == HomeNumber.HOME_2 && !AnalyticsTracker.homeContent().getHome2Formatted().isEmpty()
                || homeNumber == HomeNumber.HOME_3 && !AnalyticsTracker.homeContent().getHome3Formatted().isEmpty()
                || homeNumber == HomeNumber.HOME_4 && !AnalyticsTracker.homeContent().getHome4Formatted().isEmpty()
                || homeNumber == HomeNumber.HOME_5 && !AnalyticsTracker.homeContent().getHome5Formatted().isEmpty()
                || homeNumber == HomeNumber.HOME_6 && !AnalyticsTracker.homeContent().getHome6Formatted().isEmpty()
                || homeNumber == HomeNumber.HOME_7 && !AnalyticsTracker.homeContent().getHome7Formatted().isEmpty())
                && isSectionEnabled(HomeNumber.HOME_7)) {
            if (AppConfigUtils.isFeaturedProductsChecked()
                    && AnalyticsTracker.config().getHomePage().getFeaturedProductStyleBelowHome7() != FeaturedProductStyle.FEATURED_PRODUCT_1) {
                return !isNoDecoration;
            } else if (AppConfigUtils.getRecentlyViewedStyle2() == RecentlyViewedStyle.RECENTLY_VIEWED_2
                    || AppConfigUtils.getRecentlyViewedStyle2() == RecentlyViewedStyle.RECENTLY_VIEWED_4
                    || AppConfigUtils.getRecentlyViewedStyle2() == RecentlyViewedStyle.RECENTLY_VIEWED_5) {
                // With styles 2, 4 or 5 but an empty store, no recently viewed rows are added, so
                // only the footer decides.
                if (recentlyViewedStore.getRecentlyViewedCount() > 0) { // not show if nothing to show
                    return !isNoDecoration;
                } else {
                    if (AppConfigUtils.getHomePageFooterStyle() != null) {
                        return !isNoDecoration;
                    } else {
                        return false;
                    }
                }
            } else if (AppConfigUtils.getHomePageFooterStyle() != null) {
                return !isNoDecoration;
            } else {
                return false;
            }
        }

        // Reached when the section has no content blocks or nothing follows it.
        return false;
    }

    /**
     * Upward counterpart of shouldShowContentBlock: starting at homeNumber it walks toward HOME_1,
     * and at each level k uses hasSectionContent(k) for rows placed directly before section k's
     * blocks. It returns false as soon as section k−1 has blocks, and a header at level k counts
     * only if HeaderViewHolder2 does not class its style as a center divider.
     */
    public final boolean shouldShowContentBlockBelow(HomeNumber homeNumber, boolean isNoDecoration) {
        if (isNoDecoration) {
            return false;
        }

        // Level 7. The header is checked first: when section 7 has a header, its style alone
        // decides, and the featured strip below section 6 is considered only without one.
        if (homeNumber == HomeNumber.HOME_7 && !AnalyticsTracker.homeContent().getHome7Formatted().isEmpty()
                && hasSectionContent(HomeNumber.HOME_7)) {
            if (AppConfigUtils.getHome7HeaderStyle() != null) {
                return !HeaderViewHolder2.isCenterDividerType(AppConfigUtils.getHome7HeaderStyle()) && !isNoDecoration;
            } else if (AppConfigUtils.isFeaturedProductsChecked()
                    && AppConfigUtils.getFeaturedProductStyleBelowHome62() != FeaturedProductStyle.FEATURED_PRODUCT_1) {
                return !isNoDecoration;
            } else {
                return false;
            }
        }
        // Section 6's blocks sit directly above with nothing between them, so no decoration.
        // Example: HOME_7 and HOME_6 both with blocks, no header 7 and no featured rows below
        // section 6 returns false here.
        if (homeNumber == HomeNumber.HOME_7 && !AnalyticsTracker.homeContent().getHome7Formatted().isEmpty()
                && !AnalyticsTracker.homeContent().getHome6Formatted().isEmpty()) {
            return false;
        }
        // Levels 6 to 4 repeat the same pattern, using header k and the featured strip below
        // section k−1.
        if ((homeNumber == HomeNumber.HOME_7 && !AnalyticsTracker.homeContent().getHome7Formatted().isEmpty()
                || homeNumber == HomeNumber.HOME_6 && !AnalyticsTracker.homeContent().getHome6Formatted().isEmpty())
                && hasSectionContent(HomeNumber.HOME_6)) {
            if (AppConfigUtils.getHome6HeaderStyle() != null) {
                return !HeaderViewHolder2.isCenterDividerType(AppConfigUtils.getHome6HeaderStyle()) && !isNoDecoration;
            } else if (AppConfigUtils.isFeaturedProductsChecked()
                    && AppConfigUtils.getFeaturedProductStyleBelowHome52() != FeaturedProductStyle.FEATURED_PRODUCT_1) {
                return !isNoDecoration;
            } else {
                return false;
            }
        }
        if ((homeNumber == HomeNumber.HOME_7 && !AnalyticsTracker.homeContent().getHome7Formatted().isEmpty()
                || homeNumber == HomeNumber.HOME_6 && !AnalyticsTracker.homeContent().getHome6Formatted().isEmpty())
                && !AnalyticsTracker.homeContent().getHome5Formatted().isEmpty()) {
            return false;
        }
        if ((homeNumber == HomeNumber.HOME_7 && !AnalyticsTracker.homeContent().getHome7Formatted().isEmpty()
                || homeNumber == HomeNumber.HOME_6 && !AnalyticsTracker.homeContent().getHome6Formatted().isEmpty()
                || homeNumber == HomeNumber.HOME_5 && !AnalyticsTracker.homeContent().getHome5Formatted().isEmpty())
                && hasSectionContent(HomeNumber.HOME_5)) {
            if (AppConfigUtils.getHome5HeaderStyle() != null) {
                return !HeaderViewHolder2.isCenterDividerType(AppConfigUtils.getHome5HeaderStyle()) && !isNoDecoration;
            } else if (AppConfigUtils.isFeaturedProductsChecked()
                    && AppConfigUtils.getFeaturedProductStyleBelowHome42() != FeaturedProductStyle.FEATURED_PRODUCT_1) {
                return !isNoDecoration;
            } else {
                return false;
            }
        }
        if ((homeNumber == HomeNumber.HOME_7 && !AnalyticsTracker.homeContent().getHome7Formatted().isEmpty()
                || homeNumber == HomeNumber.HOME_6 && !AnalyticsTracker.homeContent().getHome6Formatted().isEmpty()
                || homeNumber == HomeNumber.HOME_5 && !AnalyticsTracker.homeContent().getHome5Formatted().isEmpty())
                && !AnalyticsTracker.homeContent().getHome4Formatted().isEmpty()) {
            return false;
        }
        if ((homeNumber == HomeNumber.HOME_7 && !AnalyticsTracker.homeContent().getHome7Formatted().isEmpty()
                || homeNumber == HomeNumber.HOME_6 && !AnalyticsTracker.homeContent().getHome6Formatted().isEmpty()
                || homeNumber == HomeNumber.HOME_5 && !AnalyticsTracker.homeContent().getHome5Formatted().isEmpty()
                || homeNumber == HomeNumber.HOME_4 && !AnalyticsTracker.homeContent().getHome4Formatted().isEmpty())
                && hasSectionContent(HomeNumber.HOME_4)) {
            if (AppConfigUtils.getHome4HeaderStyle() != null) {
                return !HeaderViewHolder2.isCenterDividerType(AppConfigUtils.getHome4HeaderStyle()) && !isNoDecoration;
            } else if (AppConfigUtils.isFeaturedProductsChecked()
                    && AppConfigUtils.getFeaturedProductStyleBelowHome32() != FeaturedProductStyle.FEATURED_PRODUCT_1) {
                return !isNoDecoration;
            } else {
                return false;
            }
        }
        if ((homeNumber == HomeNumber.HOME_7 && !AnalyticsTracker.homeContent().getHome7Formatted().isEmpty()
                || homeNumber == HomeNumber.HOME_6 && !AnalyticsTracker.homeContent().getHome6Formatted().isEmpty()
                || homeNumber == HomeNumber.HOME_5 && !AnalyticsTracker.homeContent().getHome5Formatted().isEmpty()
                || homeNumber == HomeNumber.HOME_4 && !AnalyticsTracker.homeContent().getHome4Formatted().isEmpty())
                && !AnalyticsTracker.homeContent().getHome3Formatted().isEmpty()) {
            return false;
        }
        if ((homeNumber == HomeNumber.HOME_7 && !AnalyticsTracker.homeContent().getHome7Formatted().isEmpty()
                || homeNumber == HomeNumber.HOME_6 && !AnalyticsTracker.homeContent().getHome6Formatted().isEmpty()
                || homeNumber == HomeNumber.HOME_5 && !AnalyticsTracker.homeContent().getHome5Formatted().isEmpty()
                || homeNumber == HomeNumber.HOME_4 && !AnalyticsTracker.homeContent().getHome4Formatted().isEmpty()
                || homeNumber == HomeNumber.HOME_3 && !AnalyticsTracker.homeContent().getHome3Formatted().isEmpty())
                && hasSectionContent(HomeNumber.HOME_3)) {
            // Level 3 also counts the RECENTLY_VIEWED_3 rows, which makeHomeItems puts between the
            // featured strip below section 2 and header 3, but only when the store has at least
            // one product; header 3 is still checked first.
            if (AppConfigUtils.getHome3HeaderStyle() != null) {
                return !HeaderViewHolder2.isCenterDividerType(AppConfigUtils.getHome3HeaderStyle()) && !isNoDecoration;
            } else if (AppConfigUtils.getRecentlyViewedStyle2() == RecentlyViewedStyle.RECENTLY_VIEWED_3
                    && recentlyViewedStore.getRecentlyViewedCount() > 0) { // not show if nothing to show
                return !isNoDecoration;
            } else if (AppConfigUtils.isFeaturedProductsChecked()
                    && AppConfigUtils.getFeaturedProductStyleBelowHome22() != FeaturedProductStyle.FEATURED_PRODUCT_1) {
                return !isNoDecoration;
            } else {
                return false;
            }
        }
        if ((homeNumber == HomeNumber.HOME_7 && !AnalyticsTracker.homeContent().getHome7Formatted().isEmpty()
                || homeNumber == HomeNumber.HOME_6 && !AnalyticsTracker.homeContent().getHome6Formatted().isEmpty()
                || homeNumber == HomeNumber.HOME_5 && !AnalyticsTracker.homeContent().getHome5Formatted().isEmpty()
                || homeNumber == HomeNumber.HOME_4 && !AnalyticsTracker.homeContent().getHome4Formatted().isEmpty()
                || homeNumber == HomeNumber.HOME_3 && !AnalyticsTracker.homeContent().getHome3Formatted().isEmpty())
                && !AnalyticsTracker.homeContent().getHome2Formatted().isEmpty()) {
            return false;
        }
        if ((homeNumber == HomeNumber.HOME_7 && !AnalyticsTracker.homeContent().getHome7Formatted().isEmpty()
                || homeNumber == HomeNumber.HOME_6 && !AnalyticsTracker.homeContent().getHome6Formatted().isEmpty()
                || homeNumber == HomeNumber.HOME_5 && !AnalyticsTracker.homeContent().getHome5Formatted().isEmpty()
                || homeNumber == HomeNumber.HOME_4 && !AnalyticsTracker.homeContent().getHome4Formatted().isEmpty()
                || homeNumber == HomeNumber.HOME_3 && !AnalyticsTracker.homeContent().getHome3Formatted().isEmpty()
                || homeNumber == HomeNumber.HOME_2 && !AnalyticsTracker.homeContent().getHome2Formatted().isEmpty())
                && hasSectionContent(HomeNumber.HOME_2)) {
            if (AppConfigUtils.getHome2HeaderStyle() != null) {
                return !HeaderViewHolder2.isCenterDividerType(AppConfigUtils.getHome2HeaderStyle()) && !isNoDecoration;
            } else if (AppConfigUtils.isFeaturedProductsChecked()
                    && AppConfigUtils.getFeaturedProductStyleBelowHome12() != FeaturedProductStyle.FEATURED_PRODUCT_1) {
                return !isNoDecoration;
            } else {
                return false;
            }
        }
        // Section 1 with blocks directly above ends the walk with false.
        if ((homeNumber == HomeNumber.HOME_7 && !AnalyticsTracker.homeContent().getHome7Formatted().isEmpty()
                || homeNumber == HomeNumber.HOME_6 && !AnalyticsTracker.homeContent().getHome6Formatted().isEmpty()
                || homeNumber == HomeNumber.HOME_5 && !AnalyticsTracker.homeContent().getHome5Formatted().isEmpty()
                || homeNumber == HomeNumber.HOME_4 && !AnalyticsTracker.homeContent().getHome4Formatted().isEmpty()
                || homeNumber == HomeNumber.HOME_3 && !AnalyticsTracker.homeContent().getHome3Formatted().isEmpty()
                || homeNumber == HomeNumber.HOME_2 && !AnalyticsTracker.homeContent().getHome2Formatted().isEmpty())
                && !AnalyticsTracker.homeContent().getHome1Formatted().isEmpty()) {
            return false;
        }
        // Level 1: the rows before section 1 are the home header, the search bar and header 1.
        // Header 1 decides when present; a search bar, meaning any search type other than SEARCH_1
        // and SEARCH_10_OVERVIEW, gives false; otherwise the home header decides by the same
        // center-divider test.
        if ((homeNumber == HomeNumber.HOME_7 && !AnalyticsTracker.homeContent().getHome7Formatted().isEmpty()
                || homeNumber == HomeNumber.HOME_6 && !AnalyticsTracker.homeContent().getHome6Formatted().isEmpty()
                || homeNumber == HomeNumber.HOME_5 && !AnalyticsTracker.homeContent().getHome5Formatted().isEmpty()
                || homeNumber == HomeNumber.HOME_4 && !AnalyticsTracker.homeContent().getHome4Formatted().isEmpty()
                || homeNumber == HomeNumber.HOME_3 && !AnalyticsTracker.homeContent().getHome3Formatted().isEmpty()
                || homeNumber == HomeNumber.HOME_2 && !AnalyticsTracker.homeContent().getHome2Formatted().isEmpty()
                || homeNumber == HomeNumber.HOME_1 && !AnalyticsTracker.homeContent().getHome1Formatted().isEmpty())
                && hasSectionContent(HomeNumber.HOME_1)) {
            if (AppConfigUtils.getHome1HeaderStyle() != null) {
                return !HeaderViewHolder2.isCenterDividerType(AppConfigUtils.getHome1HeaderStyle()) && !isNoDecoration;
            }
            if (AppConfigUtils.getSearchType() != SearchScreenType.SEARCH_1
                    && AppConfigUtils.getSearchType() != SearchScreenType.SEARCH_10_OVERVIEW) {
                return false;
            }
            // Without a home header, or with a center-divider one, this level falls through to the
            // final false.
            if (AppConfigUtils.getHomeHeaderStyle() != null
                    && !HeaderViewHolder2.isCenterDividerType(AppConfigUtils.getHomeHeaderStyle()) && !isNoDecoration) {
                return true;
            }
        }

        // Reached when no level matches, including when the section has no blocks.
        return false;
    }

    /**
     * Whether makeHomeItems adds any row directly before section homeNumber's blocks and after the
     * previous section's: header k, or the featured strip below section k−1 when featured products
     * are on and its style is not FEATURED_PRODUCT_1. The featured part reflects configuration
     * only; buildFeaturedItems may still add nothing when no stored entry matches that position.
     */
    public final boolean hasSectionContent(HomeNumber homeNumber) {

        switch (homeNumber) {
            case HOME_7:

                return AppConfigUtils.getHome7HeaderStyle() != null
                        || AppConfigUtils.isFeaturedProductsChecked() && AppConfigUtils.getFeaturedProductStyleBelowHome62() != FeaturedProductStyle.FEATURED_PRODUCT_1
                        ;
            case HOME_6:

                return AppConfigUtils.getHome6HeaderStyle() != null
                        || AppConfigUtils.isFeaturedProductsChecked() && AppConfigUtils.getFeaturedProductStyleBelowHome52() != FeaturedProductStyle.FEATURED_PRODUCT_1
                        ;
            case HOME_5:

                return AppConfigUtils.getHome5HeaderStyle() != null
                        || AppConfigUtils.isFeaturedProductsChecked() && AppConfigUtils.getFeaturedProductStyleBelowHome42() != FeaturedProductStyle.FEATURED_PRODUCT_1
                        ;
            case HOME_4:

                return AppConfigUtils.getHome4HeaderStyle() != null
                        || AppConfigUtils.isFeaturedProductsChecked() && AppConfigUtils.getFeaturedProductStyleBelowHome32() != FeaturedProductStyle.FEATURED_PRODUCT_1
                        ;
            case HOME_3:

                // Section 3 also counts RECENTLY_VIEWED_3 rows, and only with at least one
                // recently viewed product, because makeHomeItems adds them only then.
                return AppConfigUtils.getHome3HeaderStyle() != null
                        || AppConfigUtils.getRecentlyViewedStyle2() == RecentlyViewedStyle.RECENTLY_VIEWED_3 && recentlyViewedStore.getRecentlyViewedCount() > 0
                        || AppConfigUtils.isFeaturedProductsChecked() && AppConfigUtils.getFeaturedProductStyleBelowHome22() != FeaturedProductStyle.FEATURED_PRODUCT_1
                        ;
            case HOME_2:
                return AppConfigUtils.getHome2HeaderStyle() != null
                        || AppConfigUtils.isFeaturedProductsChecked() && AppConfigUtils.getFeaturedProductStyleBelowHome12() != FeaturedProductStyle.FEATURED_PRODUCT_1
                        ;
            case HOME_1:

                // By operator precedence the two search-type tests form one && term between the ||
                // alternatives. Example: search type SEARCH_1 with neither header set gives false;
                // any other search type gives true, because a search bar row is added.
                return AppConfigUtils.getHome1HeaderStyle() != null
                        || AppConfigUtils.getSearchType() != SearchScreenType.SEARCH_1
                        && AppConfigUtils.getSearchType() != SearchScreenType.SEARCH_10_OVERVIEW
                        || AppConfigUtils.getHomeHeaderStyle() != null
                        ;
        }

        // Reached only for a value outside HOME_1 to HOME_7; a null homeNumber throws
        // NullPointerException at the switch instead.
        return false;
    }

    /**
     * Whether makeHomeItems adds any row after section homeNumber's blocks and before section
     * k+1's: the featured strip below section k when featured products are on and its style is not
     * FEATURED_PRODUCT_1, and header k+1. As in hasSectionContent, featured rows count by
     * configuration even if none are stored for that position.
     */
    public final boolean isSectionEnabled(HomeNumber homeNumber) {

        switch (homeNumber) {
            case HOME_1:

                return AppConfigUtils.isFeaturedProductsChecked() && AppConfigUtils.getFeaturedProductStyleBelowHome12() != FeaturedProductStyle.FEATURED_PRODUCT_1
                        || AppConfigUtils.getHome2HeaderStyle() != null
                        ;
            case HOME_2:
                // Section 2 also counts RECENTLY_VIEWED_3 rows when the store has at least one
                // product, matching where makeHomeItems adds them.
                return AppConfigUtils.isFeaturedProductsChecked() && AppConfigUtils.getFeaturedProductStyleBelowHome22() != FeaturedProductStyle.FEATURED_PRODUCT_1
                        || AppConfigUtils.getRecentlyViewedStyle2() == RecentlyViewedStyle.RECENTLY_VIEWED_3 && recentlyViewedStore.getRecentlyViewedCount() > 0
                        || AppConfigUtils.getHome3HeaderStyle() != null
                        ;
            case HOME_3:

                return AppConfigUtils.isFeaturedProductsChecked() && AppConfigUtils.getFeaturedProductStyleBelowHome32() != FeaturedProductStyle.FEATURED_PRODUCT_1
                        || AppConfigUtils.getHome4HeaderStyle() != null
                        ;
            case HOME_4:

                return AppConfigUtils.isFeaturedProductsChecked() && AppConfigUtils.getFeaturedProductStyleBelowHome42() != FeaturedProductStyle.FEATURED_PRODUCT_1
                        || AppConfigUtils.getHome5HeaderStyle() != null
                        ;
            case HOME_5:

                return AppConfigUtils.isFeaturedProductsChecked() && AppConfigUtils.getFeaturedProductStyleBelowHome52() != FeaturedProductStyle.FEATURED_PRODUCT_1
                        || AppConfigUtils.getHome6HeaderStyle() != null
                        ;
            case HOME_6:

                return AppConfigUtils.isFeaturedProductsChecked() && AppConfigUtils.getFeaturedProductStyleBelowHome62() != FeaturedProductStyle.FEATURED_PRODUCT_1
                        || AppConfigUtils.getHome7HeaderStyle() != null
                        ;
            case HOME_7:

                // After section 7 the candidates are the featured strip below it, recently viewed
                // in styles 2, 4 or 5 with at least one product, and the footer header; there is
                // no header 8 to check.
                return AppConfigUtils.isFeaturedProductsChecked() && AnalyticsTracker.config().getHomePage().getFeaturedProductStyleBelowHome7() != FeaturedProductStyle.FEATURED_PRODUCT_1
                        || (AppConfigUtils.getRecentlyViewedStyle2() == RecentlyViewedStyle.RECENTLY_VIEWED_2
                        || AppConfigUtils.getRecentlyViewedStyle2() == RecentlyViewedStyle.RECENTLY_VIEWED_4
                        || AppConfigUtils.getRecentlyViewedStyle2() == RecentlyViewedStyle.RECENTLY_VIEWED_5) && recentlyViewedStore.getRecentlyViewedCount() > 0
                        || AppConfigUtils.getHomePageFooterStyle() != null
                        ;
        }

        // Reached only for a value outside the cases; a null homeNumber throws
        // NullPointerException at the switch.
        return false;
    }

    /**
     * Builds the rows top to bottom: home header, search bar, then for each section k from 1 to 7
     * its header, its content blocks and the featured strip below it, with RECENTLY_VIEWED_3 rows
     * after section 2's strip, then recently viewed rows in styles 2, 4 and 5 and the footer
     * header. The predicates above assume exactly this order, so moving a row here means changing
     * them too.
     */
    private ArrayList<HomeItem> makeHomeItems(Context context) {

        ArrayList<HomeItem> itemsToAdd = new ArrayList<>();

        // Each header row is added only when its style is configured; a null style means no row.
        if (AppConfigUtils.getHomeHeaderStyle() != null) {
            itemsToAdd.add(new HeaderItem(
                    HomeItem.HomeItemType.HEADER,
                    AppConfigUtils.getHomeHeaderStyle(),
                    AnalyticsTracker.headerStyles().getHeaderStyleHomePageHeader()
            ));
        }

        // Any search type other than SEARCH_1 and SEARCH_10_OVERVIEW puts a search bar row on the
        // page.
        if (AppConfigUtils.getSearchType() != SearchScreenType.SEARCH_1
                && AppConfigUtils.getSearchType() != SearchScreenType.SEARCH_10_OVERVIEW) {
            itemsToAdd.add(new HomepageSearchBlock(
                    HomeItem.HomeItemType.SEARCHBAR,
                    AppConfigUtils.getSearchType()
            ));
        }

        if (AppConfigUtils.getHome1HeaderStyle() != null) {
            itemsToAdd.add(new HeaderItem(
                    HomeItem.HomeItemType.HEADER,
                    AppConfigUtils.getHome1HeaderStyle(),
                    AnalyticsTracker.headerStyles().getHeaderStyleHomeHome1()
            ));
        }

        // contentBlocks and decorConfig are reused for every section below. The isNoDecoration
        // flag passed to both predicates is true when the factory returns a config whose mode is
        // 0; a null config counts as false, so the predicates then decide.
        ArrayList<ContentBlock> contentBlocks = AnalyticsTracker.homeContent().getHome1Formatted();
        ItemDecorConfig decorConfig = ItemDecorFactory.create(AppConfigUtils.getHome1Section());
        // A section without blocks adds no row, but its header above and the featured strip below
        // are still added.
        if (!contentBlocks.isEmpty()) {
            itemsToAdd.add(new ContentBlocksItem(
                    HomeItem.HomeItemType.CONTENTBLOCKS,
                    HomeNumber.HOME_1,
                    AppConfigUtils.getHome1Section(),
                    contentBlocks,
                    AppConfigUtils.getHomeImageResizing(HomeNumber.HOME_1),
                    AppConfigUtils.getHomeImageRatioFormatted(HomeNumber.HOME_1),
                    shouldShowContentBlockBelow(HomeNumber.HOME_1, decorConfig != null && decorConfig.mode == 0),
                    shouldShowContentBlock(HomeNumber.HOME_1, decorConfig != null && decorConfig.mode == 0),
                    textColorFor(context, HomeNumber.HOME_1, AppConfigUtils.getHome1Section())
            ));
        }

        // Featured rows for the position below section 1; the header text argument is used only by
        // the styles that read it in buildFeaturedItems.
        itemsToAdd.addAll(buildFeaturedItems(AppConfigUtils.getFeaturedProductStyleBelowHome12(), Position.BELOW_HOME1,
                StringResources.getString(R.string.config_editor__featured_products_below_content_1)
        ));

        if (AppConfigUtils.getHome2HeaderStyle() != null) {
            itemsToAdd.add(new HeaderItem(
                    HomeItem.HomeItemType.HEADER,
                    AppConfigUtils.getHome2HeaderStyle(),
                    AnalyticsTracker.headerStyles().getHeaderStyleHomeHome2()
            ));
        }

        contentBlocks = AnalyticsTracker.homeContent().getHome2Formatted();
        decorConfig = ItemDecorFactory.create(AppConfigUtils.getHome2Section());
        if (!contentBlocks.isEmpty()) {
            itemsToAdd.add(new ContentBlocksItem(
                    HomeItem.HomeItemType.CONTENTBLOCKS,
                    HomeNumber.HOME_2,
                    AppConfigUtils.getHome2Section(),
                    contentBlocks,
                    AppConfigUtils.getHomeImageResizing(HomeNumber.HOME_2),
                    AppConfigUtils.getHomeImageRatioFormatted(HomeNumber.HOME_2),
                    shouldShowContentBlockBelow(HomeNumber.HOME_2, decorConfig != null && decorConfig.mode == 0),
                    shouldShowContentBlock(HomeNumber.HOME_2, decorConfig != null && decorConfig.mode == 0),
                    textColorFor(context, HomeNumber.HOME_2, AppConfigUtils.getHome2Section())
            ));
        }

        itemsToAdd.addAll(buildFeaturedItems(AppConfigUtils.getFeaturedProductStyleBelowHome22(), Position.BELOW_HOME2,
                StringResources.getString(R.string.config_editor__featured_products_below_content_2)
        ));

        // RECENTLY_VIEWED_3 rows go here, between section 2's featured strip and header 3, and
        // only when the store has at least one product.
        if (AppConfigUtils.getRecentlyViewedStyle2() == RecentlyViewedStyle.RECENTLY_VIEWED_3
                && recentlyViewedStore.getRecentlyViewedCount() > 0) {//not display when is no recently viewed
            if (AppConfigUtils.getHomeRecentlyViewedStyle() != null) {
                itemsToAdd.add(new HeaderItem(
                        HomeItem.HomeItemType.HEADER,
                        AppConfigUtils.getHomeRecentlyViewedStyle(),
                        AnalyticsTracker.headerStyles().getHeaderStyleHomeRecentlyViewed()
                ));
            }

            // The last flag compares the style with RECENTLY_VIEWED_5, so it is always true here,
            // where the style is RECENTLY_VIEWED_3.
            itemsToAdd.add(new HomepageProductsBlock(
                    HomeItem.HomeItemType.RECENTLY_PRODUCTS,
                    AppConfigUtils.getRecentlyViewedStyle2(),
                    recentlyViewedStore.getRecentProducts(),
                    recentlyViewedStore.getRecentIds(),
                    AnalyticsTracker.config().getHomePage().getRecentlyViewedImageResizing(),
                    AnalyticsTracker.config().getHomePage().getRecentlyViewedImageRatioFormatted(),
                    false,
                    false,
                    AppConfigUtils.getRecentlyViewedStyle2() != RecentlyViewedStyle.RECENTLY_VIEWED_5
            ));
        }

        if (AppConfigUtils.getHome3HeaderStyle() != null) {
            itemsToAdd.add(new HeaderItem(
                    HomeItem.HomeItemType.HEADER,
                    AppConfigUtils.getHome3HeaderStyle(),
                    AnalyticsTracker.headerStyles().getHeaderStyleHomeHome3()
            ));
        }

        contentBlocks = AnalyticsTracker.homeContent().getHome3Formatted();
        decorConfig = ItemDecorFactory.create(AppConfigUtils.getHome3Section());
        if (!contentBlocks.isEmpty()) {
            itemsToAdd.add(new ContentBlocksItem(
                    HomeItem.HomeItemType.CONTENTBLOCKS,
                    HomeNumber.HOME_3,
                    AppConfigUtils.getHome3Section(),
                    contentBlocks,
                    AppConfigUtils.getHomeImageResizing(HomeNumber.HOME_3),
                    AppConfigUtils.getHomeImageRatioFormatted(HomeNumber.HOME_3),
                    shouldShowContentBlockBelow(HomeNumber.HOME_3, decorConfig != null && decorConfig.mode == 0),
                    shouldShowContentBlock(HomeNumber.HOME_3, decorConfig != null && decorConfig.mode == 0),
                    textColorFor(context, HomeNumber.HOME_3, AppConfigUtils.getHome3Section())
            ));
        }

        itemsToAdd.addAll(buildFeaturedItems(AppConfigUtils.getFeaturedProductStyleBelowHome32(), Position.BELOW_HOME3,
                StringResources.getString(R.string.config_editor__featured_products_below_content_3)
        ));

        if (AppConfigUtils.getHome4HeaderStyle() != null) {
            itemsToAdd.add(new HeaderItem(
                    HomeItem.HomeItemType.HEADER,
                    AppConfigUtils.getHome4HeaderStyle(),
                    AnalyticsTracker.headerStyles().getHeaderStyleHomeHome4()
            ));
        }

        contentBlocks = AnalyticsTracker.homeContent().getHome4Formatted();
        decorConfig = ItemDecorFactory.create(AppConfigUtils.getHome4Section());
        if (!contentBlocks.isEmpty()) {
            itemsToAdd.add(new ContentBlocksItem(
                    HomeItem.HomeItemType.CONTENTBLOCKS,
                    HomeNumber.HOME_4,
                    AppConfigUtils.getHome4Section(),
                    contentBlocks,
                    AppConfigUtils.getHomeImageResizing(HomeNumber.HOME_4),
                    AppConfigUtils.getHomeImageRatioFormatted(HomeNumber.HOME_4),
                    shouldShowContentBlockBelow(HomeNumber.HOME_4, decorConfig != null && decorConfig.mode == 0),
                    shouldShowContentBlock(HomeNumber.HOME_4, decorConfig != null && decorConfig.mode == 0),
                    textColorFor(context, HomeNumber.HOME_4, AppConfigUtils.getHome4Section())
            ));
        }

        itemsToAdd.addAll(buildFeaturedItems(AppConfigUtils.getFeaturedProductStyleBelowHome42(), Position.BELOW_HOME4,
                StringResources.getString(R.string.config_editor__featured_products_below_content_4)
        ));

        if (AppConfigUtils.getHome5HeaderStyle() != null) {
            itemsToAdd.add(new HeaderItem(
                    HomeItem.HomeItemType.HEADER,
                    AppConfigUtils.getHome5HeaderStyle(),
                    AnalyticsTracker.headerStyles().getHeaderStyleHomeHome5()
            ));
        }

        contentBlocks = AnalyticsTracker.homeContent().getHome5Formatted();
        decorConfig = ItemDecorFactory.create(AppConfigUtils.getHome5Section());
        if (!contentBlocks.isEmpty()) {
            itemsToAdd.add(new ContentBlocksItem(
                    HomeItem.HomeItemType.CONTENTBLOCKS,
                    HomeNumber.HOME_5,
                    AppConfigUtils.getHome5Section(),
                    contentBlocks,
                    AppConfigUtils.getHomeImageResizing(HomeNumber.HOME_5),
                    AppConfigUtils.getHomeImageRatioFormatted(HomeNumber.HOME_5),
                    shouldShowContentBlockBelow(HomeNumber.HOME_5, decorConfig != null && decorConfig.mode == 0),
                    shouldShowContentBlock(HomeNumber.HOME_5, decorConfig != null && decorConfig.mode == 0),
                    textColorFor(context, HomeNumber.HOME_5, AppConfigUtils.getHome5Section())
            ));
        }

        itemsToAdd.addAll(buildFeaturedItems(AppConfigUtils.getFeaturedProductStyleBelowHome52(), Position.BELOW_HOME5,
                StringResources.getString(R.string.config_editor__featured_products_below_content_5)
        ));

        if (AppConfigUtils.getHome6HeaderStyle() != null) {
            itemsToAdd.add(new HeaderItem(
                    HomeItem.HomeItemType.HEADER,
                    AppConfigUtils.getHome6HeaderStyle(),
                    AnalyticsTracker.headerStyles().getHeaderStyleHomeHome6()
            ));
        }

        contentBlocks = AnalyticsTracker.homeContent().getHome6Formatted();
        decorConfig = ItemDecorFactory.create(AppConfigUtils.getHome6Section());
        if (!contentBlocks.isEmpty()) {
            itemsToAdd.add(new ContentBlocksItem(
                    HomeItem.HomeItemType.CONTENTBLOCKS,
                    HomeNumber.HOME_6,
                    AppConfigUtils.getHome6Section(),
                    contentBlocks,
                    AppConfigUtils.getHomeImageResizing(HomeNumber.HOME_6),
                    AppConfigUtils.getHomeImageRatioFormatted(HomeNumber.HOME_6),
                    shouldShowContentBlockBelow(HomeNumber.HOME_6, decorConfig != null && decorConfig.mode == 0),
                    shouldShowContentBlock(HomeNumber.HOME_6, decorConfig != null && decorConfig.mode == 0),
                    textColorFor(context, HomeNumber.HOME_6, AppConfigUtils.getHome6Section())
            ));
        }

        itemsToAdd.addAll(buildFeaturedItems(AppConfigUtils.getFeaturedProductStyleBelowHome62(), Position.BELOW_HOME6,
                StringResources.getString(R.string.config_editor__featured_products_below_content_6)
        ));

        if (AppConfigUtils.getHome7HeaderStyle() != null) {
            itemsToAdd.add(new HeaderItem(
                    HomeItem.HomeItemType.HEADER,
                    AppConfigUtils.getHome7HeaderStyle(),
                    AnalyticsTracker.headerStyles().getHeaderStyleHomeHome7()
            ));
        }

        contentBlocks = AnalyticsTracker.homeContent().getHome7Formatted();
        decorConfig = ItemDecorFactory.create(AppConfigUtils.getHome7Section());
        if (!contentBlocks.isEmpty()) {
            itemsToAdd.add(new ContentBlocksItem(
                    HomeItem.HomeItemType.CONTENTBLOCKS,
                    HomeNumber.HOME_7,
                    AppConfigUtils.getHome7Section(),
                    contentBlocks,
                    AppConfigUtils.getHomeImageResizing(HomeNumber.HOME_7),
                    AppConfigUtils.getHomeImageRatioFormatted(HomeNumber.HOME_7),
                    shouldShowContentBlockBelow(HomeNumber.HOME_7, decorConfig != null && decorConfig.mode == 0),
                    shouldShowContentBlock(HomeNumber.HOME_7, decorConfig != null && decorConfig.mode == 0),
                    textColorFor(context, HomeNumber.HOME_7, AppConfigUtils.getHome7Section())
            ));
        }

        // Section 7's featured style is read from the home page config directly, while sections 1
        // to 6 use AppConfigUtils getters.
        itemsToAdd.addAll(buildFeaturedItems(AnalyticsTracker.config().getHomePage().getFeaturedProductStyleBelowHome7(), Position.BELOW_HOME7,
                StringResources.getString(R.string.config_editor__featured_products_below_content_7)
        ));

        // Styles 2, 4 and 5 put their recently viewed rows after section 7's featured strip
        // instead; for style 5 the last flag is false.
        if (AppConfigUtils.getRecentlyViewedStyle2() == RecentlyViewedStyle.RECENTLY_VIEWED_2
                || AppConfigUtils.getRecentlyViewedStyle2() == RecentlyViewedStyle.RECENTLY_VIEWED_4
                || AppConfigUtils.getRecentlyViewedStyle2() == RecentlyViewedStyle.RECENTLY_VIEWED_5) {

            if (recentlyViewedStore.getRecentlyViewedCount() > 0) {//not display when is no recently viewed
                if (AppConfigUtils.getHomeRecentlyViewedStyle() != null) {
                    itemsToAdd.add(new HeaderItem(
                            HomeItem.HomeItemType.HEADER,
                            AppConfigUtils.getHomeRecentlyViewedStyle(),
                            AnalyticsTracker.headerStyles().getHeaderStyleHomeRecentlyViewed()
                    ));
                }

                itemsToAdd.add(new HomepageProductsBlock(
                        HomeItem.HomeItemType.RECENTLY_PRODUCTS,
                        AppConfigUtils.getRecentlyViewedStyle2(),
                        recentlyViewedStore.getRecentProducts(),
                        recentlyViewedStore.getRecentIds(),
                        AnalyticsTracker.config().getHomePage().getRecentlyViewedImageResizing(),
                        AnalyticsTracker.config().getHomePage().getRecentlyViewedImageRatioFormatted(),
                        false,
                        false,
                        AppConfigUtils.getRecentlyViewedStyle2() != RecentlyViewedStyle.RECENTLY_VIEWED_5
                ));
            }
        }

        // The footer header is always the last row when configured.
        if (AppConfigUtils.getHomePageFooterStyle() != null) {
            itemsToAdd.add(new HeaderItem(
                    HomeItem.HomeItemType.HEADER,
                    AppConfigUtils.getHomePageFooterStyle(),
                    AnalyticsTracker.headerStyles().getHeaderStyleHomePageFooter()
            ));
        }

        return itemsToAdd;
    }

    /**
     * Returns the featured rows for one position: reads every stored featured product, keeps those
     * for this position that have products, and turns them into rows according to style. The list
     * is empty when featured products are off, when style is FEATURED_PRODUCT_1 or when nothing
     * matches.
     */
    public static ArrayList<HomeItem> buildFeaturedItems(FeaturedProductStyle style, FeaturedProduct.Position position, String featuredProductsBelowContentHeaderText) {

        ArrayList<HomeItem> itemsToAdd = new ArrayList<>();

        ArrayList<FeaturedProduct> featuredProducts = PreferenceStore.getList("STARTUP_FEATUREDPRODUCTS", FeaturedProduct.CREATOR, false, null);
        if (featuredProducts == null) {
            featuredProducts = new ArrayList<>();

            /** we got null from PreferenceStore.getList(), so we init object once to get not null next time */
            PreferenceStore.putList("STARTUP_FEATUREDPRODUCTS", featuredProducts, true);
        }

        // filteredFeatures stays null both when nothing is stored and when nothing matches the
        // position, so the single null check below covers both cases.
        ArrayList<FeaturedProduct> filteredFeatures = null;
        if (!featuredProducts.isEmpty()) {
            filteredFeatures = new ArrayList<>();
            for (FeaturedProduct featured : featuredProducts) {
                // Entries keep their stored order; only those for the requested position that
                // report products survive.
                if (featured.getPosition() == position) {
                    if (featured.hasProducts()) {
                        filteredFeatures.add(featured);
                    }
                }
            }

            if (filteredFeatures.isEmpty()) {
                filteredFeatures = null;
            }
        }

        if (AppConfigUtils.isFeaturedProductsChecked() && style != FeaturedProductStyle.FEATURED_PRODUCT_1) {
            if (filteredFeatures != null) {

                // Countdown styles build their own header per featured product
                if (style != FeaturedProductStyle.FEATURED_PRODUCT_4 && style != FeaturedProductStyle.FEATURED_PRODUCT_5 && style != FeaturedProductStyle.FEATURED_PRODUCT_8) {
                    // Non-countdown styles get one shared header before all matching entries,
                    // built from the first entry: FEATURED_PRODUCT_7 uses the text passed in, the
                    // others use the first entry's name. A category id is attached only when the
                    // first entry selects by categories and lists exactly one; otherwise null.
                    // FEATURED_PRODUCT_5 gets neither this header nor a per-entry countdown
                    // header.
                    itemsToAdd.add(new FeaturedHeaderItem(
                            HomeItem.HomeItemType.FEATURED_HEADER1,
                            position,
                            style,
                            style == FeaturedProductStyle.FEATURED_PRODUCT_7 ?
                                    featuredProductsBelowContentHeaderText :
                                    filteredFeatures.get(0).getName(),
                            (filteredFeatures.get(0).getProductSelection() == FeaturedProduct.ProductSelection.PRODUCT_CATEGORIES
                                    && filteredFeatures.get(0).getProductCategories() != null
                                    && filteredFeatures.get(0).getProductCategories().length == 1) ?
                                    Long.valueOf(filteredFeatures.get(0).getProductCategories()[0]) : null
                    ));
                }

                // Each surviving entry adds its own rows, in stored order.
                for (FeaturedProduct featureFormatted : filteredFeatures) {

                    // Countdown featured products whose end time has passed are skipped
                    if (style == FeaturedProductStyle.FEATURED_PRODUCT_4 || style == FeaturedProductStyle.FEATURED_PRODUCT_8) {
                        // For styles 4 and 8 the end time is parsed with the pattern
                        // yyyy-MM-dd'T'HH:mm:ssZ, and the entry is skipped when the parsed value's
                        // l field less 10,000 is below System.currentTimeMillis(). Example: l
                        // equal to the current time plus 8,000 gives the current time minus 2,000,
                        // so the entry is skipped.
                        String datetimeTo = featureFormatted.getDatetimeTo();
                        try {
                            N6.a_2 datetimeToDate = R6.a_2.a("yyyy-MM-dd'T'HH:mm:ssZ").e().a(datetimeTo);
                            long now = System.currentTimeMillis();
                            if (datetimeToDate.l - TimeUnit.SECONDS.toMillis(10L) < now) {
                                continue;
                            }
                        } catch (UnsupportedOperationException | IllegalArgumentException | NullPointerException | IndexOutOfBoundsException e) {
                            // A missing or malformed datetimeTo is recorded to Crashlytics and
                            // printed, and the entry is skipped rather than shown without a
                            // countdown.
                            FirebaseCrashlytics.getInstance().recordException(e);
                            e.printStackTrace();
                            continue;
                        }
                    }

                    if (style == FeaturedProductStyle.FEATURED_PRODUCT_4 || style == FeaturedProductStyle.FEATURED_PRODUCT_8) {

                        // Each surviving countdown entry gets its own header carrying the text
                        // passed in and the end time string; b0 stops this header's timer.
                        itemsToAdd.add(new CountdownHeaderItem(
                                HomeItem.HomeItemType.FEATURED_HEADER2,
                                position,
                                style,
                                featuredProductsBelowContentHeaderText,
                                featureFormatted.getDatetimeTo()
                        ));
                    }

                    // Every surviving entry gets one product row; the last flag is false only for
                    // FEATURED_PRODUCT_9.
                    itemsToAdd.add(new FeaturedProductsItem(
                            HomeItem.HomeItemType.FEATURED_PRODUCTS,
                            position,
                            style,
                            featureFormatted.getProductsFormatted(),
                            AnalyticsTracker.config().getHomePage().getFeaturedProductImageResizing(),
                            AnalyticsTracker.config().getHomePage().getFeaturedProductImageRatioFormatted(),
                            AnalyticsTracker.config().getOverviewPage().isAddToWishlist(),
                            AnalyticsTracker.config().getOverviewPage().isShowSaleLabel(),
                            style != FeaturedProductStyle.FEATURED_PRODUCT_9
                    ));
                }
            }
        }

        return itemsToAdd;
    }

    /**
     * Picks a text color override for a section's blocks, or null for none. Because && binds
     * tighter than ||, the second test reads as (HOME_1 and not C_1_ROW_16) or C_1_ROW_20.
     * Examples: any section with C_2_ROW_11 gets white; HOME_3 with C_1_ROW_20 gets the configured
     * home-1 text color; HOME_1 with C_1_ROW_16 gets null.
     */
    public static Integer textColorFor(Context context, HomeNumber home, ContentBlockStyle contentBlockStyle) {

        if (contentBlockStyle == ContentBlockStyle.C_2_ROW_11
                || contentBlockStyle == ContentBlockStyle.C_2_ROW_16
        ) {
            return context.getColor(android.R.color.white);
        } else if (home == HomeNumber.HOME_1 && contentBlockStyle != ContentBlockStyle.C_1_ROW_16
                || contentBlockStyle == ContentBlockStyle.C_1_ROW_20
        ) {
            return AnalyticsTracker.config().getLayout().getHome1TextColorInt(context);
        }

        // Null leaves the color to the row itself; makeHomeItems passes this value straight into
        // ContentBlocksItem.
        return null;
    }

    /**
     * Opens a product list that loads the given ids, titled with title, using the first overview
     * view; sorting is null on both the host and the arguments, as in the lookbook branch of
     * openContentBlock.
     */
    public final void openProductIds(String title, long[] ids) {
        MainActivity activity = (MainActivity) listener;
        Bundle args = new Bundle();
        args.putSerializable("productsPreviewType", activity.productsPreviewType = AppConfigUtils.getOverviewAvailableViews()[0]);
        activity.productsSortingType = null;
        args.putString("productsSortingType", null);
        args.putSerializable("productsLoadingType", activity.productsLoadingType = ProductListType.BY_PRODUCTS_IDS_POST_SORTING);
        args.putSerializable("pageType", ScreenMode.OVERVIEW);
        args.putLong(SELECTED_NAVIGATION_DRAWER_ID, -1L);
        args.putString("toolbarTitle", title);

        // The long array goes into the arguments with putSerializable.
        args.putSerializable("productsIds", ids);

        args.putBoolean("forceHideSortFilter", true);

        AnalyticsTracker.logScreen();

        m0.u_2 fragment = new ProductListFragment();
        fragment.o0(args);

        activity.openFragment(fragment, null);
    }

    /**
     * Flips the product's wishlist state in the store, then refreshes the header badges and, when
     * the host has a bottom navigation, the WISHLIST and CART badges, always from the store's
     * current counts.
     */
    @Override
    public final void onWishlistToggled(Product product) {
        if (recentlyViewedStore.isWishlisted(product.getId())) {
            recentlyViewedStore.removeFromWishlist(product.getId());
        } else {
            recentlyViewedStore.addToWishlist(product);
        }
        // Counts are read after the change, so the badges show the state just written.
        topBar.setBadgeCounts(recentlyViewedStore.getWishlistCount(), recentlyViewedStore.getCartCount());

        int wishlistCount = recentlyViewedStore.getWishlistCount();
        int cartCount = recentlyViewedStore.getCartCount();
        MainActivity activity = (MainActivity) listener;
        BottomNavigationBinder bottomNavigation = activity.bottomNavigation;
        if (bottomNavigation != null) {
            bottomNavigation.updateBadge(TabDestination.WISHLIST, wishlistCount);
            activity.bottomNavigation.updateBadge(TabDestination.CART, cartCount);
        }
    }
}
