package nl.garlatro.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import app.product.ProductDetailFragment3;
import app.ui.AccountFragment;
import app.ui.AccountFragment2;
import app.ui.AddressEditFragment;
import app.ui.CustomerAddressFragment;
import app.ui.CustomerDetailsFragment;
import app.ui.HomeFragment;
import app.ui.LinksFragment;
import app.ui.NavigationTabsFragment;
import app.ui.OrderDetailFragment;
import app.ui.PageDetailFragment;
import app.ui.WebPageFragment;
import nl.garlatro.app.AppRun;
import nl.garlatro.app.R;
import nl.garlatro.app.model.gson.startup.TabBarItem.TabDestination;
import nl.garlatro.app.utils.CustomerPreferences;
import nl.garlatro.app.utils.FavoritesDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Jobs 28–36 of the job list, each the way the user does it from the home page: the wishlist,
 * recently purchased products, the account screen, profile edit, login change, addresses, orders
 * and content pages, against the stand-in server's seed customer.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class AccountJobsTest
{
	/**
	 * CustomerPreferences keeps the shared preferences of the first Application it saw; each test
	 * has a new one (and a new server), so the login of one test must not reach the next test, here
	 * or in the classes that run after these.
	 */
	@Before
	@After
	public void forgetTheLastTestsPreferences()
	{
		CustomerPreferences.getInstance().preferences = null;
	}

	/** Job 28: two products favourited with the heart on their pages are listed on the Wishlist tab; a row's cart button asks its size and adds that, not a sold-out one. */
	@Test
	public void wishlistListsTheProductsFavouritedOnTheirPages() throws Exception
	{
		try (AppRun app = new AppRun())
		{
			ProductDetailFragment3 first = ProductJobsTest.openFirstProduct(app);
			AppRun.tap((View) first.requireView().findViewById(R.id.wishlist_button).getParent());
			ProductJobsTest.clickText(first.requireView(), "Silk camisole");
			assertTrue(app.waitFor(() -> app.screen() != first && app.screen() instanceof ProductDetailFragment3
					&& ((ProductDetailFragment3) app.screen()).product != null));
			app.settle();
			AppRun.tap((View) app.screen().requireView().findViewById(R.id.wishlist_button).getParent());
			tab(app, TabDestination.WISHLIST);
			assertTrue(app.waitFor(() -> shows(app, first.product.getName()) && shows(app, "Silk camisole")));
			// the list stands on screen under the tabs
			Rect tabs = new Rect(), row = new Rect();
			app.screen().getView().findViewById(R.id.tab_layout).getGlobalVisibleRect(tabs);
			assertTrue(rowWith(app.screen().getView().findViewById(R.id.recyclerview), "Silk camisole").getGlobalVisibleRect(row) && row.top >= tabs.bottom);
			AppRun.tap(rowWith(app.screen().getView().findViewById(R.id.recyclerview), "Linen wrap dress").findViewById(R.id.wishlist_row_cart_button));
			addsNothing(app, "M");
			AppRun.tap(rowWith(app.screen().getView().findViewById(R.id.recyclerview), "Linen wrap dress").findViewById(R.id.wishlist_row_cart_button));
			addsTheOption(app, "L", "Linen wrap dress (L)");
		}
	}

	/** Job 29: the products of past orders are listed, a product of two orders once; a row's cart button asks its colour and adds that, not a sold-out one. */
	@Test
	public void recentlyPurchasedShowsProductsOfPastOrdersAndReAddsOne() throws Exception
	{
		// a second order with the Rib beanie
		try (AppRun app = CheckoutJobsTest.withSeed(s -> s.getAsJsonArray("customers").get(0).getAsJsonObject().getAsJsonArray("orders")
			.add(JsonParser.parseString("{\"id\": 5004, \"date\": \"2025-06-01T12:00:00+0200\", \"deliveryMethod\": 1, \"paymentStatus\": \"PAID\","
				+ " \"shippingStatus\": \"SHIPPED\", \"lines\": [[306, 0, 1]]}"))))
		{
			logIn(app);
			tab(app, TabDestination.WISHLIST);
			TabLayout tabs = app.screen().getView().findViewById(R.id.tab_layout);
			AppRun.tap(tabs.getTabAt(1).view);
			assertTrue(app.waitFor(() -> shows(app, "Striped boat-neck top") && shows(app, "Rib beanie")));

			ViewGroup list = app.screen().getView().findViewById(R.id.recycler_view);
			// one row for the beanie of both orders, the list scrolled through
			RecyclerView rows = (RecyclerView) list;
			int beanies = 0;
			for (int i = 0; i < rows.getAdapter().getItemCount(); i++)
			{
				rows.scrollToPosition(i);
				app.settle();
				beanies += BrowseJobsTest.find(rows.findViewHolderForAdapterPosition(i).itemView, "Rib beanie") == null ? 0 : 1;
			}
			assertEquals(1, beanies);
			rows.scrollToPosition(0);
			app.settle();
			AppRun.tap(rowWith(list, "Oxford shirt").findViewById(R.id.wishlist_row_cart_button));
			BrowseJobsTest.tapIn(sheet(app, "L"), "L");
			addsNothing(app, "Blue");
			assertTrue(rowWith(list, "Rib beanie").getGlobalVisibleRect(new Rect()));
			AppRun.tap(rowWith(list, "Rib beanie").findViewById(R.id.wishlist_row_cart_button));
			addsTheOption(app, "Navy", "Rib beanie (Navy)");
		}
	}

	/** Picks a sold-out option (marked so) in the sheet a row's cart button opened; the cart stays empty. */
	static void addsNothing(AppRun app, String option) throws InterruptedException
	{
		View sheet = sheet(app, option);
		assertTrue(AppRun.texts(sheet).contains("Out of stock"));
		BrowseJobsTest.tapIn(sheet, option);
		assertTrue(app.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()));
		assertEquals(0, new FavoritesDatabase(app.activity).getCartCount());
	}

	/** The option sheet on show that lists option, once it shows. */
	static View sheet(AppRun app, String option) throws InterruptedException
	{
		assertTrue(app.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
				&& BrowseJobsTest.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), option) != null));
		return ShadowDialog.getLatestDialog().getWindow().getDecorView();
	}

	/** Picks the option in the sheet a row's cart button opened; the cart then holds just that line. */
	static void addsTheOption(AppRun app, String option, String line) throws InterruptedException
	{
		BrowseJobsTest.tapIn(sheet(app, option), option);
		assertTrue(app.waitFor(() -> new FavoritesDatabase(app.activity).getCartCount() == 1));
		tab(app, TabDestination.CART);
		assertTrue(app.waitFor(() -> shows(app, line)));
	}

	@Test
	public void accountShowsTheCustomerAndLogsOut() throws Exception
	{
		try (AppRun app = new AppRun())
		{
			logIn(app);
			assertTrue(shows(app, "Anna de Vries"));
			assertTrue(shows(app, "Keizersgracht"));
			assertTrue(shows(app, "€6.00"));

			AppRun.tap(app.screen().getView().findViewById(R.id.account_logout_button));
			assertTrue(app.waitFor(() -> app.screen() instanceof NavigationTabsFragment));
			assertNull(CustomerPreferences.getCustomerId());
		}
	}

	/** Jobs 30 and 31: the newsletter turned on with its switch stays on through a profile save. */
	@Test
	public void profileEditSavesTheNewNameAndKeepsTheNewsletter() throws Exception
	{
		try (AppRun app = CheckoutJobsTest.withSeed(seed -> seed.getAsJsonArray("customers").get(0).getAsJsonObject().addProperty("newsletter", false)))
		{
			logIn(app);
			AppRun.tap(app.screen().getView().findViewById(R.id.account_newsletter_switch));
			assertTrue(app.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()));
			AppRun.tap(app.screen().getView().findViewById(R.id.account_profile_header));
			assertTrue(app.waitFor(() -> app.screen() instanceof AccountFragment));
			app.settle();
			AppRun.type(field(app, "First name"), "Annie");
			AppRun.tap(app.screen().getView().findViewById(R.id.actionText));
			assertTrue(app.waitFor(() -> app.screen() instanceof AccountFragment2 && shows(app, "Annie de Vries")));
			assertTrue(((CompoundButton) app.screen().getView().findViewById(R.id.account_newsletter_switch)).isChecked());
		}
	}

	@Test
	public void loginChangeTakesTheNewPassword() throws Exception
	{
		try (AppRun app = new AppRun())
		{
			logIn(app);
			AppRun.tap(app.screen().getView().findViewById(R.id.account_change_password));
			assertTrue(app.waitFor(() -> app.screen() instanceof CustomerDetailsFragment));
			View screen = app.screen().getView();
			AppRun.type((EditText) screen.findViewById(R.id.passwordInput), "secret456");
			AppRun.tap(screen.findViewById(R.id.actionText));
			assertTrue(app.waitFor(() -> app.screen() instanceof AccountFragment2 && shows(app, "Anna de Vries")));
			assertEquals(200, post(app, "customers/login", "{\"email\":\"anna@example.com\",\"password\":\"secret456\"}"));
		}
	}

	@Test
	public void addressAddShowsTheNewAddressOnTheAccount() throws Exception
	{
		try (AppRun app = new AppRun())
		{
			logIn(app);
			AppRun.tap(app.screen().getView().findViewById(R.id.account_addresses_label));
			assertTrue(app.waitFor(() -> app.screen() instanceof CustomerAddressFragment));
			app.settle();
			AppRun.type(field(app, "First name"), "Anna");
			AppRun.type(field(app, "Last name"), "de Vries");
			AppRun.type(field(app, "Street"), "Damrak");
			AppRun.type(field(app, "House number"), "1");
			AppRun.type(field(app, "Postcode"), "1012 LG");
			AppRun.type(field(app, "City"), "Amsterdam");
			AppRun.tap(app.screen().getView().findViewById(R.id.save_button));
			assertTrue(app.waitFor(() -> app.screen() instanceof AccountFragment2 && shows(app, "Damrak")));
			// the address opens to be edited, its fields under the header
			View address = ProductJobsTest.find(app.screen().getView(), v -> v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().contains("Damrak"));
			while (!address.hasOnClickListeners())
			{
				address = (View) address.getParent();
			}
			AppRun.tap(address);
			assertTrue(app.waitFor(() -> app.screen() instanceof AddressEditFragment));
			app.settle();
			AddressEditFragment edit = (AddressEditFragment) app.screen();
			under(edit.backButton, edit.fieldsLayout);
		}
	}

	@Test
	public void orderHistoryOpensAnOrderWithItsProducts() throws Exception
	{
		try (AppRun app = new AppRun())
		{
			logIn(app);
			AppRun.tap(app.screen().getView().findViewById(R.id.account_order_history_button));
			assertTrue(app.waitFor(() -> app.screen() instanceof LinksFragment && shows(app, "5001")));
			ViewGroup list = app.screen().getView().findViewById(R.id.orders_list);
			AppRun.tap(rowWith(list, "5001"));
			// 5001: twice the top, once the scarf
			assertTrue(app.waitFor(() -> app.screen() instanceof OrderDetailFragment && shows(app, "1 x\n  Silk square scarf")));
			assertTrue(shows(app, "2 x\n  Striped boat-neck top\n  €29.95"));
		}
	}

	@Test
	public void messagesPageShowsItsContent() throws Exception
	{
		try (AppRun app = new AppRun())
		{
			logIn(app);
			AppRun.tap(app.screen().getView().findViewById(R.id.account_messages_button));
			assertTrue(app.waitFor(() -> app.screen() instanceof PageDetailFragment));
			WebView web = app.screen().getView().findViewById(2131362583);
			assertTrue(app.waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null
					&& shadowOf(web).getLastLoadDataWithBaseURL().data.contains("The summer sale is on")));
			// the page reads under its header
			under(app.screen().getView().findViewById(R.id.screen_back_button), web);
		}
	}

	/** Job 30: "Delete account" asks first; Cancel keeps the account, Delete ends it and logs out. */
	@Test
	public void accountDeleteEndsTheAccount() throws Exception
	{
		try (AppRun app = new AppRun())
		{
			logIn(app);
			BrowseJobsTest.tap(app, "Delete account");
			View confirm = ShadowDialog.getLatestDialog().getWindow().getDecorView();
			assertTrue(AppRun.texts(confirm).contains("Delete your account?"));
			BrowseJobsTest.tapIn(confirm, "Cancel");
			assertTrue(app.screen() instanceof AccountFragment2 && CustomerPreferences.getCustomerId() != null);
			BrowseJobsTest.tap(app, "Delete account");
			BrowseJobsTest.tapIn(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Delete");
			assertTrue(app.waitFor(() -> app.screen() instanceof HomeFragment));
			assertNull(CustomerPreferences.getCustomerId());
			assertEquals(401, post(app, "customers/login", "{\"email\":\"anna@example.com\",\"password\":\"secret123\"}"));
		}
	}

	@Test
	public void webPageFromTheMenuLoadsTheShopSite() throws Exception
	{
		try (AppRun app = new AppRun())
		{
			AppRun.tap(((HomeFragment) app.screen()).topBar.primaryButton);
			app.frames(500);
			RecyclerView menu = app.activity.findViewById(R.id.navigation_menu);
			menu.scrollToPosition(menu.getAdapter().getItemCount() - 1);
			app.settle();
			AppRun.tap(rowWith(menu, "Our website"));
			assertTrue(app.waitFor(() -> app.screen() instanceof WebPageFragment));
			WebView web = ((WebPageFragment) app.screen()).webView;
			assertTrue(app.waitFor(() -> ("http://127.0.0.1:" + app.server.port() + "/web").equals(shadowOf(web).getLastLoadedUrl())));
			// the page stacks under the header across the screen, once the side menu has slid shut
			app.frames(500);
			View progress = app.screen().getView().findViewById(R.id.fragmentBrowserProgressLayout);
			under(app.screen().getView().findViewById(R.id.backImageView), progress);
			assertEquals(app.screen().getView().getWidth(), progress.getWidth());
		}
	}

	/** Logs the seed's customer in the way the user does: the Account tab's login form. */
	static void logIn(AppRun app) throws InterruptedException
	{
		tab(app, TabDestination.PROFILE);
		List<EditText> edits = new ArrayList<>();
		collect(app.activity.findViewById(R.id.login_input_container), EditText.class, edits);
		AppRun.type(edits.get(0), "anna@example.com");
		AppRun.type(edits.get(1), "secret123");
		AppRun.tap(app.activity.findViewById(R.id.submit_btn));
		assertTrue(app.waitFor(() -> app.screen() instanceof AccountFragment2 && shows(app, "Anna de Vries")));
	}

	/** Asserts that lower starts on the screen where the shown view upper ends, or further down. */
	static void under(View upper, View lower)
	{
		AppRun.assertShown(upper);
		int[] top = new int[2], below = new int[2];
		upper.getLocationOnScreen(top);
		lower.getLocationOnScreen(below);
		assertTrue(below[1] + " under " + top[1] + "+" + upper.getHeight(), below[1] >= top[1] + upper.getHeight());
	}

	static void tab(AppRun app, TabDestination destination) throws InterruptedException
	{
		BottomNavigationView tabs = app.activity.findViewById(R.id.bottom_navigation);
		AppRun.tap(tabs.findViewById(destination.id()));
		app.settle();
	}

	static boolean shows(AppRun app, String text)
	{
		return app.screen() != null && app.screen().getView() != null && AppRun.texts(app.screen().getView()).contains(text);
	}

	/** The input of the form field under the title, on the screen on show. */
	static EditText field(AppRun app, String title)
	{
		List<TextView> titles = new ArrayList<>();
		collect(app.screen().getView(), TextView.class, titles);
		for (TextView t : titles)
		{
			if (t.getId() == R.id.textedit_title && t.getText().toString().equals(title) && t.isShown())
			{
				return ((View) t.getParent()).findViewById(R.id.textedit_extra_value);
			}
		}
		throw new AssertionError("no field " + title + " in" + AppRun.texts(app.screen().getView()));
	}

	/** The direct child of list that shows text. */
	static View rowWith(ViewGroup list, String text)
	{
		for (int i = 0; i < list.getChildCount(); i++)
		{
			if (AppRun.texts(list.getChildAt(i)).contains(text))
			{
				return list.getChildAt(i);
			}
		}
		throw new AssertionError("no row " + text + " in" + AppRun.texts(list));
	}

	static <T extends View> void collect(View v, Class<T> type, List<T> out)
	{
		if (type.isInstance(v))
		{
			out.add(type.cast(v));
		}
		if (v instanceof ViewGroup)
		{
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
			{
				collect(((ViewGroup) v).getChildAt(i), type, out);
			}
		}
	}

	/** The status of a JSON POST to the server, as the shop's customer's own client would send it. */
	static int post(AppRun app, String path, String json) throws Exception
	{
		HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + app.server.port() + "/" + path).openConnection();
		c.setRequestMethod("POST");
		c.setDoOutput(true);
		c.setRequestProperty("Content-Type", "application/json");
		c.setRequestProperty("X-Shop-Id", "garlatro");
		c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
		return c.getResponseCode();
	}
}
