/*
 * Hosts the wishlist screen: a configurable top bar, plus a ViewPager2 holding the wishlist page
 * and, for two layouts, a recently-purchased page tied to a TabLayout. The attached activity must
 * be a WishlistHost and is used as MainActivity for all navigation, such as opening product
 * details, the cart or search. Top-bar buttons call back through the ActionListener methods. The
 * selected page and whether a product was opened survive recreation through the saved bundle, and
 * onViewStateRestored uses them to start a postponed shared-element transition once the visible
 * page has data.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.product.ProductFragmentBuilder;
import app.product.ProductDetailFragment3;
import app.util.ColorAlpha;
import app.util.TabLayoutFonts;
import callbacks.WishlistHost;
import app.model.Product;
import config.AnalyticsTracker;
import fonts.FontLoader;
import fonts.FontWeight;
import nl.garlatro.app.R;
import nl.garlatro.app.activity.MainActivity;
import nl.garlatro.app.model.gson.startup.MenuItem2;
import nl.garlatro.app.model.gson.startup.Settings;
import nl.garlatro.app.model.gson.startup.TabBarItem;
import nl.garlatro.app.utils.ActionListener;
import nl.garlatro.app.utils.AppConfigUtils;
import nl.garlatro.app.utils.BottomNavigationBinder;
import nl.garlatro.app.utils.Dimensions;
import nl.garlatro.app.utils.HeaderState;
import nl.garlatro.app.utils.StringResources;
import nl.garlatro.app.utils.TopBarHolder;
import app.helpers.CrashReporter;
import app.callbacks.SelectorCallback;
import transition.SharedElementMap;

import java.util.concurrent.atomic.AtomicBoolean;

public class WishlistFragment extends m0.u_2 implements ActionListener, WishlistView, HostCallback {
    /**
     * Set in onAttach and cleared in onDetach. Every method that casts it to MainActivity must run
     * while the fragment is attached.
     */
    public WishlistHost host;
    /**
     * Set when a product opens with the shared-element animation. It is saved and restored so
     * onViewStateRestored knows whether to start the postponed enter transition.
     */
    public AtomicBoolean productOpened = new AtomicBoolean();
    /**
     * Restored in onCreate and written back in onSaveInstanceState. onViewStateRestored uses it to
     * choose which page's data to check.
     */
    public int selectedPage = 0; //0 = wishlist, 1 = last bought
    public TabLayout tabLayout;
    public TabLayoutMediator tabMediator;
    public ViewPager2 viewPager;
    public WishlistPagerAdapter pagerAdapter;
    public RelativeLayout rootLayout;
    public Dimensions dimensions;
    public TopBarHolder topBarHelper;

    private static final String PRODUCT_OPENED = "isProductWasOpened";
    private static final String SELECTED_VIEW_PAGER_POSITION = "selectedViewPagerPosition";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // Casting here makes a host that lacks WishlistHost fail on attach; the exception is
            // recorded in Crashlytics and rethrown with a clearer message.
            this.host = (WishlistHost) getActivity();
        } catch (ClassCastException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            throw new ClassCastException(getActivity().toString() + " must implement " + WishlistHost.class.getSimpleName());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only recreation supplies a bundle; on first creation the defaults (not opened, page 0)
        // stay.
        if (savedInstanceState != null) {
            productOpened = new AtomicBoolean(savedInstanceState.getBoolean(PRODUCT_OPENED));
            selectedPage = savedInstanceState.getInt(SELECTED_VIEW_PAGER_POSITION);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final MainActivity activity = (MainActivity) host;
        // Drawer gestures are enabled if the top bar has a custom layout or the bottom navigation
        // contains a menu destination. The second check is skipped when the activity has no
        // navigation menu.
        boolean enableDrawerGestureMode = TopBarHolder.hasCustomLayout(AnalyticsTracker.getConfig().getNavigation().getTopBar());
        enableDrawerGestureMode = enableDrawerGestureMode || ( (activity.navigationMenu != null) && (activity.navigationMenu.containsDestination(TabBarItem.TabDestination.MENU)) );
        CrashReporter.setupActionBar(activity,enableDrawerGestureMode, true, 1);
        // Marks the wishlist as selected in the activity's menu and tab bar, so the surrounding
        // chrome matches this screen.
        activity.setSelectedMenu(-1,MenuItem2.MenuType.URL_WISHLIST);
        activity.setSelectedTab(TabBarItem.TabDestination.WISHLIST);

        View fragmentLayout = inflater.inflate(R.layout.fragment_menu_wishlist, container, false);

        Context context = inflater.getContext();

        dimensions = new Dimensions(context);

        // The header is built inside header_container with one column, margins taken from
        // dimensions, and this fragment as the listener for its buttons.
        final HeaderState headerState = new HeaderState();
        headerState.headerContainer = (ViewGroup) fragmentLayout.findViewById(R.id.header_container);
        headerState.style = AnalyticsTracker.getConfig().getNavigation().getTopBar();
        headerState.columnCount = 1;
        headerState.marginTop = dimensions.getTop();
        headerState.marginBottom = dimensions.getBottom();
        headerState.actionListener = this;
        topBarHelper = new TopBarHolder(headerState);

        CoordinatorLayout coordinatorLayout = getActivity().findViewById(R.id.coordinator);

        rootLayout = fragmentLayout.findViewById(R.id.rootLayout);
        viewPager = fragmentLayout.findViewById(R.id.pager);
        tabLayout = fragmentLayout.findViewById(R.id.tab_layout);

        rootLayout.setBackgroundColor(AppConfigUtils.getBackgroundColor(context));
        tabLayout.setBackgroundColor(AppConfigUtils.getTopBarColor(context));
        tabLayout.setTabTextColors(AppConfigUtils.getTopBarTextColor(context), ColorAlpha.withAlpha(0.85F,AppConfigUtils.getTopBarTextColor(context)));
        tabLayout.setSelectedTabIndicatorColor(AppConfigUtils.getMainColor(context));
        // Tabs show only for WISHLISTPAGE_7_DEV and WISHLISTPAGE_8, the same layouts for which
        // WishlistPagerAdapter returns two pages.
        tabLayout.setVisibility(((AppConfigUtils.getWishlistPageLayout() == Settings.WishlistLayout.Option.WISHLISTPAGE_7_DEV) ||
                (AppConfigUtils.getWishlistPageLayout() == Settings.WishlistLayout.Option.WISHLISTPAGE_8)) ? View.VISIBLE : View.GONE);

        String title = StringResources.get(R.string.more_wishlist);
        topBarHelper.setTitle(title);

        // Has to come after topBarHelper and dimensions are created, because updateTopBarCounts
        // reads both.
        updateTopBarCounts();

        FragmentManager fragmentManager = getChildFragmentManager();
        // Binding the adapter to the view lifecycle rather than the fragment's ties its pages to
        // this view, which onDestroyView tears down.
        Lifecycle lifecycle = getViewLifecycleOwner().getLifecycle();
        pagerAdapter = new WishlistPagerAdapter(fragmentManager, lifecycle);

        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0, false);
        // Keeping one page on each side means both pages of a two-page layout stay created.
        viewPager.setOffscreenPageLimit(1);
        viewPager.registerOnPageChangeCallback(new J0.c_2(2, this));

        tabMediator = new TabLayoutMediator(tabLayout, viewPager, new SelectorCallback(17));
        tabMediator.attach();

        TabLayoutFonts.apply(tabLayout, FontLoader.load(FontWeight.MEDIUM));

        return fragmentLayout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Detaching the mediator and clearing the adapter drop the references to the destroyed
        // view. After this both page getters return null, because pagerAdapter is null.
        tabMediator.detach();
        tabMediator = null;
        viewPager.setAdapter(null);
        pagerAdapter = null;
    }

    @Override public void onDetach() {
        super.onDetach();
        // Cleared so the detached fragment holds no activity reference; any call through host
        // after this would hit null.
        this.host = null;
    }

    @Override public void onPause() {
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saved under the same keys that onCreate reads back.
        outState.putBoolean(PRODUCT_OPENED, productOpened.get());
        outState.putInt(SELECTED_VIEW_PAGER_POSITION, selectedPage);
    }

    @Override
    public void onBack() {
        ((MainActivity) host).onBackPressed();
    }

    public void openProductDetails(Product product, String productUrl, int position, View imageView) {

        // The exit callback and image transition are installed only when the custom loader,
        // ANIMATION_2 and fast loading are all enabled. These are the same three checks
        // onViewStateRestored makes. The product opens in every case.
        if (AppConfigUtils.isCustomLoader() && (AppConfigUtils.getProductAnimationStyle() == Settings.ImageStyles.ProductAnimation.ANIMATION_2) &&
                AppConfigUtils.isFastLoadingEnabled()) {
            productOpened.set(true);
            setExitSharedElementCallback(new SharedElementMapper(3, this));
            final Transition targetTransition = TransitionInflater.from(requireContext()).inflateTransition(R.transition.image_shared_element_transition);
            targetTransition.addListener(new TransitionDispatcher(4, this));
            setSharedElementEnterTransition(targetTransition);
        }

        // The product_image view inside the passed view becomes the shared element for the detail
        // screen, keyed by its own transition name.
        ImageView itemImage =  imageView.findViewById(R.id.product_image);
        MainActivity activity = (MainActivity) host;
        ProductFragmentBuilder builder = new ProductFragmentBuilder();
        builder.setId(product.getId());
        builder.setProductUrl(productUrl);
        builder.setBrand(product.getBrand());
        builder.setName(product.getName());
        builder.setFullTitle(product.getFullTitle());
        builder.setPriceRespectVat(product.getPriceRespectVat());
        builder.setOriginalPriceRespectVat(product.getOriginalPriceRespectVat());
        builder.setManyPrices(product.isManyPrices());
        builder.setAllVariants(product.getAllVariants());
        builder.setProductLabelName(product.getProductLabelName());
        builder.setProductLabelColor(product.getProductLabelColorInt(requireContext()));
        builder.setSale(product.isSale((AppConfigUtils.getProductPageLayout() == Settings.ProductPageLayout.Option.PRODUCT_PAGE_9) ? (0.0) : (15.0)));
        builder.setDiscountPercentage(product.getDiscountPercentage());
        builder.prepare();
        ProductDetailFragment3 detailFragment = builder.build();
        SharedElementMap sharedElements = new SharedElementMap();
        sharedElements.put(itemImage.getTransitionName(), itemImage);
        activity.openFragment(detailFragment, sharedElements);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Starts the postponed enter transition only if a product was opened under the same
        // animation settings and the currently selected page already holds products. With no data
        // yet, nothing is started here.
        if (productOpened.get() && AppConfigUtils.isCustomLoader() && (AppConfigUtils.getProductAnimationStyle() == Settings.ImageStyles.ProductAnimation.ANIMATION_2) &&
                AppConfigUtils.isFastLoadingEnabled()) {
            boolean preconditionReady = false;
            // The page getters return null before the pager exists or when that page has not been
            // created, so each branch checks for null before reading the product lists.
            if (selectedPage == 0 && getFirstPageFragment() != null ) {
                preconditionReady = getFirstPageFragment().loadedProducts !=null && !getFirstPageFragment().loadedProducts.isEmpty();
            } else if (selectedPage == 1 && getSecondPageFragment() != null) {
                preconditionReady = getSecondPageFragment().recentlyPurchasedProducts != null && !getSecondPageFragment().recentlyPurchasedProducts.isEmpty();
            }
            if (preconditionReady)
                startPostponedEnterTransition();
        }
    }

    /**
     * The top-bar edit action opens a new cart screen, just as openDestinationPage does.
     */
    @Override
    public void onEdit() {
        MainActivity activity = (MainActivity) host;
        activity.openFragment(new CartFragment(), null);
    }

    /**
     * The like action opens search, with EAN search switched on or off by config.
     */
    @Override
    public void onLike() {
        MainActivity activity = (MainActivity) host;
        activity.openFragment(SearchFragment.newInstance(AppConfigUtils.isEnableEanSearch()), null);
    }

    @Override
    public void onHide() {
        //leeg
    }

    // ViewPager2 tags its page fragments with "f" + item id
    public RecentlyPurchasedFragment getSecondPageFragment() {
        // With item id 9000 the lookup tag is "f9000". Returns null if the pager or adapter is
        // gone, or if that tag does not hold a RecentlyPurchasedFragment.
        if (viewPager != null && pagerAdapter != null) {
            final Fragment fragment = getChildFragmentManager().findFragmentByTag("f" + pagerAdapter.getItemId(1));
            if (fragment instanceof RecentlyPurchasedFragment) {
                return (RecentlyPurchasedFragment) fragment;
            }
        }
        return null;
    }

    /**
     * Same lookup for position 0, using tag "f8000", and returns the WishlistFragment2 or null.
     */
    public WishlistFragment2 getFirstPageFragment() {
        if (viewPager != null && pagerAdapter != null) {
            final Fragment fragment = getChildFragmentManager().findFragmentByTag("f" + pagerAdapter.getItemId(0));
            if (fragment instanceof WishlistFragment2) {
                return (WishlistFragment2) fragment;
            }
        }
        return null;
    }

    public void openDestinationPage() {
        MainActivity activity = (MainActivity) host;
        activity.openFragment(new CartFragment(), null);
    }

    /**
     * The wish action toggles the activity's navigation drawer.
     */
    @Override
    public void onWish() {
        ((MainActivity) host).drawerController.toggle();
    }

    public void updateTopBarCounts() {
        // Two-page layouts give the top bar a null item count; all other layouts show
        // dimensions.getTop().
        topBarHelper.setItemCount( (AppConfigUtils.getWishlistPageLayout() == Settings.WishlistLayout.Option.WISHLISTPAGE_7_DEV) ||
                 (AppConfigUtils.getWishlistPageLayout() == Settings.WishlistLayout.Option.WISHLISTPAGE_8) ? null : dimensions.getTop());
        topBarHelper.setBadgeCounts(dimensions.getTop(), dimensions.getBottom());
        int top = dimensions.getTop();
        int bottom = dimensions.getBottom();
        MainActivity activity = (MainActivity) host;
        BottomNavigationBinder navigationMenu = activity.navigationMenu;
        // Badges are set only when the activity has a bottom navigation menu: the wishlist tab
        // shows the top value and the cart tab the bottom value.
        if (navigationMenu != null) {
            navigationMenu.setBadge(TabBarItem.TabDestination.WISHLIST, top);
            activity.navigationMenu.setBadge(TabBarItem.TabDestination.CART, bottom);
        }
    }
}
