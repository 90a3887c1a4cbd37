package nl.garlatro.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import app.api.ApiConfig;
import app.data.PreferenceStore;
import app.network.HttpClient;
import app.product.ProductDetailFragment;
import app.ui.CartFragment;
import app.ui.CartSheet;
import app.ui.CountryPickerDialog;
import app.ui.HomeFragment;
import app.ui.NavigationTabsFragment;
import app.ui.PaymentFragment;
import app.ui.ProductListFragment;
import app.ui.PromoCodeDialog;
import app.ui.SearchFragment;
import app.ui.ShopIdFragment;
import app.ui.SplashFragment;
import app.ui.WishlistFragment;
import config.AnalyticsTracker;
import nl.garlatro.app.AppRun;
import nl.garlatro.app.R;
import nl.garlatro.app.activity.MainActivity;
import nl.garlatro.app.utils.CustomerPreferences;
import shopserver.ShopServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs 1-7 and 37: the start with the splash and the startup configuration, the shop-id picker, the
 * access code, the update warning, the rate-the-app banner, the shell (tabs, side menu, top bar,
 * double back to leave) and app links. Jobs that hang on a startup setting run the stand-in server
 * with a changed copy of its seed (ShopServer reads the file -Dshopserver.seed names).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class ShellJobsTest
{
	/**
	 * The seed, the shop and the flags a test left end with it: the shop and the preferences are
	 * held in statics, which outlive a Robolectric test as they would a screen in one process.
	 */
	@After
	public void startAfresh()
	{
		System.clearProperty("shopserver.seed");
		ApiConfig.setShopId(null);
		CustomerPreferences.clearPreferences();
	}

	/** Job 1: a new start shows the splash, loads the configuration from the server and opens the home page built from it. */
	@Test
	public void startShowsTheSplashThenTheHomePageOfTheLoadedConfiguration() throws Exception
	{
		try (AppRun app = new AppRun())
		{
			ActivityController<MainActivity> start = Robolectric.buildActivity(MainActivity.class).create();
			MainActivity again = start.get();
			again.getSupportFragmentManager().executePendingTransactions();
			assertTrue(screen(again) instanceof SplashFragment);
			start.start().postCreate(null).resume().visible();
			assertTrue(app.waitFor(() -> screen(again) instanceof HomeFragment));
			assertEquals("http://127.0.0.1:" + app.server.port() + "/web", AnalyticsTracker.getSettings().getGeneral().getWebsiteUrl());
			BottomNavigationView tabs = again.findViewById(R.id.bottom_navigation);
			assertEquals(5, tabs.getMenu().size());
			assertEquals("Search", tabs.getMenu().getItem(1).getTitle().toString());
		}
	}

	/** Job 2: the "Transformeren" block opens the shop-id picker; a typed shop id reloads the app against that shop. */
	@Test
	public void aTypedShopIdReloadsTheAppForThatShop() throws Exception
	{
		seed(ShellJobsTest::transformBlock);
		try (AppRun app = new AppRun())
		{
			clickText(app, app.screen().requireView(), "Transformeren");
			assertTrue(app.waitFor(() -> dialogOf(app, ShopIdFragment.class) != null));
			ShopIdFragment picker = dialogOf(app, ShopIdFragment.class);
			AppRun.type(picker.shopIdInput, "DE");
			AppRun.tap(picker.confirmButton);
			assertTrue(app.waitFor(() -> app.screen() instanceof HomeFragment));
			assertEquals("DE", CustomerPreferences.getString("demo_shop_id", null));
			assertEquals("DE", ApiConfig.getShopId());
		}
	}

	/** Job 4: with opening page 6 the app asks for its access code first; a wrong one is refused, the right one opens the app. */
	@Test
	public void openingPageSixAsksForTheAccessCodeFirst() throws Exception
	{
		seed(s -> s.getAsJsonObject("settings").getAsJsonObject("general").addProperty("openingPageLayout", "OPENINGPAGE_6"));
		try (AppRun app = new AppRun())
		{
			assertTrue(app.screen() instanceof SplashFragment);
			PromoCodeDialog access = dialogOf(app, PromoCodeDialog.class);
			assertTrue(AppRun.texts(access.requireView()).contains("Enter the app's access code"));
			for (String refused : new String[] {"guess", ""})
			{
				AppRun.type(access.inputField, refused);
				AppRun.tap(access.submitButton);
				assertEquals(app.activity.getString(R.string.access_code_invalid), access.inputField.getError().toString());
				assertFalse(CustomerPreferences.getFlag("app_access_granted"));
			}
			AppRun.type(access.inputField, "garlatro");
			AppRun.tap(access.submitButton);
			assertTrue(app.waitFor(() -> app.screen() instanceof HomeFragment));
			assertTrue(CustomerPreferences.getFlag("app_access_granted"));
		}
	}

	/** Job 5: a newer version on the server warns; "Don't show again" opens the app and is remembered. */
	@Test
	public void anUpdateWarningCanBeIgnored() throws Exception
	{
		seed(s -> s.getAsJsonObject("appVersions").addProperty("latest", "9.40"));
		try (AppRun app = new AppRun())
		{
			AlertDialog warning = ((SplashFragment) app.screen()).updateDialog;
			assertTrue(warning.isShowing());
			AppRun.tap(warning.getButton(DialogInterface.BUTTON_NEGATIVE));
			assertTrue(app.waitFor(() -> app.screen() instanceof HomeFragment));
			assertTrue(CustomerPreferences.getFlag("update_warning_ignored"));
		}
	}

	/** Job 5: a version below the minimum is blocked; back keeps the dialog, its "Update" goes to the store and closes the app. */
	@Test
	public void aBlockedVersionGoesToTheStore() throws Exception
	{
		seed(s -> s.getAsJsonObject("appVersions").addProperty("minimum", "9.40"));
		try (AppRun app = new AppRun())
		{
			AlertDialog block = ((SplashFragment) app.screen()).updateDialog;
			block.onBackPressed();
			assertTrue(block.isShowing());
			clickText(app, block.getWindow().getDecorView(), "Update");
			Intent store = shadowOf(app.activity).getNextStartedActivity();
			assertEquals("market://details?id=" + app.activity.getPackageName(), store.getDataString());
			assertTrue(app.activity.isFinishing());
		}
	}

	/** Job 6: after an order paid through checkout the app asks to be rated; "Rate now" opens the store page and is remembered. */
	@Test
	public void theRateBannerOpensTheStoreOnce() throws Exception
	{
		try (AppRun app = new AppRun())
		{
			CheckoutJobsTest.payOrder(app, "pay");
			assertTrue(CheckoutJobsTest.waitPolling(app, () -> app.screen() instanceof PaymentFragment));
			AlertDialog banner = (AlertDialog) ShadowDialog.getLatestDialog();
			assertEquals(app.activity.getString(R.string.rate_banner_title), shadowOf(banner).getTitle().toString());
			AppRun.tap(banner.getButton(DialogInterface.BUTTON_POSITIVE));
			app.settle();
			Intent store = shadowOf(app.activity).getNextStartedActivity();
			assertTrue(store.getDataString().contains(app.activity.getPackageName()));
			assertTrue(CustomerPreferences.getFlag("rate_banner_shown"));
		}
	}

	/** Job 7: the bottom tabs switch the top-level screens (Home also from a product page), the top bar opens the side menu, whose rows open a category. */
	@Test
	public void tabsAndSideMenuMoveBetweenTheAreas() throws Exception
	{
		try (AppRun app = new AppRun())
		{
			BottomNavigationView tabs = app.activity.findViewById(R.id.bottom_navigation);
			AppRun.tap(tabs.findViewById(tabs.getMenu().getItem(1).getItemId()));
			assertTrue(app.waitFor(() -> app.screen() instanceof SearchFragment));
			// the search screen covers the tabs; back leaves it
			assertFalse(tabs.isShown());
			app.activity.onBackPressed();
			assertTrue(app.waitFor(() -> app.screen() instanceof HomeFragment));
			AppRun.tap(tabs.findViewById(tabs.getMenu().getItem(2).getItemId()));
			assertTrue(app.waitFor(() -> app.screen() instanceof WishlistFragment));
			AppRun.tap(tabs.findViewById(tabs.getMenu().getItem(3).getItemId()));
			assertTrue(app.waitFor(() -> app.screen() instanceof CartFragment));
			AppRun.tap(tabs.findViewById(tabs.getMenu().getItem(4).getItemId()));
			assertTrue(app.waitFor(() -> app.screen() instanceof NavigationTabsFragment));
			AppRun.tap(tabs.findViewById(tabs.getMenu().getItem(0).getItemId()));
			assertTrue(app.waitFor(() -> app.screen() instanceof HomeFragment));
			// a product page opened from home: the Home tab opens home again
			ProductJobsTest.openFirstProduct(app);
			AppRun.tap(tabs.findViewById(tabs.getMenu().getItem(0).getItemId()));
			assertTrue(app.waitFor(() -> app.screen() instanceof HomeFragment));

			// Under Robolectric nothing draws, so the slide never ends: the drawer starting to move is what shows.
			DrawerLayout drawer = app.activity.findViewById(R.id.main_drawer);
			List<Integer> drawerStates = new ArrayList<>();
			drawer.addDrawerListener(new DrawerLayout.SimpleDrawerListener()
			{
				@Override
				public void onDrawerStateChanged(int state)
				{
					drawerStates.add(state);
				}
			});
			AppRun.tap(((HomeFragment) app.screen()).topBar.primaryButton);
			assertEquals(List.of(DrawerLayout.STATE_SETTLING), drawerStates);
			app.frames(500);
			RecyclerView menu = app.activity.findViewById(R.id.navigation_menu);
			clickText(app, menu, "Men");
			clickText(app, menu, "Shirts");
			assertTrue(app.waitFor(() -> app.screen() instanceof ProductListFragment && AppRun.texts(app.screen().requireView()).contains("Oxford shirt")));
		}
	}

	/** Job 7: after the side menu's brand list (a UI_BRANDS row: a URL_BRANDS one without submenus takes no tap) the Home tab opens home again. */
	@Test
	public void homeTabAfterTheSideMenusBrandsOpensHome() throws Exception
	{
		seed(s -> s.getAsJsonArray("menu").get(4).getAsJsonObject().addProperty("url", "ui_brands"));
		try (AppRun app = new AppRun())
		{
			AppRun.tap(((HomeFragment) app.screen()).topBar.primaryButton);
			app.frames(500);
			clickText(app, app.activity.findViewById(R.id.navigation_menu), "Brands");
			assertTrue(app.waitFor(() -> app.screen() instanceof CartSheet && AppRun.texts(app.screen().requireView()).contains("Kestrel")));
			BottomNavigationView tabs = app.activity.findViewById(R.id.bottom_navigation);
			AppRun.tap(tabs.findViewById(tabs.getMenu().getItem(0).getItemId()));
			assertTrue(app.waitFor(() -> app.screen() instanceof HomeFragment));
		}
	}

	/** Job 7: on the home page one back press warns, a second one leaves the app. */
	@Test
	public void twoBackPressesLeaveTheApp() throws Exception
	{
		try (AppRun app = new AppRun())
		{
			app.activity.onBackPressed();
			assertFalse(app.activity.isFinishing());
			assertEquals(app.activity.getString(R.string.press_back_again_to_exit), ShadowToast.getTextOfLatestToast());
			app.activity.onBackPressed();
			assertTrue(app.activity.isFinishing());
		}
	}

	/** Job 37: the app opened with a category link shows that category after the start. */
	@Test
	public void aCategoryLinkOpensTheCategory() throws Exception
	{
		try (AppRun app = new AppRun())
		{
			Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("http://127.0.0.1:" + app.server.port() + "/web?category_id=21"));
			MainActivity linked = Robolectric.buildActivity(MainActivity.class, link).setup().get();
			assertTrue(app.waitFor(() -> screen(linked) instanceof ProductListFragment && AppRun.texts(screen(linked).requireView()).contains("Oxford shirt")));
		}
	}

	/** Job 37: a link to a product page of the shop opens the app's product page for it. */
	@Test
	public void aProductLinkOpensTheProductPage() throws Exception
	{
		try (AppRun app = new AppRun())
		{
			Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("http://127.0.0.1:" + app.server.port() + "/web/p/linen-wrap-dress"));
			MainActivity linked = Robolectric.buildActivity(MainActivity.class, link).setup().get();
			assertTrue(app.waitFor(() -> screen(linked) instanceof ProductDetailFragment && AppRun.texts(screen(linked).requireView()).contains("Linen wrap dress")));
		}
	}

	/** Job 37: a link to a product the shop does not have shows the shop's message on the product page, with no cart button under it. */
	@Test
	public void aLinkToAMissingProductShowsTheShopsMessage() throws Exception
	{
		try (AppRun app = new AppRun())
		{
			Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("http://127.0.0.1:" + app.server.port() + "/web/p/velvet-gloves"));
			MainActivity linked = Robolectric.buildActivity(MainActivity.class, link).setup().get();
			String message = "No product has the slug \"velvet-gloves\".";
			assertTrue(app.waitFor(() -> screen(linked) instanceof ProductDetailFragment && find(screen(linked).requireView(), message) != null));
			AppRun.assertShown(find(screen(linked).requireView(), message));
			assertFalse(screen(linked).requireView().findViewById(R.id.addToCartButton).isShown());
		}
	}

	/** Job 1, failing: on a new install with the server gone the splash's dialog stays on back and offers a retry, which loads once the server is back. */
	@Test
	public void aFailedStartOffersARetry() throws Exception
	{
		try (AppRun app = new AppRun())
		{
			app.server.stop();
			PreferenceStore.clearSettings();
			MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
			assertTrue(app.waitFor(() -> screen(again) instanceof SplashFragment && ((SplashFragment) screen(again)).startupDialog != null));
			AlertDialog failed = ((SplashFragment) screen(again)).startupDialog;
			assertEquals(again.getString(R.string.load_failed_title), shadowOf(failed).getTitle().toString());
			failed.onBackPressed();
			assertTrue(failed.isShowing());
			ShopServer back = ShopServer.start(0);
			try
			{
				System.setProperty(HttpClient.BASE_URL_PROPERTY, "http://127.0.0.1:" + back.port() + "/");
				clickText(app, failed.getWindow().getDecorView(), "Try again");
				assertTrue(app.waitFor(() -> screen(again) instanceof HomeFragment));
			}
			finally
			{
				back.stop();
			}
		}
	}

	/** Job 2, failing: a shop id the server does not know brings the picker back with an error, and the next start brings the picker back. */
	@Test
	public void anUnknownShopIdIsRefused() throws Exception
	{
		seed(ShellJobsTest::transformBlock);
		try (AppRun app = new AppRun())
		{
			clickText(app, app.screen().requireView(), "Transformeren");
			assertTrue(app.waitFor(() -> dialogOf(app, ShopIdFragment.class) != null));
			ShopIdFragment picker = dialogOf(app, ShopIdFragment.class);
			AppRun.type(picker.shopIdInput, "nosuchshop");
			AppRun.tap(picker.confirmButton);
			assertTrue(app.waitFor(() -> dialogOf(app, ShopIdFragment.class) != null && dialogOf(app, ShopIdFragment.class) != picker));
			ShopIdFragment again = dialogOf(app, ShopIdFragment.class);
			assertEquals(app.activity.getString(R.string.custom_error_retailer_id), again.shopIdInput.getError().toString());
			assertTrue(app.screen() instanceof SplashFragment);

			// the next start brings the picker back with the refused id, and its error once it is confirmed
			MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
			assertTrue(app.waitFor(() -> dialogOf(next, ShopIdFragment.class) != null));
			ShopIdFragment restarted = dialogOf(next, ShopIdFragment.class);
			assertEquals("nosuchshop", restarted.shopIdInput.getText().toString());
			AppRun.tap(restarted.confirmButton);
			assertTrue(app.waitFor(() -> dialogOf(next, ShopIdFragment.class) != null && dialogOf(next, ShopIdFragment.class) != restarted));
			assertEquals(app.activity.getString(R.string.custom_error_retailer_id), dialogOf(next, ShopIdFragment.class).shopIdInput.getError().toString());
		}
	}

	/** Job 3: with the country picker on, the first start asks for a country; France loads the French shop, and the next start goes straight home. */
	@Test
	public void theCountryPickerChoosesTheShop() throws Exception
	{
		seed(s -> s.getAsJsonObject("settings").getAsJsonObject("general").addProperty("countryPickerEnabled", true));
		try (AppRun app = new AppRun())
		{
			CountryPickerDialog picker = dialogOf(app, CountryPickerDialog.class);
			assertTrue(AppRun.texts(picker.requireView()).contains("France"));
			AppRun.tap(picker.selectButton);
			assertEquals(picker, dialogOf(app, CountryPickerDialog.class));
			clickText(app, picker.requireView(), "France");
			AppRun.tap(picker.selectButton);
			assertTrue(app.waitFor(() -> app.screen() instanceof HomeFragment));
			assertEquals("FR", ApiConfig.getShopId());
			MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
			assertTrue(app.waitFor(() -> screen(again) instanceof HomeFragment));
		}
	}

	/** Job 4: an empty code is refused even where the shop's access code is empty. */
	@Test
	public void anEmptyAccessCodeIsRefused() throws Exception
	{
		seed(s -> {
			s.getAsJsonObject("settings").getAsJsonObject("general").addProperty("openingPageLayout", "OPENINGPAGE_6");
			s.getAsJsonObject("settings").getAsJsonObject("general").addProperty("accessCode", "");
		});
		try (AppRun app = new AppRun())
		{
			AppRun.tap(dialogOf(app, PromoCodeDialog.class).submitButton);
			assertEquals(app.activity.getString(R.string.access_code_invalid), dialogOf(app, PromoCodeDialog.class).inputField.getError().toString());
			assertFalse(CustomerPreferences.getFlag("app_access_granted"));
		}
	}

	/** Job 5: the warning's button that says "Update" opens the store, and the app goes on. */
	@Test
	public void theUpdateWarningsUpdateButtonOpensTheStore() throws Exception
	{
		seed(s -> s.getAsJsonObject("appVersions").addProperty("latest", "9.40"));
		try (AppRun app = new AppRun())
		{
			clickText(app, ((SplashFragment) app.screen()).updateDialog.getWindow().getDecorView(), "Update");
			Intent store = shadowOf(app.activity).getNextStartedActivity();
			assertEquals("market://details?id=" + app.activity.getPackageName(), store.getDataString());
			assertTrue(app.waitFor(() -> app.screen() instanceof HomeFragment));
		}
	}

	/** Runs the server of the next AppRun with a copy of the seed that edit changed. */
	private static void seed(Consumer<JsonObject> edit) throws Exception
	{
		JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), StandardCharsets.UTF_8)).getAsJsonObject();
		edit.accept(seed);
		Path copy = Files.createTempFile("seed", ".json");
		copy.toFile().deleteOnExit();
		Files.write(copy, seed.toString().getBytes(StandardCharsets.UTF_8));
		System.setProperty("shopserver.seed", copy.toString());
	}

	/** The home carousel as one block (so it does not move on) whose text is "Transformeren": the shop picker's way in. */
	private static void transformBlock(JsonObject seed)
	{
		JsonArray carousel = seed.getAsJsonObject("contentblocks").getAsJsonArray("home1");
		carousel.remove(1);
		carousel.get(0).getAsJsonObject().addProperty("text1", "Transformeren");
	}

	private static Fragment screen(MainActivity activity)
	{
		return activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
	}

	private static <T extends Fragment> T dialogOf(AppRun app, Class<T> type)
	{
		return dialogOf(app.activity, type);
	}

	/** The dialog fragment of that class the splash on show holds, if it is added. */
	private static <T extends Fragment> T dialogOf(MainActivity activity, Class<T> type)
	{
		Fragment splash = screen(activity);
		if (splash == null)
		{
			return null;
		}
		Fragment dialog = splash.getChildFragmentManager().findFragmentByTag(type.getSimpleName());
		return type.isInstance(dialog) && dialog.isAdded() ? type.cast(dialog) : null;
	}

	/** Clicks the nearest clickable view under root holding the text, as a tap on it would. */
	private static void clickText(AppRun app, View root, String text) throws InterruptedException
	{
		View view = null;
		for (int i = 0; view == null && root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++)
		{
			view = find(((ViewGroup) root).getChildAt(i), text);
		}
		assertNotNull(text + " not shown", view);
		AppRun.assertShown(view);
		while (!view.isClickable() && view.getParent() instanceof View)
		{
			view = (View) view.getParent();
		}
		AppRun.tap(view);
		app.settle();
	}

	private static View find(View view, String text)
	{
		if (view.getVisibility() != View.VISIBLE)
		{
			return null;
		}
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim()))
		{
			return view;
		}
		if (view instanceof ViewGroup)
		{
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
			{
				View found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null)
				{
					return found;
				}
			}
		}
		return null;
	}
}
