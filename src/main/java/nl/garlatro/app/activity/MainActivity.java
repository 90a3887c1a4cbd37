package nl.garlatro.app.activity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Map;
import java.util.Stack;

import Z4.f_2;
import Z6.d_2;

import app.activity.callbacks.ActionDialogListener;
import app.activity.callbacks.ActivityActionHandler;
import app.activity.callbacks.CustomerLookupCallback;
import app.activity.callbacks.DeepLinkHandler;
import app.activity.callbacks.MissingAddressDialogListener;
import app.activity.callbacks.MultiActionDialogListener;
import app.activity.callbacks.PaymentStatusCallback;
import app.activity.callbacks.PermissionRequester;
import app.activity.callbacks.RateBannerClickListener;
import app.activity.callbacks.UpdateCheckCallback;
import app.checkout.CheckoutSummary;
import app.customer.CustomerInfo;
import app.model.CategoryListModel.CategoryItem;
import app.model.PaymentResult.PaymentInfo.PaymentState;
import app.model.Product2;
import app.network.HttpClient;
import app.product.ProductArgsBuilder;
import app.store.CategoryStore;
import app.store.PreferenceStore;
import app.ui.AccountFragment2;
import app.ui.AddressFragment;
import app.ui.AddressType;
import app.ui.CartFragment;
import app.ui.CategoryListFragment;
import app.ui.DialogActionListener;
import app.ui.HomeFragment;
import app.ui.ListContentType;
import app.ui.NavigationTabsFragment;
import app.ui.PageDetailFragment;
import app.ui.ProductListFragment;
import app.ui.ProductListType;
import app.ui.ScreenMode;
import app.ui.SearchFragment;
import app.ui.SplashFragment;
import app.ui.WebPageFragment;
import app.ui.WishlistFragment;
import app.util.DialogFactory;
import app.util.IntentUtil;
import app.util.UriHelper;

import config.AnalyticsTracker;

import drawer.NavigationDrawer;

import holder.TypedHolder;

import launchers.PermissionLauncher;

import nl.garlatro.app.R;
import nl.garlatro.app.model.MenuItem2;
import nl.garlatro.app.model.gson.startup.ContentBlocks.ContentBlock.LinkType;
import nl.garlatro.app.model.gson.startup.ContentItem.ContentData;
import nl.garlatro.app.model.gson.startup.OverviewLayout.OverviewRowType;
import nl.garlatro.app.model.gson.startup.TabBarItem;
import nl.garlatro.app.utils.ActionType;
import nl.garlatro.app.utils.AppConfigUtils;
import nl.garlatro.app.utils.BottomNavigationBinder;
import nl.garlatro.app.utils.CartDatabase;
import nl.garlatro.app.utils.CategoryUtils;
import nl.garlatro.app.utils.CustomerPreferences;

/**
 * The launcher activity: the shell that hosts every screen. It starts with the splash screen, which
 * loads the startup configuration; the splash then calls initMainView, which builds the bottom
 * tabs and the side menu from that configuration and opens the home page. Screens open one another
 * through it (openFragment and its kin), and it keeps what a flow carries from screen to screen:
 * the product list being filtered or sorted, the order being checked out, and a payment left for
 * the browser, whose status it asks again when the user comes back.
 */
public class MainActivity extends g.g_2 implements app.callbacks.StartupCallback, W5.ActivityHost, app.callbacks.AccountListener,
		app.listeners.AccountTabsListener, app.host.AddressHost, app.callbacks.AddressPickerCallback, listeners.CheckoutFormListener,
		app.listeners.EmailFragmentListener, app.listeners.GiftListener, app.host.HostActivity, app.listeners.LoginListener,
		navigation.MainNavigator, app.interfaces.OrderCallbacks, app.callbacks.PageDetailCallback, app.listeners.PaymentFragmentListener,
		listener.ProductListListener, listeners.ProductListener, callbacks.ProductRatingCallback, listeners.SearchListener,
		app.host.WebPageHost, callbacks.WishlistHost, app.callbacks.CustomerAddressListener, host.HostListener
{
	/**
	 * Request code of the sort screen (SortByActivity), whose result is the chosen sorting.
	 */
	public static final int REQUEST_SORT = 2;

	/**
	 * Request code of the filter screen (FilterActivity).
	 */
	public static final int REQUEST_FILTER = 3;

	/**
	 * The preference keys of a payment left for the browser (see openPayment).
	 */
	private static final String PAYMENT_ORDER_ID = "payment_purchase_order_id";
	private static final String PAYMENT_ORDER_IDENTIFIER = "payment_purchase_order_identifier";
	private static final String PAYMENT_LEAVING_TIME = "payment_leaving_time";

	/**
	 * Read by the callbacks as they start; it carries no value.
	 */
	public static int defaultFlags;

	// The shell: the bottom tabs (one binder, under each name the screens read it by), the side
	// menu, the tab on show and the snackbar parent.
	public BottomNavigationBinder bottomNavigation;
	public BottomNavigationBinder navigationMenu;
	public BottomNavigationBinder tabBar;
	public BottomNavigationBinder topBarConfig;
	public NavigationDrawer navigationDrawer;
	public NavigationDrawer drawer;
	public NavigationDrawer drawerController;
	public NavigationDrawer requestTask;
	public TabBarItem.TabDestination selectedTab;
	public CoordinatorLayout coordinatorLayout;
	public PermissionLauncher activityResultLauncher;
	public Dialog ratingDialog;
	public Dialog confirmDialog;
	public boolean splashScreenFinished;
	public boolean exitPending;

	// The product list on show, as it copied itself here: the filter and sort screens start from
	// it and the list is opened again with their result.
	public OverviewRowType productsPreviewType;
	public OverviewRowType sortPreviewType;
	public String productsSortingType;
	public String selectedSortingType;
	public ProductListType productsLoadingType;
	public ProductListType loadingType;
	public long selectedCategoryId = -1L;
	public long selectedBrandId = -1L;
	public ArrayList<CategoryItem> selectedCategoriesHistory;
	public ArrayList<CategoryItem> categoriesHistory;
	public String loadedBrandName;
	public String searchInput;
	public double[] searchPrice;
	public long searchBrandId = -1L;
	public long searchCategoryId = -1L;
	public boolean useAlternativeNavigation;
	public Stack navigationStack;

	// The order being checked out.
	public CartDatabase databaseHelper;
	public boolean useLoyaltyPoints;
	/** Set by onInvoicePayment just before an invoice payment's outcome is handled. */
	private boolean invoicePayment;
	public CustomerInfo.Customer orderCustomerInfo;
	public ArrayList<CustomerInfo.Address> orderAddresses = new ArrayList<>();
	public CheckoutSummary purchaseOrderData;
	public String appliedDiscountCode;
	public String userComments;
	public String checkoutShippingMethod;
	public String checkoutPaymentMethod;
	public String checkoutComment;
	public long productId;
	public d_2 loyaltyRequest;
	public f_2 pendingLoad;

	private View progressIndicator;
	private boolean drawerEnabled;
	private boolean bottomNavigationVisible;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		coordinatorLayout = (CoordinatorLayout) findViewById(R.id.main_content);
		progressIndicator = findViewById(R.id.main_progress);
		databaseHelper = new CartDatabase(this);
		activityResultLauncher = new PermissionLauncher(registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), result -> {
		}));
		// Each new screen closes the side menu it was opened from.
		getSupportFragmentManager().registerFragmentLifecycleCallbacks(new ActivityActionHandler(this, 0), false);
		((DrawerLayout) findViewById(R.id.main_drawer)).setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
		findViewById(R.id.bottom_navigation).setVisibility(View.GONE);
		if (savedInstanceState == null)
		{
			proceedStartup(false);
		}
		else if (savedInstanceState.getBoolean("isMainViewInitialized"))
		{
			// The screens come back by themselves; the tabs and the side menu are built again.
			setUpShell();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		outState.putBoolean("isMainViewInitialized", splashScreenFinished);
	}

	/**
	 * Starts (or restarts) the startup: the splash screen as the only screen, which loads the
	 * configuration again when forceReload is set. A stored demo shop id keeps the shop id picker
	 * on, as in the session where it was typed, so that a refused one can be mended.
	 */
	public void proceedStartup(boolean forceReload)
	{
		replaceRoot(SplashFragment.newInstance(getResources().getBoolean(R.bool.shop_id_picker_enabled) || CustomerPreferences.getString("demo_shop_id", null) != null, forceReload));
	}

	/**
	 * Called by the splash screen once the startup configuration is loaded: builds the bottom tabs
	 * from the tab bar and the side menu from the menu of the configuration, opens the home page, and
	 * then the link the app was started with, if any.
	 */
	public void initMainView()
	{
		setUpShell();
		replaceRoot(HomeFragment.newInstance(-1L));
		Intent intent = getIntent();
		if (intent != null && intent.getData() != null)
		{
			handleDynamicLink(intent);
		}
	}

	/**
	 * The bottom tabs from the tab bar and the side menu from the menu of the stored startup
	 * configuration.
	 */
	private void setUpShell()
	{
		splashScreenFinished = true;
		ArrayList<TabBarItem> tabs = PreferenceStore.getList("STARTUP_TABBAR", TabBarItem.CREATOR, false, new ArrayList<TabBarItem>());
		BottomNavigationView tabsView = (BottomNavigationView) findViewById(R.id.bottom_navigation);
		// The tab icons keep their own colours; the selected tab shows on its background and title.
		tabsView.setItemIconTintList(null);
		if (tabs.isEmpty())
		{
			bottomNavigation = null;
		}
		else
		{
			bottomNavigation = new BottomNavigationBinder(new TypedHolder(tabsView, tabs, new DeepLinkHandler(this)));
		}
		navigationMenu = bottomNavigation;
		tabBar = bottomNavigation;
		topBarConfig = bottomNavigation;

		ArrayList<nl.garlatro.app.model.gson.startup.MenuItem2> menu = PreferenceStore.getList("STARTUP_MENU", nl.garlatro.app.model.gson.startup.MenuItem2.CREATOR, false, new ArrayList<nl.garlatro.app.model.gson.startup.MenuItem2>());
		navigationDrawer = new NavigationDrawer(this, (DrawerLayout) findViewById(R.id.main_drawer), (RecyclerView) findViewById(R.id.navigation_menu), menu);
		drawer = navigationDrawer;
		drawerController = navigationDrawer;
		requestTask = navigationDrawer;

		configureNavigation(!menu.isEmpty(), true);
	}

	/**
	 * Cancels the checkout requests still running, so their replies do not reach a closed screen.
	 */
	@Override
	protected void onDestroy()
	{
		if (loyaltyRequest != null)
		{
			loyaltyRequest.cancel();
		}
		if (pendingLoad != null)
		{
			pendingLoad.cancel();
		}
		if (NavigationDrawer.current == navigationDrawer)
		{
			NavigationDrawer.current = null;
		}
		super.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		setIntent(intent);
		if (splashScreenFinished && intent.getData() != null)
		{
			handleDynamicLink(intent);
		}
	}

	/**
	 * Back to the app: once the main view is up, asks whether this version must be updated, and the
	 * status of a payment that was left for the browser.
	 */
	@Override
	protected void onResume()
	{
		super.onResume();
		if (!splashScreenFinished)
		{
			return;
		}
		HttpClient.create(0, false).getUpdateStatus("9.30").q(new UpdateCheckCallback(this));
		String orderId = CustomerPreferences.getString(PAYMENT_ORDER_ID, null);
		if (orderId != null)
		{
			HttpClient.create(0, false).fetchOrder(orderId, CustomerPreferences.getString(PAYMENT_ORDER_IDENTIFIER, null)).q(new PaymentStatusCallback(this, true));
		}
	}

	/**
	 * The sort and filter screens come back: the product list on show is opened again with the
	 * chosen sorting, or as the search of the filters the filter screen returns.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != RESULT_OK)
		{
			return;
		}
		if (requestCode == REQUEST_SORT && data != null)
		{
			selectedSortingType = data.getStringExtra("selectedSortingType");
			productsSortingType = selectedSortingType;
			productsPreviewType = sortPreviewType != null ? sortPreviewType : productsPreviewType;
			reopenProductList();
		}
		else if (requestCode == REQUEST_FILTER)
		{
			// the filtered list is the search of the chosen category, brand and price range
			productsLoadingType = ProductListType.BY_SEARCH_INPUT;
			searchInput = data.getStringExtra("searchInput");
			searchCategoryId = data.getLongExtra("searchCategoryId", -1L);
			searchBrandId = data.getLongExtra("searchBrandId", -1L);
			searchPrice = data.getDoubleArrayExtra("searchPrice");
			reopenProductList();
		}
	}

	/**
	 * Replaces the product list on show by a new one of its page type and title with the state
	 * copied here.
	 */
	private void reopenProductList()
	{
		ProductListFragment shown = (ProductListFragment) getSupportFragmentManager().findFragmentById(R.id.main_container);
		Bundle args = new Bundle();
		args.putSerializable("productsPreviewType", productsPreviewType);
		args.putString("productsSortingType", productsSortingType);
		args.putSerializable("productsLoadingType", productsLoadingType);
		args.putSerializable("pageType", shown.pageType);
		args.putString("toolbarTitle", shown.toolbarTitle);
		args.putLong("selectedCategoryId", selectedCategoryId);
		args.putLong("selectedBrandId", selectedBrandId);
		args.putString("searchInput", searchInput);
		args.putDoubleArray("searchPrice", searchPrice);
		args.putLong("searchBrandId", searchBrandId);
		args.putLong("searchCategoryId", searchCategoryId);
		args.putString("loadedBrandName", loadedBrandName);
		args.putBoolean("useAlternativeNavigation", useAlternativeNavigation);
		ProductListFragment list = new ProductListFragment();
		list.o0(args);
		popBackStack(1);
		openFragment(list, null);
	}

	// ---- Opening screens ----

	/**
	 * Shows the fragment on top of the current screen; back returns to it. The views in
	 * sharedViews (by transition name) move over to the new screen.
	 */
	public void openFragment(Fragment fragment, Map<String, View> sharedViews)
	{
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction().setReorderingAllowed(true);
		if (sharedViews != null)
		{
			for (Map.Entry<String, View> shared : sharedViews.entrySet())
			{
				transaction.addSharedElement(shared.getValue(), shared.getKey());
			}
		}
		transaction.replace(R.id.main_container, fragment).addToBackStack(null).commit();
	}

	public void pushFragment(Fragment fragment, Map<String, View> sharedViews)
	{
		openFragment(fragment, sharedViews);
	}

	public void showFragment(Fragment fragment, Map<String, View> sharedViews)
	{
		openFragment(fragment, sharedViews);
	}

	/**
	 * Makes the fragment the only screen: the screens below it are dropped, so back leaves the app.
	 */
	public void replaceRoot(Fragment fragment)
	{
		FragmentManager manager = getSupportFragmentManager();
		manager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
		manager.beginTransaction().setReorderingAllowed(true).replace(R.id.main_container, fragment).commit();
	}

	public void showFragment(Fragment fragment)
	{
		replaceRoot(fragment);
	}

	public void replaceFragment(Fragment fragment)
	{
		replaceRoot(fragment);
	}

	/**
	 * Closes the given number of screens at once (those of a finished step of a flow).
	 */
	public void popBackStack(int count)
	{
		FragmentManager manager = getSupportFragmentManager();
		for (int i = 0; i < count && manager.getBackStackEntryCount() > 0; i++)
		{
			manager.popBackStackImmediate();
		}
	}

	public void popFragments(int count)
	{
		popBackStack(count);
	}

	public void setSelectedTab(int count)
	{
		popBackStack(count);
	}

	public void setCheckoutStep(int count)
	{
		popBackStack(count);
	}

	/**
	 * Back closes the side menu, else the screen on show; on the first screen a second back press
	 * within two seconds leaves the app.
	 */
	@Override
	public void onBackPressed()
	{
		if (navigationDrawer != null && navigationDrawer.isRunning())
		{
			navigationDrawer.cancel();
			return;
		}
		if (getSupportFragmentManager().getBackStackEntryCount() > 0)
		{
			getSupportFragmentManager().popBackStack();
			return;
		}
		if (exitPending)
		{
			finish();
			return;
		}
		exitPending = true;
		Toast.makeText(this, R.string.press_back_again_to_exit, Toast.LENGTH_SHORT).show();
		new Handler(Looper.getMainLooper()).postDelayed(new PermissionRequester(this, 0), 2000L);
	}

	public void goBack()
	{
		onBackPressed();
	}

	public void showCart()
	{
		openFragment(new CartFragment(), null);
	}

	public void openCart()
	{
		showCart();
	}

	public void openFavorites()
	{
		openFragment(new WishlistFragment(), null);
	}

	public void openTopMenu()
	{
		navigationDrawer.open();
	}

	/**
	 * Opens the page of a product the app already loaded.
	 */
	public void openInternalProduct(Product2 product)
	{
		ProductArgsBuilder builder = new ProductArgsBuilder();
		builder.arguments.putParcelable("loadedProduct", product);
		openFragment(builder.createFragment(), null);
	}

	public void showProduct(Product2 product)
	{
		openInternalProduct(product);
	}

	/**
	 * Opens the page of the product with this id.
	 */
	private void openProduct(long id)
	{
		ProductArgsBuilder builder = new ProductArgsBuilder();
		builder.setProductId(id);
		openFragment(builder.createFragment(), null);
	}

	/**
	 * Opens the product list of a category, in the first view the overview offers and the
	 * category's own sorting.
	 */
	public void openCategory(CategoryItem category)
	{
		openProductList(ProductListType.BY_CATEGORY_ID, category.getId(), category.getSorting());
	}

	public void openCategoryOverview(CategoryItem category)
	{
		openCategory(category);
	}

	/**
	 * A category link: the category as the startup category tree has it, else the list by the id.
	 */
	public void openCategoryById(String id)
	{
		long categoryId = UriHelper.parseLong(id, -1L);
		CategoryItem category = CategoryUtils.findCategoryById(categoryId, CategoryStore.getProductCategories());
		if (category != null)
		{
			openCategory(category);
			return;
		}
		openProductList(ProductListType.BY_CATEGORY_ID, categoryId, null);
	}

	/**
	 * Opens the product list of a brand, sorted as the overview is configured.
	 */
	public void openBrand(long brandId)
	{
		openProductList(ProductListType.BY_BRAND_ID, brandId, AppConfigUtils.getDefaultSortValue());
	}

	public void openBrandById(String id)
	{
		openBrand(UriHelper.parseLong(id, -1L));
	}

	private void openProductList(ProductListType type, long id, String sorting)
	{
		Bundle args = new Bundle();
		args.putSerializable("productsPreviewType", productsPreviewType = AppConfigUtils.getOverviewAvailableViews()[0]);
		args.putString("productsSortingType", productsSortingType = sorting);
		args.putSerializable("productsLoadingType", productsLoadingType = type);
		args.putSerializable("pageType", ScreenMode.OVERVIEW);
		args.putLong(type == ProductListType.BY_BRAND_ID ? "selectedBrandId" : type == ProductListType.BY_LOOKBOOK_ID ? "selectedLookbookId" : "selectedCategoryId", id);
		ProductListFragment list = new ProductListFragment();
		list.o0(args);
		openFragment(list, null);
	}

	/**
	 * Starts the filter screen for the product list on show, with the number of products it found
	 * and the filters it is searched with; its result comes to onActivityResult.
	 */
	public void openFilter(OverviewRowType previewType, ScreenMode pageType)
	{
		Intent intent = new Intent(this, FilterActivity.class);
		intent.putExtra("productsPreviewType", previewType);
		intent.putExtra("pageType", pageType);
		intent.putExtra("productsLoadingType", productsLoadingType);
		intent.putExtra("selectedCategoryId", selectedCategoryId);
		intent.putExtra("selectedBrandId", selectedBrandId);
		intent.putExtra("searchInput", searchInput);
		intent.putExtra("searchCategoryId", searchCategoryId);
		intent.putExtra("searchBrandId", searchBrandId);
		intent.putExtra("searchPrice", searchPrice);
		Fragment list = getSupportFragmentManager().findFragmentById(R.id.main_container);
		intent.putExtra("productsFoundCount", list instanceof ProductListFragment ? ((ProductListFragment) list).loadedProducts.size() : 0);
		startActivityForResult(intent, REQUEST_FILTER);
	}

	/**
	 * Routes a content link (home blocks, headers, the confirmation page) by its link type.
	 */
	public void openContentData(ContentData content)
	{
		String url = content.getLinkUrl();
		LinkType type = content.getLinkType();
		if (type == LinkType.CATEGORY)
		{
			openCategoryById(url);
		}
		else if (type == LinkType.PRODUCT)
		{
			long id = UriHelper.parseLong(url, -1L);
			if (id != -1L)
			{
				openProduct(id);
			}
		}
		else if (type == LinkType.PAGE)
		{
			long id = UriHelper.parseLong(url, -1L);
			if (id != -1L)
			{
				openFragment(PageDetailFragment.newInstance(id), null);
			}
		}
		else if (type == LinkType.CUSTOM_URL)
		{
			if (!openCustomUrl(url, content.getText1()))
			{
				DialogFactory.create(this, getString(R.string.link_open_failed)).show();
			}
		}
		else if (type == LinkType.BRAND)
		{
			openBrandById(url);
		}
		else if (type == LinkType.LOOKBOOK)
		{
			openProductList(ProductListType.BY_LOOKBOOK_ID, UriHelper.parseLong(url, -1L), null);
		}
		else if (type == LinkType.URL_BRANDS)
		{
			openFragment(CategoryListFragment.newInstanceForType(-1L, content.getText1(), ListContentType.BRANDS), null);
		}
		else if (type == LinkType.URL_HOME)
		{
			replaceRoot(HomeFragment.newInstance(-1L));
		}
		else if (type == LinkType.URL_ACCOUNT)
		{
			openAccount();
		}
		else if (type == LinkType.URL_WISHLIST)
		{
			openFavorites();
		}
		else if (type == LinkType.URL_CART)
		{
			showCart();
		}
		else if (type == LinkType.URL_SEARCH)
		{
			openFragment(SearchFragment.newInstance(AppConfigUtils.isEnableEanSearch()), null);
		}
		else if (type == LinkType.URL_LOOKBOOKS)
		{
			openFragment(CategoryListFragment.newInstanceForType(-1L, content.getText1(), ListContentType.LOOKBOOKS), null);
		}
	}

	public void handleLink(ContentData content)
	{
		openContentData(content);
	}

	public void openContent(ContentData content)
	{
		openContentData(content);
	}

	public void openContentItem(ContentData content)
	{
		openContentData(content);
	}

	public void openPage(ContentData content)
	{
		openContentData(content);
	}

	/**
	 * The account screen when logged in, else the login screen that goes on to it.
	 */
	private void openAccount()
	{
		if (CustomerPreferences.isLoggedIn())
		{
			openFragment(AccountFragment2.newInstance(-1L), null);
			return;
		}
		openFragment(NavigationTabsFragment.newInstance(-1L, ActionType.OPEN_MY_PROFILE, false), null);
	}

	/**
	 * A side menu row: opens the screen of its menu type, with the row highlighted there.
	 */
	public void openMenuItem(MenuItem2 item)
	{
		navigationStack = NavigationDrawer.copyStack(navigationDrawer.menuStack);
		String url = item.getUrl();
		switch (item.getType())
		{
			case CATEGORY:
				openCategoryById(url);
				break;
			case PAGE:
				openFragment(PageDetailFragment.newInstance(UriHelper.parseLong(url, -1L)), null);
				break;
			case CUSTOM_URL:
				if (!openCustomUrl(url, item.getName()))
				{
					DialogFactory.create(this, getString(R.string.link_open_failed)).show();
				}
				break;
			case BRAND:
				openBrandById(url);
				break;
			case LOOKBOOK:
				openProductList(ProductListType.BY_LOOKBOOK_ID, UriHelper.parseLong(url, -1L), null);
				break;
			case URL_BRANDS:
			case UI_BRANDS:
				openFragment(CategoryListFragment.newInstanceForType(item.getIdentifier(), item.getName(), ListContentType.BRANDS), null);
				break;
			case URL_HOME:
			case UI_HOME:
				replaceRoot(HomeFragment.newInstance(item.getIdentifier()));
				break;
			case URL_ACCOUNT:
			case UI_SETTINGS:
				openAccount();
				break;
			case URL_WISHLIST:
				openFavorites();
				break;
			case URL_CART:
				showCart();
				break;
			case URL_SEARCH:
				openFragment(SearchFragment.newInstance(AppConfigUtils.isEnableEanSearch()), null);
				break;
			case URL_LOOKBOOKS:
				openFragment(CategoryListFragment.newInstanceForType(item.getIdentifier(), item.getName(), ListContentType.LOOKBOOKS), null);
				break;
			default:
				break;
		}
	}

	/**
	 * Opens a web address: in the app's web page screen when the settings show web pages in the app,
	 * else in the browser. False when there is no address to open.
	 */
	public boolean openCustomUrl(String url, String title)
	{
		if (url == null || url.trim().isEmpty())
		{
			return false;
		}
		if (AnalyticsTracker.getSettings().getGeneral().isShowWebPagesViaWebview())
		{
			WebPageFragment page = new WebPageFragment();
			Bundle args = new Bundle();
			args.putString("url", url);
			args.putString("urlTitle", title);
			page.o0(args);
			openFragment(page, null);
			return true;
		}
		IntentUtil.openUrl(this, url);
		return true;
	}

	public boolean handleCustomUrl(String url, String title)
	{
		return openCustomUrl(url, title);
	}

	public void openUrl(String url)
	{
		if (!openCustomUrl(url, null))
		{
			DialogFactory.create(this, getString(R.string.link_open_failed)).show();
		}
	}

	public void openLink(String url)
	{
		openUrl(url);
	}

	/**
	 * Opens an app link (a deep link, a shortened link) the way the app would when started with it.
	 */
	public void openDeepLink(String url)
	{
		handleDynamicLink(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	/**
	 * A link in intent form ("intent:..."): opened as an app link; a malformed one shows an error.
	 */
	public void openIntentUri(String uri)
	{
		try
		{
			handleDynamicLink(Intent.parseUri(uri, Intent.URI_INTENT_SCHEME));
		}
		catch (URISyntaxException e)
		{
			DialogFactory.create(this, getString(R.string.link_open_failed)).show();
		}
	}

	/**
	 * Resolves the link the intent carries (Dynamic Links) and opens the category, brand or product
	 * it points to (DeepLinkHandler).
	 */
	public void handleDynamicLink(Intent intent)
	{
		FirebaseDynamicLinks.getInstance().getDynamicLink(intent).addOnSuccessListener(this, new DeepLinkHandler(this));
	}

	/**
	 * Starts an activity of another app; shows an error when none can take the intent.
	 */
	public void startExternalActivity(Intent intent)
	{
		try
		{
			startActivity(intent);
		}
		catch (ActivityNotFoundException e)
		{
			DialogFactory.create(this, getString(R.string.link_open_failed)).show();
		}
	}

	// ---- The shell: tabs, side menu, badges ----

	/**
	 * Set by each screen as it opens: whether the side menu can be opened (by swipe or its button),
	 * and whether the bottom tabs show.
	 */
	public void configureNavigation(boolean drawerEnabled, boolean bottomNavigationVisible)
	{
		this.drawerEnabled = drawerEnabled;
		this.bottomNavigationVisible = bottomNavigationVisible;
		applyNavigation();
	}

	/**
	 * The product pages: no side menu, the tabs stay.
	 */
	public void configureNavigation()
	{
		configureNavigation(false, true);
	}

	public void prepareForProductPage()
	{
		configureNavigation();
	}

	public void setMenuEnabled(boolean enabled)
	{
		drawerEnabled = enabled;
	}

	public void setMenuButtonVisible(boolean visible)
	{
		drawerEnabled = visible;
	}

	public void setDrawerLocked(boolean locked)
	{
		drawerEnabled = !locked;
	}

	public void setTopBarVisible(boolean visible)
	{
		bottomNavigationVisible = visible;
	}

	public void setBackButtonVisible(boolean visible)
	{
		bottomNavigationVisible = visible;
	}

	public void setNavigationMenuVisible(boolean visible)
	{
		bottomNavigationVisible = visible;
	}

	/**
	 * The last call of a screen's navigation setup (after the two flags above): applies them.
	 */
	public void setToolbarStyle(int mask)
	{
		applyNavigation();
	}

	public void setStartupMenuTab(int mask)
	{
		applyNavigation();
	}

	public void selectBottomTab(int mask)
	{
		applyNavigation();
	}

	private void applyNavigation()
	{
		if (navigationDrawer != null)
		{
			navigationDrawer.setLocked(!drawerEnabled);
		}
		findViewById(R.id.bottom_navigation).setVisibility(bottomNavigation != null && bottomNavigationVisible ? View.VISIBLE : View.GONE);
	}

	/**
	 * Gives the window back its plain system bars when the splash screen goes.
	 */
	public void unconfigureSystemBars()
	{
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
	}

	/**
	 * Colours the status bar as the top bar of the configuration.
	 */
	public void updateToolbar()
	{
		getWindow().setStatusBarColor(AppConfigUtils.getTopBarColor(this));
	}

	/**
	 * Highlights the side menu row of the screen on show, by row identifier (-1 for none) or by
	 * menu type (null for none).
	 */
	public void setSelectedMenu(long itemId, nl.garlatro.app.model.gson.startup.MenuItem2.MenuType type)
	{
		if (navigationDrawer != null)
		{
			navigationDrawer.select(itemId, type);
		}
	}

	public void checkMenuBanners(long itemId, nl.garlatro.app.model.gson.startup.MenuItem2.MenuType type)
	{
		setSelectedMenu(itemId, type);
	}

	public void selectMenuItem(long itemId, nl.garlatro.app.model.gson.startup.MenuItem2.MenuType type)
	{
		setSelectedMenu(itemId, type);
	}

	public void selectNavDrawerItem(long itemId, nl.garlatro.app.model.gson.startup.MenuItem2.MenuType type)
	{
		setSelectedMenu(itemId, type);
	}

	public void selectCategory(long itemId, nl.garlatro.app.model.gson.startup.MenuItem2.MenuType type)
	{
		setSelectedMenu(itemId, type);
	}

	public void setSelectedItem(long itemId, nl.garlatro.app.model.gson.startup.MenuItem2.MenuType type)
	{
		setSelectedMenu(itemId, type);
	}

	public void setPageUrl(long itemId, nl.garlatro.app.model.gson.startup.MenuItem2.MenuType type)
	{
		setSelectedMenu(itemId, type);
	}

	public void updateActionMenu(long itemId, nl.garlatro.app.model.gson.startup.MenuItem2.MenuType type)
	{
		setSelectedMenu(itemId, type);
	}

	public void updateToolbarState(long itemId, nl.garlatro.app.model.gson.startup.MenuItem2.MenuType type)
	{
		setSelectedMenu(itemId, type);
	}

	/**
	 * Marks the bottom tab of the screen on show as selected, or none for null, without opening it
	 * again.
	 */
	public void setSelectedTab(TabBarItem.TabDestination destination)
	{
		selectedTab = destination;
		if (bottomNavigation == null)
		{
			return;
		}
		android.view.Menu tabs = bottomNavigation.navigationView.getMenu();
		for (int i = 0; i < tabs.size(); i++)
		{
			tabs.getItem(i).setChecked(destination != null && tabs.getItem(i).getItemId() == destination.id());
		}
	}

	public void selectTab(TabBarItem.TabDestination destination)
	{
		setSelectedTab(destination);
	}

	public void setSelectedItem(TabBarItem.TabDestination destination)
	{
		setSelectedTab(destination);
	}

	public void selectNavigationItem(TabBarItem.TabDestination destination)
	{
		setSelectedTab(destination);
	}

	public void setSelectedSubMenuItem(TabBarItem.TabDestination destination)
	{
		setSelectedTab(destination);
	}

	public void setToolbarTitle(TabBarItem.TabDestination destination)
	{
		setSelectedTab(destination);
	}

	public void setToolbarContent(TabBarItem.TabDestination destination)
	{
		setSelectedTab(destination);
	}

	public void updateToolbar(TabBarItem.TabDestination destination)
	{
		setSelectedTab(destination);
	}

	public void updateNavigationView(TabBarItem.TabDestination destination)
	{
		setSelectedTab(destination);
	}

	/**
	 * Shows the cart and wishlist counts on their bottom tabs.
	 */
	public void updateBadgeCounts(int cartCount, int wishlistCount)
	{
		if (bottomNavigation != null)
		{
			bottomNavigation.updateBadge(TabBarItem.TabDestination.CART, cartCount);
			bottomNavigation.updateBadge(TabBarItem.TabDestination.WISHLIST, wishlistCount);
		}
	}

	public void updateCounts(int cartCount, int wishlistCount)
	{
		updateBadgeCounts(cartCount, wishlistCount);
	}

	public void refreshBadgeCounts(int wishlistCount, int cartCount)
	{
		updateBadgeCounts(cartCount, wishlistCount);
	}

	public void updateTopBarData(int wishlistCount, int cartCount)
	{
		updateBadgeCounts(cartCount, wishlistCount);
	}

	// ---- Checkout and payment ----

	public void showProgressIndicator()
	{
		progressIndicator.setVisibility(View.VISIBLE);
	}

	public void hideProgressIndicator()
	{
		progressIndicator.setVisibility(View.GONE);
	}

	/**
	 * The checkout of a logged-in customer: the customer is fetched (CustomerLookupCallback), then the
	 * order summary opens, or a dialog asks for what the order still lacks. A guest, whose details the
	 * guest form has stored, goes on to the guest delivery address and from there to the order.
	 */
	public void startOrderCheckout()
	{
		if (!CustomerPreferences.isLoggedIn())
		{
			openOrderDetails(AddressType.DELIVERY, null, null, null);
			return;
		}
		showProgressIndicator();
		HttpClient.create(0, false).getProfile(CustomerPreferences.getCustomerId(), CustomerPreferences.getCustomerIdentifier()).q(new CustomerLookupCallback(this));
	}

	public void openCheckout()
	{
		startOrderCheckout();
	}

	/**
	 * A guest order: the guest address form for the given address type, which goes on to the order
	 * details; the order, discount code and comments wait here.
	 */
	public void openOrderDetails(AddressType addressType, CheckoutSummary order, String discountCode, String comments)
	{
		purchaseOrderData = order;
		appliedDiscountCode = discountCode;
		userComments = comments;
		AddressFragment form = new AddressFragment();
		Bundle args = new Bundle();
		args.putSerializable("addressType", addressType);
		args.putSerializable("nextStep", ActionType.OPEN_ORDER_DETAILS);
		form.o0(args);
		openFragment(form, null);
	}

	/**
	 * Checkout on the web shop: opens its checkout address (in the app's browser tab for a Shopify
	 * checkout, else in the browser).
	 */
	public void startCheckout(double total, String checkoutUrl, boolean shopify)
	{
		if (shopify)
		{
			IntentUtil.openInChromeTab(this, checkoutUrl);
			return;
		}
		IntentUtil.openUrl(this, checkoutUrl);
	}

	/**
	 * Payment in the browser: the order is remembered, so its status is asked when the user comes
	 * back (onResume), and the payment address opens.
	 */
	public void openPayment(String paymentUrl, String paymentOrderId, String purchaseOrderId, String purchaseOrderIdentifier, long leavingTime)
	{
		CustomerPreferences.setString(PAYMENT_ORDER_ID, purchaseOrderId);
		CustomerPreferences.setString(PAYMENT_ORDER_IDENTIFIER, purchaseOrderIdentifier);
		CustomerPreferences.setLong(leavingTime, PAYMENT_LEAVING_TIME);
		IntentUtil.openInChromeTab(this, paymentUrl);
	}

	/**
	 * Forgets the payment left for the browser.
	 */
	public static void clearPaymentPreferences()
	{
		CustomerPreferences.removeValue(PAYMENT_ORDER_ID);
		CustomerPreferences.removeValue(PAYMENT_ORDER_IDENTIFIER);
		CustomerPreferences.removeValue(PAYMENT_LEAVING_TIME);
	}

	/**
	 * Empties the shopping cart (after a paid order).
	 */
	public void clearShoppingCart()
	{
		databaseHelper.clearCart();
		updateBadgeCounts(0, databaseHelper.getWishlistCount());
	}

	/**
	 * The outcome handled next is an invoice payment's: unless it is cancelled, handleOrderStatus
	 * empties the cart as for a paid order.
	 */
	public void onInvoicePayment()
	{
		invoicePayment = true;
	}

	public void prepareInvoicePayment()
	{
		onInvoicePayment();
	}

	/**
	 * The outcome of a payment: paid, or an order that needed no payment page, shows the order
	 * confirmation and may ask for a rating; awaiting shows the confirmation of the payment's order
	 * as still processing (an invoice's empties the cart as a paid one does); cancelled keeps the
	 * cart, closes the screen
	 * that asked and opens the order summary again for the same customer, addresses and cart. polled
	 * tells whether the status came from polling the payment page; either way the outcome is the same.
	 */
	public void handleOrderStatus(PaymentState state, long leavingTimeMs, String paymentOrderId, String purchaseOrderId, String purchaseOrderIdentifier, boolean polled)
	{
		boolean invoice = invoicePayment;
		invoicePayment = false;
		if (state == PaymentState.CANCELLED)
		{
			DialogFactory.create(this, getString(R.string.payment_cancelled)).show();
			popBackStack(1);
			openFragment(app.ui.OrderSummaryFragment.newInstance(orderCustomerInfo, orderAddresses, false, useLoyaltyPoints), null);
			return;
		}
		// An order placed on the summary without a payment page (none was left for) has nothing to
		// pay in the app: it ends as a paid one does.
		boolean done = state == PaymentState.PAID || (leavingTimeMs == 0 && getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof app.ui.OrderSummaryFragment);
		if (done)
		{
			clearPaymentPreferences();
		}
		if ((done || invoice) && AnalyticsTracker.getSettings().getCartPage().isEmptyAfterPaid())
		{
			clearShoppingCart();
		}
		replaceRoot(app.ui.PaymentFragment.newInstance(paymentOrderId, !done));
		if (done)
		{
			checkRateBanner();
		}
	}

	public void handleOrderStatus(PaymentState state, long leavingTimeMs, String paymentOrderId, String paymentMethodId, String purchaseOrderId, String purchaseOrderIdentifier, boolean polled)
	{
		handleOrderStatus(state, leavingTimeMs, paymentOrderId, purchaseOrderId, purchaseOrderIdentifier, polled);
	}

	/**
	 * The first missing customer field is the phone number: asks for it on the profile screen.
	 */
	public void showPurchaseDialog(CustomerInfo customerInfo)
	{
		showCheckoutDialog(R.string.checkout_phone_missing, new MultiActionDialogListener(this, 0, customerInfo));
	}

	/**
	 * A default address lacks its region: asks to complete it on the address screen.
	 */
	public void showRemoveItemsDialog(CustomerInfo.Customer customer, CustomerInfo.Address address, ArrayList addresses)
	{
		showCheckoutDialog(R.string.checkout_region_missing, new ActionDialogListener(this, addresses, address, customer));
	}

	/**
	 * The customer has addresses but no default billing or delivery address: asks to pick them.
	 */
	public void showConfirmDialog(boolean billingMissing, boolean deliveryMissing)
	{
		showCheckoutDialog(R.string.checkout_default_address_missing, new MissingAddressDialogListener(this, billingMissing, deliveryMissing));
	}

	/**
	 * The customer has no address: asks to add one, then goes on to nextStep.
	 */
	public void showAddressDialog(CustomerInfo.Customer customer, ArrayList addresses, ActionType nextStep)
	{
		showCheckoutDialog(R.string.checkout_address_missing, new ActionDialogListener(this, customer, addresses, nextStep, 0));
	}

	private void showCheckoutDialog(int message, android.content.DialogInterface.OnClickListener proceed)
	{
		DialogFactory.createConfirmDialog(this, null, getString(message), getString(R.string.ok), proceed, getString(R.string.cancel), null).show();
	}

	/**
	 * After a paid order, asks once to rate the app in the store.
	 */
	public void checkRateBanner()
	{
		if (CustomerPreferences.getFlag("rate_banner_shown") || (ratingDialog != null && ratingDialog.isShowing()))
		{
			return;
		}
		UpdateCheckCallback owner = new UpdateCheckCallback(this);
		ratingDialog = DialogFactory.createConfirmDialog(this, getString(R.string.rate_banner_title), getString(R.string.rate_banner_message),
				getString(R.string.rate_banner_rate), new DialogActionListener(2, owner), getString(R.string.rate_banner_never), new RateBannerClickListener(owner));
		ratingDialog.show();
	}

	/**
	 * The update warning of the splash screen: opens the app's store page; then either the app
	 * closes (the version is blocked) or goes on to the main view.
	 */
	public void handleAppRating(boolean close)
	{
		IntentUtil.openStoreListing(this, getPackageName());
		if (close)
		{
			finishAffinity();
			return;
		}
		initMainView();
	}
}
