package nl.garlatro.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import app.model.Product2;
import app.network.HttpClient;
import app.product.ProductDetailFragment3;
import app.ui.CartFragment;
import app.ui.CheckoutFormFragment2;
import app.ui.CheckoutLoginFragment;
import app.ui.CustomerAddressFragment;
import app.ui.HomeFragment;
import app.ui.NavigationTabsFragment;
import app.ui.OrderDetailFragment;
import app.ui.OrderSummaryFragment;
import app.ui.PaymentFragment;
import app.ui.PaymentFragment2;
import nl.garlatro.app.AppRun;
import nl.garlatro.app.R;
import nl.garlatro.app.utils.CustomerPreferences;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Jobs 21 to 27 (cart, checkout entry, customer check, web checkout, order summary, payment,
 * confirmation) done the way the user does them: from the home page, by tapping the app's own views.
 * The cart is filled as a product page fills it: a product the shop sent, stored by the cart database.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class CheckoutJobsTest
{
	/** Seed product without options: Silk square scarf, 34.95. */
	private static final long SCARF = 305L;

	/** CustomerPreferences keeps its preferences in a static; the next test starts logged out. */
	@After
	public void logOut()
	{
		CustomerPreferences.getPreferences().edit().clear().commit();
	}

	/**
	 * Job 21: a size of the dress and twice the crossbody bag (a product without options), added on
	 * their pages, in the cart as the shop refreshes it: the total and its VAT over both, the bag's
	 * quantity 2 kept; the checkout goes on.
	 */
	@Test
	public void cartHoldsProductsWithAndWithoutOptions() throws Exception
	{
		try (AppRun app = new AppRun())
		{
			ProductDetailFragment3 dress = ProductJobsTest.openFirstProduct(app);
			ProductJobsTest.pick(app, dress, "Size", "S");
			dress.addToCartButton.performClick();
			app.activity.onBackPressed();
			assertTrue(app.waitFor(() -> app.screen() instanceof HomeFragment));
			RecyclerView home = (RecyclerView) ProductJobsTest.find(app.screen().requireView(), v -> v instanceof RecyclerView);
			home.scrollToPosition(9);
			app.settle();
			ProductJobsTest.clickText(home, "Crossbody bag");
			assertTrue(app.waitFor(() -> app.screen() instanceof ProductDetailFragment3 && ((ProductDetailFragment3) app.screen()).product != null));
			app.settle();
			ProductDetailFragment3 bag = (ProductDetailFragment3) app.screen();
			bag.addToCartButton.performClick();
			bag.addToCartButton.performClick();
			tapTab(app, "Cart");
			assertTrue(app.waitFor(() -> app.screen() instanceof CartFragment && ((CartFragment) app.screen()).loadedProductVariants != null));
			app.settle();
			String shown = AppRun.texts(app.screen().getView());
			// 69.95 + 2 x 59.00, VAT 21 % of both
			assertTrue(shown, shown.contains("€187.95") && shown.contains("€32.62"));
			View bagRow = (View) CheckoutJobsTest.find(app.screen().getView(), "Crossbody bag").getParent();
			assertEquals("2", ((TextView) bagRow.findViewById(R.id.cart_row_quantity)).getText().toString());
			app.screen().getView().findViewById(R.id.cart_continue_button).performClick();
			assertTrue(app.waitFor(() -> app.screen() instanceof NavigationTabsFragment));
		}
	}

	/** Jobs 22 and 23: logging in at checkout stores the customer; the customer check passes and the order summary shows the default address. */
	@Test
	public void loginAtCheckoutOpensTheOrderSummary() throws Exception
	{
		try (AppRun app = new AppRun())
		{
			loginAtCheckout(app);
			assertNotNull(CustomerPreferences.getCustomerId());
			String shown = AppRun.texts(app.screen().getView());
			assertTrue(shown, shown.contains("Keizersgracht"));
		}
	}

	/** Jobs 22 and 23: registering at checkout, then the customer check finds no address, asks for one and opens the address form. */
	@Test
	public void newCustomerWithoutAddressIsAskedToAddOne() throws Exception
	{
		try (AppRun app = new AppRun())
		{
			openCheckoutEntry(app);
			tap(app, app.activity.getString(R.string.REGISTER));
			CheckoutFormFragment2 register = child(app, CheckoutFormFragment2.class);
			fill(register.contentLayout, "E-mail address", "new@example.com");
			fill(register.contentLayout, "Password", "secret456");
			fill(register.contentLayout, "First name", "Bram");
			fill(register.contentLayout, "Last name", "Jansen");
			fill(register.contentLayout, "Phone number", "+31 6 87654321");
			register.submitButton.performClick();
			assertTrue(app.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()));
			AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
			assertTrue(AppRun.texts(dialog.getWindow().getDecorView()).contains(app.activity.getString(R.string.checkout_address_missing)));
			dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			assertTrue(app.waitFor(() -> app.screen() instanceof CustomerAddressFragment));
		}
	}

	/** Job 24: the cart's web-shop checkout creates the order and hands its checkout page to the browser. */
	@Test
	public void webCheckoutOpensTheShopsCheckoutPage() throws Exception
	{
		System.setProperty("shopserver.seed", expressCheckoutSeed());
		try (AppRun app = new AppRun())
		{
			fillCart(app, SCARF, 1);
			tapTab(app, "Cart");
			assertTrue(app.waitFor(() -> app.screen() instanceof CartFragment
				&& AppRun.texts(app.screen().getView()).contains("Silk square scarf")));
			app.screen().getView().findViewById(R.id.cart_checkout_button).performClick();
			assertTrue(app.waitFor(() -> shadowOf(app.activity).peekNextStartedActivity() != null));
			Intent browser = shadowOf(app.activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, browser.getAction());
			assertTrue(browser.getDataString(), browser.getDataString().matches("http://127.0.0.1:[0-9]+/checkout/[0-9]+\\?identifier=.+"));
		}
		finally
		{
			System.clearProperty("shopserver.seed");
		}
	}

	/** Job 25: a delivery method and the code WELCOME10 lower the total; placing the order opens the payment screen. */
	@Test
	public void discountCodeLowersTheOrderTotalAndPlacingOpensPayment() throws Exception
	{
		try (AppRun app = new AppRun())
		{
			loginAtCheckout(app);
			OrderSummaryFragment summary = (OrderSummaryFragment) app.screen();
			tap(app, "Standard delivery");
			summary.discountCodeInput.setText("WELCOME10");
			summary.applyDiscountButton.performClick();
			// 34.95 - 10% (3.50) + 4.95 delivery
			boolean lowered = app.waitFor(() -> summary.totalValueText.getText().toString().contains("36.40"));
			assertTrue(AppRun.texts(summary.getView()), lowered);
			summary.placeOrderButton.performClick();
			assertTrue(app.waitFor(() -> app.screen() instanceof PaymentFragment2));
		}
	}

	/** Job 26: paying by card on the shop's payment page; the screen's polling finds PAID, shows the confirmation and empties the cart. */
	@Test
	public void paidPaymentIsFoundByPollingAndShowsTheConfirmation() throws Exception
	{
		try (AppRun app = new AppRun())
		{
			payOrder(app);
			assertTrue(waitPolling(app, () -> app.screen() instanceof PaymentFragment));
			assertEquals(0, app.activity.databaseHelper.getProductCount());
		}
	}

	/** Job 27: the confirmation's button opens the placed order. */
	@Test
	public void confirmationOpensThePlacedOrder() throws Exception
	{
		try (AppRun app = new AppRun())
		{
			payOrder(app);
			assertTrue(waitPolling(app, () -> app.screen() instanceof PaymentFragment));
			app.settle();
			((PaymentFragment) app.screen()).primaryButton.performClick();
			assertTrue(app.waitFor(() -> app.screen() instanceof OrderDetailFragment));
		}
	}

	/** Logs in at checkout, places the order with standard delivery, picks credit card, pays, and pays on the shop's payment page as the bank would. */
	static void payOrder(AppRun app) throws Exception
	{
		loginAtCheckout(app);
		tap(app, "Standard delivery");
		((OrderSummaryFragment) app.screen()).placeOrderButton.performClick();
		assertTrue(app.waitFor(() -> app.screen() instanceof PaymentFragment2
			&& AppRun.texts(app.screen().getView()).contains("Credit card")));
		PaymentFragment2 payment = (PaymentFragment2) app.screen();
		tap(app, "Credit card");
		payment.payButton.performClick();
		assertTrue(app.waitFor(() -> shadowOf(payment.webView).getLastLoadedUrl() != null
			&& shadowOf(payment.webView).getLastLoadedUrl().contains("/pay/")));
		HttpURLConnection bank = (HttpURLConnection) new URL(shadowOf(payment.webView).getLastLoadedUrl()).openConnection();
		bank.setRequestMethod("POST");
		bank.setDoOutput(true);
		bank.getOutputStream().write("action=pay".getBytes(StandardCharsets.UTF_8));
		assertEquals(200, bank.getResponseCode());
	}

	/**
	 * As AppRun.waitFor, but the main looper's clock moves on with the real one (50 ms a round), so
	 * the payment screen's delayed polls (one a second) run, each after the reply before it.
	 */
	static boolean waitPolling(AppRun app, BooleanSupplier condition) throws InterruptedException
	{
		for (int i = 0; i < 300 && !condition.getAsBoolean(); i++)
		{
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
		return app.waitFor(condition);
	}

	/** The seed with the cart page's express (web shop) checkout button on, in a temporary file. */
	static String expressCheckoutSeed() throws Exception
	{
		JsonObject seed = JsonParser.parseString(Files.readString(Paths.get("stubs/server/seed.json"))).getAsJsonObject();
		seed.getAsJsonObject("settings").getAsJsonObject("cartPage").addProperty("showExpressCheckout", true);
		Path file = Files.createTempFile("seed", ".json");
		Files.writeString(file, seed.toString());
		return file.toString();
	}

	/** Fills the form field titled title under form with value. */
	static void fill(View form, String title, String value)
	{
		View label = find(form, title);
		assertNotNull("no field " + title, label);
		editTexts((View) label.getParent(), new ArrayList<>()).get(0).setText(value);
	}

	/** The page of class type inside the current screen (a pager's fragment). */
	static <T> T child(AppRun app, Class<T> type) throws InterruptedException
	{
		AtomicReference<T> found = new AtomicReference<>();
		app.waitFor(() ->
		{
			app.screen().getChildFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().ifPresent(f -> found.set(type.cast(f)));
			return found.get() != null && ((Fragment) found.get()).getView() != null;
		});
		assertNotNull("no " + type.getSimpleName(), found.get());
		return found.get();
	}

	/** Fills the cart, opens it and continues to checkout as a guest; ends on the login / register tabs. */
	static void openCheckoutEntry(AppRun app) throws Exception
	{
		fillCart(app, SCARF, 1);
		tapTab(app, "Cart");
		assertTrue(app.waitFor(() -> app.screen() instanceof CartFragment
			&& AppRun.texts(app.screen().getView()).contains("Silk square scarf")));
		app.screen().getView().findViewById(R.id.cart_continue_button).performClick();
		assertTrue(app.waitFor(() -> app.screen() instanceof NavigationTabsFragment));
	}

	/** Fills the cart, opens it, continues to checkout and logs in as the seed's customer; ends on the order summary. */
	static void loginAtCheckout(AppRun app) throws Exception
	{
		fillCart(app, SCARF, 1);
		tapTab(app, "Cart");
		assertTrue(app.waitFor(() -> app.screen() instanceof CartFragment
			&& AppRun.texts(app.screen().getView()).contains("Silk square scarf")));
		app.screen().getView().findViewById(R.id.cart_continue_button).performClick();
		assertTrue(app.waitFor(() -> app.screen() instanceof NavigationTabsFragment));
		app.settle();
		CheckoutLoginFragment login = (CheckoutLoginFragment) app.activity.getSupportFragmentManager().getFragments().stream()
			.flatMap(f -> f.getChildFragmentManager().getFragments().stream())
			.filter(f -> f instanceof CheckoutLoginFragment).findFirst().get();
		List<EditText> fields = editTexts(login.fieldsContainer, new ArrayList<>());
		fields.get(0).setText("anna@example.com");
		fields.get(1).setText("secret123");
		login.submitButton.performClick();
		assertTrue(app.waitFor(() -> app.screen() instanceof OrderSummaryFragment));
		app.settle();
	}

	/** Stores count of the product (its first variant) in the cart, as the product page's add-to-cart does. */
	static void fillCart(AppRun app, long productId, int count) throws Exception
	{
		AtomicReference<Product2> product = new AtomicReference<>();
		HttpClient.create(0, false).getProduct(productId).q(new Z6.g_2<Product2>()
		{
			@Override
			public void e(Z6.d_2<Product2> call, Z6.P_2<Product2> response)
			{
				product.set(response.b);
			}

			@Override
			public void q(Z6.d_2<Product2> call, Throwable throwable)
			{
				throw new AssertionError(throwable);
			}
		});
		assertTrue(app.waitFor(() -> product.get() != null));
		String variant = product.get().getVariants() == null || product.get().getVariants().isEmpty() ? "" : product.get().getVariants().get(0).getId();
		app.activity.databaseHelper.addItem(product.get(), variant, new ArrayList<>(), new ArrayList<>(), product.get().getTaxRate(), count);
	}

	/** Taps the bottom tab titled title. */
	static void tapTab(AppRun app, String title) throws InterruptedException
	{
		BottomNavigationView tabs = app.activity.findViewById(R.id.bottom_navigation);
		for (int i = 0; i < tabs.getMenu().size(); i++)
		{
			if (title.contentEquals(tabs.getMenu().getItem(i).getTitle()))
			{
				tabs.findViewById(tabs.getMenu().getItem(i).getItemId()).performClick();
				app.settle();
				return;
			}
		}
		throw new AssertionError("no tab " + title);
	}

	/** Taps the view showing text (or its nearest clickable parent). */
	static void tap(AppRun app, String text) throws InterruptedException
	{
		View view = find(app.activity.getWindow().getDecorView(), text);
		assertNotNull("no view shows " + text, view);
		while (!view.hasOnClickListeners() && view.getParent() instanceof View)
		{
			view = (View) view.getParent();
		}
		view.performClick();
		app.settle();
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

	/** The edit texts under root, in layout order. */
	static List<EditText> editTexts(View root, List<EditText> found)
	{
		if (root instanceof EditText)
		{
			found.add((EditText) root);
		}
		else if (root instanceof ViewGroup)
		{
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
			{
				editTexts(((ViewGroup) root).getChildAt(i), found);
			}
		}
		return found;
	}
}
