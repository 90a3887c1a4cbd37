package nl.garlatro.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.product.ProductDetailFragment3;
import app.ui.CartSheet;
import app.ui.CategoryListFragment;
import app.ui.HomeFragment;
import app.ui.ListContentType;
import app.ui.ProductListFragment;
import app.ui.SearchFragment;
import app.util.FavoriteIcons;
import nl.garlatro.app.AppRun;
import nl.garlatro.app.R;
import nl.garlatro.app.activity.FilterActivity;
import nl.garlatro.app.activity.SortByActivity;
import nl.garlatro.app.model.gson.startup.OverviewLayout.OverviewRowType;
import nl.garlatro.app.utils.CartManager;

import shopserver.ShopServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * Jobs 8 to 13 (home page, category overview, product list, sort, filter, search) done the way the
 * user does them: from the home page, by tapping the app's own views, against the stand-in shop.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class BrowseJobsTest
{
	/** Job 8: a home content block linking a category without subcategories opens its products. */
	@Test
	public void homeBlockOpensItsCategoryProducts() throws Exception
	{
		try (AppRun app = new AppRun())
		{
			tap(app, "New shirts");
			assertTrue(app.waitFor(() -> shows(app, "Oxford shirt")));
			assertTrue(app.screen() instanceof ProductListFragment);
			assertTrue(shows(app, "Flannel overshirt"));
			assertFalse(shows(app, "Linen wrap dress"));
			// each row shows its product's reviews: the Oxford shirt has one, the Linen shirt none
			assertEquals("(1)", ((TextView) row(find(app.screen().getView(), "Oxford shirt")).findViewById(R.id.overview_rating_count)).getText().toString());
			assertEquals("(0)", ((TextView) row(find(app.screen().getView(), "Linen shirt")).findViewById(R.id.overview_rating_count)).getText().toString());
		}
	}

	/** Job 8: the home's lookbook block opens the lookbook's products. */
	@Test
	public void homeLookbookBlockOpensItsProducts() throws Exception
	{
		try (AppRun app = new AppRun())
		{
			assertTrue(homeShows(app, "Summer lookbook"));
			tap(app, "Summer lookbook");
			assertTrue(app.waitFor(() -> shows(app, "Striped boat-neck top")));
			assertTrue(app.screen() instanceof ProductListFragment);
		}
	}

	/** Job 8: the home page with its countdown row survives the activity being recreated (turned, or left and brought back). */
	@Test
	public void homeWithACountdownSurvivesRecreation() throws Exception
	{
		try (AppRun app = new AppRun())
		{
			app.activity.recreate();
			assertTrue(app.waitFor(() -> app.screen() instanceof HomeFragment && shows(app, "Summer sale")));
			((HomeFragment) app.screen()).recyclerView.scrollToPosition(7);
			app.settle();
			assertTrue(texts(app), texts(app).matches("(?s).*\\n  \\d+:\\d\\d:\\d\\d\\n.*"));
		}
	}

	/** Job 9: a category with subcategories opens the category overview; a subcategory its products. */
	@Test
	public void categoryOverviewOpensASubcategory() throws Exception
	{
		try (AppRun app = new AppRun())
		{
			tap(app, "Summer sale");
			assertTrue(app.waitFor(() -> shows(app, "Dresses")));
			assertTrue(app.screen() instanceof CartSheet);
			assertTrue(shows(app, "Tops"));
			tap(app, "Dresses");
			assertTrue(app.waitFor(() -> shows(app, "Linen wrap dress")));
			assertTrue(app.screen() instanceof ProductListFragment);
			assertFalse(shows(app, "Striped boat-neck top"));
		}
	}

	/** Job 9, brands: the brand list (as the home's brands link opens it) opens a brand's products. */
	@Test
	public void brandListOpensABrand() throws Exception
	{
		try (AppRun app = new AppRun())
		{
			app.activity.openFragment(CategoryListFragment.newInstanceForType(-1L, "Brands", ListContentType.BRANDS), null);
			assertTrue(app.waitFor(() -> shows(app, "Atelier Mona")));
			assertTrue(app.waitFor(() -> shows(app, "Kestrel")));
			tap(app, "Atelier Mona");
			assertTrue(app.waitFor(() -> shows(app, "Linen wrap dress")));
			assertTrue(app.screen() instanceof ProductListFragment);
			assertFalse(shows(app, "Oxford shirt"));
		}
	}

	/** Job 10: the list shows the sale percentage and switches to the one-per-row view. */
	@Test
	public void productListShowsSaleAndSwitchesView() throws Exception
	{
		try (AppRun app = new AppRun())
		{
			tap(app, "New shirts");
			assertTrue(app.waitFor(() -> shows(app, "Flannel overshirt")));
			ProductListFragment list = (ProductListFragment) app.screen();
			assertTrue(shows(app, "-25%"));
			// Shirts has no text: no sheet, no arrow
			assertFalse(list.scrollToTopButton.isShown());
			assertEquals(2, ((GridLayoutManager) list.productsRecyclerView.getLayoutManager()).getSpanCount());
			AppRun.tap(list.getView().findViewById(R.id.view_mode_button_2));
			app.settle();
			assertEquals(OverviewRowType.OVERVIEW_1_ROW_1, list.productsAdapter.rowType);
			assertFalse(list.productsRecyclerView.getLayoutManager() instanceof GridLayoutManager);
			assertTrue(shows(app, "Oxford shirt"));
			// image left: the name beside the image opens the product
			AppRun.tap(list.getView().findViewById(R.id.view_mode_button_3));
			app.settle();
			tapIn(list.productsRecyclerView, "Oxford shirt");
			assertTrue(app.waitFor(() -> app.screen() instanceof ProductDetailFragment3));
		}
	}

	/**
	 * Jobs 10 and 36: Men's list has a text: its sheet shows its arrow at the bottom, a tap opens the
	 * text and another closes it; the text's link to a product of the shop's site opens its page.
	 */
	@Test
	public void categoryTextOpensClosesAndItsProductLinkOpensTheProduct() throws Exception
	{
		try (AppRun app = new AppRun())
		{
			openMensList(app);
			ProductListFragment list = (ProductListFragment) app.screen();
			AppRun.assertShown(list.scrollToTopButton);
			BottomSheetBehavior<?> sheet = BottomSheetBehavior.from(list.bottomSheetLayout);
			AppRun.tap(list.bottomSheetLayout);
			app.frames(600);
			assertEquals(BottomSheetBehavior.STATE_EXPANDED, sheet.getState());
			assertEquals(180f, list.scrollToTopButton.getRotation(), 0f);
			AppRun.tap(list.bottomSheetLayout);
			app.frames(600);
			assertEquals(BottomSheetBehavior.STATE_COLLAPSED, sheet.getState());
			assertEquals(0f, list.scrollToTopButton.getRotation(), 0f);
			Matcher link = Pattern.compile("href=\"([^\"]+)\"").matcher(shadowOf(list.descriptionWebView).getLastLoadDataWithBaseURL().data);
			assertTrue(link.find());
			shadowOf(list.descriptionWebView).getWebViewClient().shouldOverrideUrlLoading(list.descriptionWebView, link.group(1));
			assertTrue(app.waitFor(() -> app.screen() instanceof ProductDetailFragment3 && shows(app, "Wool scarf")));
		}
	}

	/** Job 11: the sort screen names its options; the choice comes back to the list, which reloads in that order, and Reset brings the default order back; a search's sort screen then ticks its own sort, and back on the list its sort reloads that list. */
	@Test
	public void sortByPriceReordersTheList() throws Exception
	{
		try (AppRun app = new AppRun())
		{
			tap(app, "New shirts");
			assertTrue(app.waitFor(() -> shows(app, "Oxford shirt")));
			assertTrue(texts(app).indexOf("Oxford shirt") < texts(app).indexOf("Flannel overshirt"));
			AppRun.tap(app.screen().getView().findViewById(R.id.header_two_column_left_button));
			Intent sort = shadowOf(app.activity).getNextStartedActivity();
			SortByActivity sortScreen = Robolectric.buildActivity(SortByActivity.class, sort).setup().get();
			app.settle();
			assertTrue(AppRun.texts(sortScreen.getWindow().getDecorView()).contains("Popularity"));
			tapIn(sortScreen.getWindow().getDecorView(), "Price, high to low");
			assertTrue(sortScreen.isFinishing());
			returnResult(app, sort, sortScreen);
			assertTrue(app.waitFor(() -> shows(app, "Oxford shirt")));
			assertTrue(texts(app).indexOf("Flannel overshirt") < texts(app).indexOf("Oxford shirt"));

			AppRun.tap(app.screen().getView().findViewById(R.id.header_two_column_left_button));
			Intent again = shadowOf(app.activity).getNextStartedActivity();
			SortByActivity resetScreen = Robolectric.buildActivity(SortByActivity.class, again).setup().get();
			app.settle();
			tapIn(resetScreen.getWindow().getDecorView(), "Reset");
			AppRun.tap(resetScreen.findViewById(R.id.back_btn));
			returnResult(app, again, resetScreen);
			assertTrue(app.waitFor(() -> shows(app, "Oxford shirt") && texts(app).indexOf("Oxford shirt") < texts(app).indexOf("Flannel overshirt")));

			// a search opened next: its sort screen ticks the search's own sort
			search(app, "linen");
			assertTrue(app.waitFor(() -> shows(app, "Linen shirt") && app.screen() instanceof ProductListFragment));
			AppRun.tap(app.screen().getView().findViewById(R.id.header_two_column_left_button));
			SortByActivity searchSort = Robolectric.buildActivity(SortByActivity.class, shadowOf(app.activity).getNextStartedActivity()).setup().get();
			app.settle();
			View relevance = (View) find(searchSort.getWindow().getDecorView(), "Relevance").getParent();
			assertEquals(FavoriteIcons.checkedIcon(), shadowOf(((ImageView) relevance.findViewById(R.id.sort_option_check)).getDrawable()).getCreatedFromResId());

			// back through the search to the shirts, their sort reloads the shirts
			app.activity.onBackPressed();
			app.settle();
			app.activity.onBackPressed();
			app.settle();
			AppRun.tap(app.screen().getView().findViewById(R.id.header_two_column_left_button));
			Intent back = shadowOf(app.activity).getNextStartedActivity();
			SortByActivity backSort = Robolectric.buildActivity(SortByActivity.class, back).setup().get();
			app.settle();
			tapIn(backSort.getWindow().getDecorView(), "Price, high to low");
			returnResult(app, back, backSort);
			assertTrue(app.waitFor(() -> shows(app, "Oxford shirt") && texts(app).indexOf("Flannel overshirt") < texts(app).indexOf("Oxford shirt")));
		}
	}

	/**
	 * Job 12: on Men's list the filter screen's count follows a subcategory, a price range and a
	 * brand, and applying reloads the list so; reopened it shows them, and reset (Clear) brings the
	 * whole count and list back.
	 */
	@Test
	public void filterNarrowsTheListAndResetBringsItBack() throws Exception
	{
		try (AppRun app = new AppRun())
		{
			openMensList(app);
			Intent filter = openFilter(app);
			FilterActivity screen = Robolectric.buildActivity(FilterActivity.class, filter).setup().get();
			View root = screen.getWindow().getDecorView();
			assertTrue(app.waitFor(() -> AppRun.texts(root).contains("6 products")));
			pick(app, root, "Category", "Shirts");
			assertTrue(app.waitFor(() -> AppRun.texts(root).contains("3 products")));
			tapIn(root, "Price");
			Dialog price = ShadowDialog.getLatestDialog();
			// a leading space, as a keyboard's suggestion leaves it, still reads as 60
			AppRun.type((EditText) price.findViewById(R.id.price_from), " 60");
			AppRun.type((EditText) price.findViewById(R.id.price_to), "80");
			AppRun.tap(((AlertDialog) price).getButton(DialogInterface.BUTTON_POSITIVE));
			assertTrue(app.waitFor(() -> AppRun.texts(root).contains("2 products")));
			pick(app, root, "Brand", "Northwind");
			assertTrue(app.waitFor(() -> AppRun.texts(root).contains("1 product\n")));
			AppRun.tap(root.findViewById(R.id.filter_apply_button));
			returnResult(app, filter, screen);
			assertTrue(app.waitFor(() -> shows(app, "Flannel overshirt")));
			assertFalse(shows(app, "Linen shirt") || shows(app, "Chino trousers"));

			// reopened, the filter shows the list's count and price range; applied unchanged, the list stays
			filter = openFilter(app);
			FilterActivity same = Robolectric.buildActivity(FilterActivity.class, filter).setup().get();
			View root1 = same.getWindow().getDecorView();
			assertTrue(app.waitFor(() -> same.filterData != null));
			app.settle();
			assertTrue(AppRun.texts(root1), AppRun.texts(root1).contains("1 product\n"));
			tapIn(root1, "Price");
			assertEquals("60.0", ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.price_from)).getText().toString());
			assertEquals("80.0", ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.price_to)).getText().toString());
			ShadowDialog.getLatestDialog().dismiss();
			AppRun.tap(root1.findViewById(R.id.filter_apply_button));
			returnResult(app, filter, same);
			assertTrue(app.waitFor(() -> shows(app, "Flannel overshirt")));
			assertFalse(shows(app, "Linen shirt") || shows(app, "Chino trousers"));

			filter = openFilter(app);
			FilterActivity again = Robolectric.buildActivity(FilterActivity.class, filter).setup().get();
			View root2 = again.getWindow().getDecorView();
			assertTrue(app.waitFor(() -> again.filterData != null));
			tapIn(root2, "Clear");
			assertTrue(app.waitFor(() -> AppRun.texts(root2).contains("6 products")));
			AppRun.tap(root2.findViewById(R.id.filter_apply_button));
			returnResult(app, filter, again);
			assertTrue(app.waitFor(() -> shows(app, "Chino trousers") && shows(app, "Linen shirt")));
		}
	}

	/**
	 * Jobs 11 and 12 on a shop whose view buttons stand at the start (VIEW_1): Sort and Filter keep
	 * their size beside them and open their screens; the filter screen's count stands under its back button.
	 */
	@Test
	public void sortAndFilterOpenWithTheViewButtonsAtTheStart() throws Exception
	{
		try (AppRun app = CheckoutJobsTest.withSeed(seed -> seed.getAsJsonObject("settings").getAsJsonObject("overviewPage").addProperty("viewSelection", "VIEW_1")))
		{
			tap(app, "New shirts");
			assertTrue(app.waitFor(() -> shows(app, "Oxford shirt")));
			AppRun.tap(app.screen().getView().findViewById(R.id.header_two_column_left_button));
			SortByActivity sortScreen = Robolectric.buildActivity(SortByActivity.class, shadowOf(app.activity).getNextStartedActivity()).setup().get();
			app.settle();
			assertTrue(AppRun.texts(sortScreen.getWindow().getDecorView()).contains("Popularity"));
			FilterActivity filterScreen = Robolectric.buildActivity(FilterActivity.class, openFilter(app)).setup().get();
			View root = filterScreen.getWindow().getDecorView();
			assertTrue(app.waitFor(() -> AppRun.texts(root).contains("3 products")));
			Rect count = new Rect(), back = new Rect();
			root.findViewById(R.id.filter_result_count).getGlobalVisibleRect(count);
			root.findViewById(R.id.screen_back_button).getGlobalVisibleRect(back);
			assertTrue(count.top >= back.bottom);
		}
	}

	/** Taps Men among the home's department pictures (Women, Men); ends on Men's list. */
	static void openMensList(AppRun app) throws InterruptedException
	{
		RecyclerView home = ((HomeFragment) app.screen()).recyclerView;
		home.scrollToPosition(5);
		app.settle();
		AppRun.tap(((ViewGroup) ((ViewGroup) home.findViewHolderForAdapterPosition(5).itemView).getChildAt(0)).getChildAt(1));
		assertTrue(app.waitFor(() -> shows(app, "Chino trousers")));
	}

	/** Searches for term from the Search tab, as the user types it and presses search. */
	static void search(AppRun app, String term) throws InterruptedException
	{
		BottomNavigationView tabs = app.activity.findViewById(R.id.bottom_navigation);
		AppRun.tap(tabs.findViewById(tabs.getMenu().getItem(1).getItemId()));
		assertTrue(app.waitFor(() -> app.screen() instanceof SearchFragment));
		EditText input = app.screen().getView().findViewById(R.id.searchInput);
		AppRun.type(input, term);
		input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
	}

	/** Taps the list's filter button; the filter screen's intent. */
	static Intent openFilter(AppRun app)
	{
		View filter = app.screen().getView().findViewById(R.id.header_two_column_right_button);
		// the view-type buttons stand beside it, not over it
		Rect button = new Rect(), views = new Rect();
		filter.getGlobalVisibleRect(button);
		app.screen().getView().findViewById(R.id.view_mode_bar).getGlobalVisibleRect(views);
		assertFalse(Rect.intersects(button, views));
		AppRun.tap(filter);
		return shadowOf(app.activity).getNextStartedActivity();
	}

	/** Opens a filter's sheet on the filter screen, picks a value and applies it. */
	static void pick(AppRun app, View root, String filter, String value) throws InterruptedException
	{
		tapIn(root, filter);
		app.settle();
		tapIn(root, value);
		tapIn(root, "Show results");
		app.settle();
	}

	/**
	 * Job 13: typing shows suggestions and a tapped one is searched; with the field cleared the
	 * history shows, a tapped term is searched again and a deleted one goes.
	 */
	@Test
	public void searchSuggestsFindsAndRemembers() throws Exception
	{
		try (AppRun app = new AppRun())
		{
			BottomNavigationView tabs = app.activity.findViewById(R.id.bottom_navigation);
			AppRun.tap(tabs.findViewById(tabs.getMenu().getItem(1).getItemId()));
			assertTrue(app.waitFor(() -> app.screen() instanceof SearchFragment));
			EditText input = app.screen().getView().findViewById(R.id.searchInput);
			AppRun.type(input, "linen");
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
			tap(app, "linen wrap dress");
			assertTrue(app.waitFor(() -> shows(app, "Linen wrap dress") && app.screen() instanceof ProductListFragment));
			assertTrue(shows(app, "Search for \"Linen wrap dress\""));
			assertFalse(shows(app, "Linen shirt"));

			app.activity.onBackPressed();
			assertTrue(app.waitFor(() -> app.screen() instanceof SearchFragment));
			AppRun.type((EditText) app.screen().getView().findViewById(R.id.searchInput), "");
			tap(app, "linen wrap dress");
			assertTrue(app.waitFor(() -> shows(app, "Search for \"Linen wrap dress\"") && app.screen() instanceof ProductListFragment));

			app.activity.onBackPressed();
			assertTrue(app.waitFor(() -> app.screen() instanceof SearchFragment && shows(app, "linen wrap dress")));
			AppRun.tap(((View) find(app.screen().getView(), "linen wrap dress").getParent()).findViewById(R.id.rv_container_delete_history));
			app.settle();
			assertFalse(shows(app, "linen wrap dress"));
		}
	}

	/** Job 13, barcode: with the camera allowed, the barcode button starts the scanner for result. */
	@Test
	public void barcodeButtonStartsTheScanner() throws Exception
	{
		try (AppRun app = new AppRun())
		{
			shadowOf(app.activity.getApplication()).grantPermissions("android.permission.CAMERA");
			BottomNavigationView tabs = app.activity.findViewById(R.id.bottom_navigation);
			AppRun.tap(tabs.findViewById(tabs.getMenu().getItem(1).getItemId()));
			assertTrue(app.waitFor(() -> app.screen() instanceof SearchFragment));
			AppRun.tap(app.screen().getView().findViewById(R.id.barcodeButton));
			ShadowActivity.IntentForResult scan = shadowOf(app.activity).getNextStartedActivityForResult();
			assertNotNull(scan);
			assertEquals(4, scan.requestCode);
			assertTrue(scan.intent.getComponent().getClassName().endsWith("LiveBarcodeScanningActivity"));
		}
	}

	/** Job 10's error path: a list the shop cannot answer shows the failure, and Retry loads it once the shop is back. */
	@Test
	public void productListShowsLoadFailureAndRetries() throws Exception
	{
		try (AppRun app = new AppRun())
		{
			app.server.stop();
			tap(app, "New shirts");
			View window = app.activity.getWindow().getDecorView();
			assertTrue(app.waitFor(() -> find(window, "Loading failed") != null));
			assertFalse(shows(app, "Oxford shirt"));
			ShopServer again = ShopServer.start(app.server.port());
			try
			{
				tapIn(window, "Retry");
				assertTrue(app.waitFor(() -> shows(app, "Oxford shirt")));
				assertTrue(app.waitFor(() -> find(window, "Loading failed") == null));
			}
			finally
			{
				again.stop();
			}
		}
	}

	/** Job 10, quick add: the list's cart button asks each option in turn, then puts the variant in the cart. */
	@Test
	public void quickAddAsksTheOptionsAndFillsTheCart() throws Exception
	{
		try (AppRun app = new AppRun())
		{
			tap(app, "New shirts");
			assertTrue(app.waitFor(() -> shows(app, "Oxford shirt")));
			tapIn(app.screen().getView(), "Add to cart");
			assertTrue(app.waitFor(() -> ShadowDialog.getLatestDialog() != null));
			View sizes = ShadowDialog.getLatestDialog().getWindow().getDecorView();
			assertNotNull(find(sizes, "Size"));
			tapIn(sizes, "L");
			app.settle();
			View colours = ShadowDialog.getLatestDialog().getWindow().getDecorView();
			assertNotNull(find(colours, "Colour"));
			assertEquals(0, new CartManager(app.activity).getTotalQuantity());
			tapIn(colours, "White");
			app.settle();
			assertEquals(1, new CartManager(app.activity).getTotalQuantity());
		}
	}

	/** Job 8: the home page shows its header, section headers and footer, and after products were opened their recently viewed row under its one title. */
	@Test
	public void homeShowsHeadersAndRecentlyViewed() throws Exception
	{
		try (AppRun app = new AppRun())
		{
			for (String header : new String[]{"Clothing and accessories", "This week", "Our brands", "Free delivery from €50"})
			{
				assertTrue(header, homeShows(app, header));
			}
			assertFalse(homeShows(app, "Wool scarf"));
			homeShows(app, "Crossbody bag");
			tap(app, "Crossbody bag");
			assertTrue(app.waitFor(() -> !(app.screen() instanceof HomeFragment)));
			app.activity.onBackPressed();
			search(app, "scarf");
			tap(app, "Wool scarf");
			assertTrue(app.waitFor(() -> !(app.screen() instanceof ProductListFragment)));
			BottomNavigationView tabs = app.activity.findViewById(R.id.bottom_navigation);
			AppRun.tap(tabs.findViewById(tabs.getMenu().getItem(0).getItemId()));
			assertTrue(app.waitFor(() -> app.screen() instanceof HomeFragment));
			assertTrue(homeShows(app, "Wool scarf"));
			RecyclerView rows = app.screen().getView().findViewById(R.id.recyclerView);
			View recent = rows.findContainingItemView(find(rows, "Wool scarf"));
			String row = AppRun.texts(recent);
			// the shop's header above the row is its one title; the cards show their pictures
			assertTrue(row, !row.contains("Recently viewed") && row.indexOf("Wool scarf") < row.indexOf("Crossbody bag"));
			assertTrue(homeShows(app, "Recently viewed"));
			app.settle();
			assertNotNull(((ImageView) recent.findViewById(R.id.product_image)).getDrawable());
		}
	}

	/** Job 10, quick add: the picker shows a sold-out colour apart, and picking it puts nothing in the cart. */
	@Test
	public void quickAddOfASoldOutValueAddsNothing() throws Exception
	{
		try (AppRun app = new AppRun())
		{
			search(app, "backpack");
			assertTrue(app.waitFor(() -> shows(app, "Canvas backpack") && app.screen() instanceof ProductListFragment));
			tapIn(app.screen().getView(), "Add to cart");
			assertTrue(app.waitFor(() -> ShadowDialog.getLatestDialog() != null));
			View colours = ShadowDialog.getLatestDialog().getWindow().getDecorView();
			assertTrue(((TextView) find(colours, "Black")).getCurrentTextColor() != ((TextView) find(colours, "Olive")).getCurrentTextColor());
			tapIn(colours, "Black");
			app.settle();
			assertEquals(0, new CartManager(app.activity).getTotalQuantity());
			assertFalse(AppRun.texts(app.activity.getWindow().getDecorView()).contains("Added to your shopping cart"));
		}
	}

	/** Scrolls the home page row by row until a row shows text. */
	static boolean homeShows(AppRun app, String text)
	{
		RecyclerView rows = app.screen().getView().findViewById(R.id.recyclerView);
		for (int i = 0; i < rows.getAdapter().getItemCount(); i++)
		{
			rows.scrollToPosition(i);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			if (find(rows, text) != null)
			{
				return true;
			}
		}
		return false;
	}

	/** Hands a finished screen's result back to MainActivity, as Android does, and lets it act. */
	static void returnResult(AppRun app, Intent started, Activity finished) throws InterruptedException
	{
		ShadowActivity shadow = shadowOf(finished);
		shadowOf(app.activity).receiveResult(started, shadow.getResultCode(), shadow.getResultIntent());
		app.settle();
	}

	static String texts(AppRun app)
	{
		return AppRun.texts(app.screen().getView());
	}

	static boolean shows(AppRun app, String text)
	{
		return app.screen() != null && app.screen().getView() != null && find(app.screen().getView(), text) != null;
	}

	/** Taps the view showing text (or its nearest clickable parent) on the current screen. */
	static void tap(AppRun app, String text) throws InterruptedException
	{
		app.waitFor(() -> shows(app, text));
		tapIn(app.screen().getView(), text);
		app.settle();
	}

	static void tapIn(View root, String text)
	{
		View view = find(root, text);
		assertNotNull("no view shows " + text, view);
		AppRun.assertShown(view);
		while (!view.hasOnClickListeners() && view.getParent() instanceof View)
		{
			view = (View) view.getParent();
		}
		AppRun.tap(view);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The list row that holds view. */
	static View row(View view)
	{
		while (!(view.getParent() instanceof RecyclerView))
		{
			view = (View) view.getParent();
		}
		return view;
	}

	/** The visible text view under root whose text is text, or null. */
	static View find(View root, String text)
	{
		if (root.getVisibility() != View.VISIBLE)
		{
			return null;
		}
		if (root instanceof TextView && text.contentEquals(((TextView) root).getText()))
		{
			return root;
		}
		if (root instanceof ViewGroup)
		{
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
			{
				View found = find(((ViewGroup) root).getChildAt(i), text);
				if (found != null)
				{
					return found;
				}
			}
		}
		return null;
	}
}
