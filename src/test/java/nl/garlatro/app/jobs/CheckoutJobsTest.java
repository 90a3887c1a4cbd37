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
import android.widget.ListView;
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
import java.util.function.Consumer;

import app.product.ProductDetailFragment3;
import app.ui.AccountFragment;
import app.ui.AddressEditFragment;
import app.ui.AddressFragment;
import app.ui.AddressPickerFragment;
import app.ui.CartFragment;
import app.ui.CheckoutFormFragment;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Jobs 21 to 27 (cart, checkout entry, customer check, web checkout, order summary, payment,
 * confirmation) done the way the user does them: from the home page, by tapping the app's own views.
 * The cart is filled on a product page: the home page's first product, in the size the user picks.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class CheckoutJobsTest
{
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
			AppRun.tap(dress.addToCartButton);
			app.activity.onBackPressed();
			assertTrue(app.waitFor(() -> app.screen() instanceof HomeFragment));
			RecyclerView home = (RecyclerView) ProductJobsTest.find(app.screen().requireView(), v -> v instanceof RecyclerView);
			home.scrollToPosition(9);
			app.settle();
			ProductJobsTest.clickText(home, "Crossbody bag");
			assertTrue(app.waitFor(() -> app.screen() instanceof ProductDetailFragment3 && ((ProductDetailFragment3) app.screen()).product != null));
			app.settle();
			ProductDetailFragment3 bag = (ProductDetailFragment3) app.screen();
			AppRun.tap(bag.addToCartButton);
			AppRun.tap(bag.addToCartButton);
			tapTab(app, "Cart");
			assertTrue(app.waitFor(() -> app.screen() instanceof CartFragment && ((CartFragment) app.screen()).loadedProductVariants != null));
			app.settle();
			String shown = AppRun.texts(app.screen().getView());
			// 69.95 + 2 x 59.00, VAT 21 % of both
			assertTrue(shown, shown.contains("€187.95") && shown.contains("€32.62"));
			View bagRow = (View) CheckoutJobsTest.find(app.screen().getView(), "Crossbody bag").getParent();
			assertEquals("2", ((TextView) bagRow.findViewById(R.id.cart_row_quantity)).getText().toString());
			AppRun.tap(app.screen().getView().findViewById(R.id.cart_continue_button));
			assertTrue(app.waitFor(() -> app.screen() instanceof NavigationTabsFragment));
		}
	}

	/** Job 21: a tee added once under its minimum of 3 is raised by +; at 3 its line shows the tier price the total charges. */
	@Test
	public void cartPlusRaisesALineToItsMinimumAndTierPrice() throws Exception
	{
		try (AppRun app = withSeed(s -> s.getAsJsonArray("products").forEach(p ->
		{
			if (p.getAsJsonObject().get("id").getAsInt() == 106)
			{
				p.getAsJsonObject().addProperty("min", 3);
			}
		})))
		{
			tap(app, "Summer sale");
			tap(app, "Tops");
			assertTrue(app.waitFor(() -> find(app.screen().getView(), "Basic cotton tee") != null));
			tap(app, "Basic cotton tee");
			assertTrue(app.waitFor(() -> app.screen() instanceof ProductDetailFragment3 && ((ProductDetailFragment3) app.screen()).product != null));
			app.settle();
			ProductDetailFragment3 tee = (ProductDetailFragment3) app.screen();
			ProductJobsTest.pick(app, tee, "Colour", "White");
			AppRun.tap(tee.addToCartButton);
			tapTab(app, "Cart");
			assertTrue(app.waitFor(() -> app.screen() instanceof CartFragment && ((CartFragment) app.screen()).loadedProductVariants != null));
			app.settle();
			View row = (View) find(app.screen().getView(), "Basic cotton tee (White)").getParent();
			AppRun.tap(row.findViewById(R.id.cart_row_plus));
			AppRun.tap(row.findViewById(R.id.cart_row_plus));
			app.settle();
			row = (View) find(app.screen().getView(), "Basic cotton tee (White)").getParent();
			assertEquals("3", ((TextView) row.findViewById(R.id.cart_row_quantity)).getText().toString());
			String shown = AppRun.texts(app.screen().getView());
			// 3 x 12.95
			assertTrue(shown, shown.contains("€12.95") && shown.contains("€38.85") && !shown.contains("€14.95"));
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
			// the billing row says one thing: the same address, or that one is to be added
			assertTrue(shown, shown.contains("Same as delivery address") != shown.contains("Add a billing address"));
			// a tap on the delivery address opens it to be changed
			View address = ProductJobsTest.find(app.screen().getView(), v -> v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().contains("Keizersgracht"));
			while (!address.hasOnClickListeners())
			{
				address = (View) address.getParent();
			}
			AppRun.tap(address);
			assertTrue(app.waitFor(() -> app.screen() instanceof AddressEditFragment || app.screen() instanceof AddressPickerFragment));
		}
	}

	/**
	 * Jobs 22, 23 and 25: registering at checkout, the customer check asks for an address; the one added is the summary's delivery address.
	 * The business registration's company field, required here, is hidden for the personal account and holds nothing back.
	 */
	@Test
	public void newCustomerWithoutAddressIsAskedToAddOne() throws Exception
	{
		try (AppRun app = withSeed(seed -> seed.getAsJsonObject("settings").getAsJsonArray("customerFields").get(8).getAsJsonObject()
			.getAsJsonObject("validation").addProperty("required", true)))
		{
			openCheckoutEntry(app);
			tap(app, app.activity.getString(R.string.REGISTER));
			// the register page slides in
			app.frames(500);
			CheckoutFormFragment2 register = child(app, CheckoutFormFragment2.class);
			fill(register.contentLayout, "E-mail address", "new@example.com");
			fill(register.contentLayout, "Password", "secret456");
			fill(register.contentLayout, "First name", "Bram");
			fill(register.contentLayout, "Last name", "Jansen");
			fill(register.contentLayout, "Phone number", "+31 6 87654321");
			AppRun.tap(register.submitButton);
			assertTrue(app.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()));
			AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
			assertTrue(AppRun.texts(dialog.getWindow().getDecorView()).contains(app.activity.getString(R.string.checkout_address_missing)));
			AppRun.tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
			assertTrue(app.waitFor(() -> app.screen() instanceof CustomerAddressFragment && app.screen().getView() != null));
			app.settle();
			View form = app.screen().getView();
			fill(form, "First name", "Bram");
			fill(form, "Last name", "Jansen");
			fill(form, "Street", "Damrak");
			fill(form, "House number", "1");
			fill(form, "Postcode", "1012 LG");
			fill(form, "City", "Amsterdam");
			tap(app, "Save");
			assertTrue(app.waitFor(() -> app.screen() instanceof OrderSummaryFragment
				&& AppRun.texts(app.screen().getView()).contains("Bram\nJansen\nDamrak")));
		}
	}

	/** Job 22, guest: the guest form (Lotte Visser, her billing address), the guest delivery address it fills in, then the order summary, whose billing is the same. */
	@Test
	public void guestOrderReachesTheGuestAddressAndTheSummary() throws Exception
	{
		try (AppRun app = new AppRun())
		{
			openCheckoutEntry(app);
			tap(app, app.activity.getString(R.string.ORDER_AS_A_GUEST));
			assertTrue(app.waitFor(() -> app.screen() instanceof CheckoutFormFragment && app.screen().getView() != null));
			CheckoutFormFragment guest = (CheckoutFormFragment) app.screen();
			fill(guest.formContainer, "E-mail address", "lotte.visser@example.net");
			fill(guest.formContainer, "First name", "Lotte");
			fill(guest.formContainer, "Last name", "Visser");
			fill(guest.formContainer, "Phone number", "+31 6 11223344");
			fill(guest.formContainer, "Street", "Prinsengracht");
			fill(guest.formContainer, "House number", "263");
			fill(guest.formContainer, "Postcode", "1016 GV");
			fill(guest.formContainer, "City", "Amsterdam");
			AppRun.tap(guest.checkoutButton);
			assertTrue(app.waitFor(() -> app.screen() instanceof AddressFragment && app.screen().getView() != null));
			AddressFragment address = (AddressFragment) app.screen();
			assertTrue(AppRun.texts(address.getView()).contains("Prinsengracht"));
			AppRun.tap(address.nextButton);
			assertTrue(app.waitFor(() -> app.screen() instanceof OrderSummaryFragment
				&& AppRun.texts(app.screen().getView()).contains("Lotte\nVisser\nPrinsengracht")));
			assertTrue(AppRun.texts(app.screen().getView()).contains("Same as delivery address"));
		}
	}

	/** Job 23: a customer without a phone number logs in at checkout; the app asks for it and opens the profile form. */
	@Test
	public void customerWithoutPhoneIsAskedForIt() throws Exception
	{
		try (AppRun app = withSeed(seed -> seed.getAsJsonArray("customers").get(0).getAsJsonObject().getAsJsonObject("customer").remove("phonenumber")))
		{
			enterLogin(app);
			assertTrue(app.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()));
			AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
			assertTrue(AppRun.texts(dialog.getWindow().getDecorView()).contains(app.activity.getString(R.string.checkout_phone_missing)));
			AppRun.tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
			assertTrue(app.waitFor(() -> app.screen() instanceof AccountFragment && app.screen().getView() != null));
			app.settle();
			assertTrue(AppRun.texts(app.screen().getView()).contains("Phone number"));
		}
	}

	/** Job 24: the cart's express checkout on the web shop creates the order and hands its checkout page to the browser. */
	@Test
	public void expressCheckoutOpensTheShopsCheckoutPage() throws Exception
	{
		expressCheckout("WEBVIEW");
	}

	/** Job 24 in the checkout-sheet mode: the Storefront cart on the shop domain (here the stand-in) gets its order; its checkout page opens in the app's browser tab. */
	@Test
	public void checkoutSheetOpensTheShopsCheckoutPage() throws Exception
	{
		expressCheckout("SHOPIFY_CHECKOUT_SHEET_KIT");
	}

	/** Fills the cart on a shop with the given payment flow and its express checkout button on; the button hands the order's checkout page to the browser. */
	static void expressCheckout(String flow) throws Exception
	{
		try (AppRun app = withSeed(seed ->
		{
			seed.getAsJsonObject("settings").getAsJsonObject("cartPage").addProperty("showExpressCheckout", true);
			seed.getAsJsonObject("settings").getAsJsonObject("general").addProperty("paymentFlow", flow);
			seed.getAsJsonObject("settings").getAsJsonObject("general").addProperty("shopifyShopDomain", "{base}");
		}))
		{
			fillCart(app);
			AppRun.tap(app.screen().getView().findViewById(R.id.cart_checkout_button));
			// the app's notification permission request may come first, on a slow run
			assertTrue(flow, app.waitFor(() -> shadowOf(app.activity).peekNextStartedActivity() != null
				&& (Intent.ACTION_VIEW.equals(shadowOf(app.activity).peekNextStartedActivity().getAction()) || shadowOf(app.activity).getNextStartedActivity() == null)));
			Intent browser = shadowOf(app.activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, browser.getAction());
			assertTrue(browser.getDataString(), browser.getDataString().matches("http://127.0.0.1:[0-9]+/checkout/.+"));
		}
	}

	/** Job 25: with a store picked for pick-up, the code WELCOME10 lowers the total and its remove control shows; tapping that takes the discount off again; the store stays picked. */
	@Test
	public void discountCodeIsAppliedAndRemoved() throws Exception
	{
		try (AppRun app = new AppRun())
		{
			loginAtCheckout(app);
			OrderSummaryFragment summary = (OrderSummaryFragment) app.screen();
			tap(app, "Pick up in store");
			tap(app, "Store");
			ListView stores = ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
			View amsterdam = find(stores, "Amsterdam, Kalverstraat");
			AppRun.assertShown(amsterdam);
			stores.performItemClick(amsterdam, stores.indexOfChild(amsterdam), 0);
			assertTrue(app.waitFor(() -> AppRun.texts(summary.getView()).contains("Store: Amsterdam, Kalverstraat")));
			String before = summary.totalValueText.getText().toString();
			AppRun.type(summary.discountCodeInput, "WELCOME10");
			AppRun.tap(summary.applyDiscountButton);
			// 69.95 - 10% (7.00), free delivery from 50
			boolean lowered = app.waitFor(() -> summary.totalValueText.getText().toString().contains("62.95"));
			assertTrue(AppRun.texts(summary.getView()), lowered && summary.paymentMethodIcon.isShown());
			// the picked store stays picked when the code is applied, and when it is removed
			assertTrue(AppRun.texts(summary.getView()).contains("Store: Amsterdam, Kalverstraat"));
			AppRun.tap(summary.paymentMethodIcon);
			assertTrue(app.waitFor(() -> summary.totalValueText.getText().toString().equals(before)));
			assertTrue(!summary.paymentMethodIcon.isShown() && !AppRun.texts(summary.getView()).contains("WELCOME10"));
			assertTrue(AppRun.texts(summary.getView()).contains("Store: Amsterdam, Kalverstraat"));
		}
	}

	/** Jobs 21 and 25: on the loyalty cart page the logged-in customer ticks "use points"; the order summary takes the points off. */
	@Test
	public void loyaltyTickedInTheCartRedeemsPoints() throws Exception
	{
		try (AppRun app = ProductJobsTest.withSettings("cartPage", "CARTPAGE_10"))
		{
			loginAtCheckout(app);
			app.activity.onBackPressed();
			assertTrue(app.waitFor(() -> app.screen() instanceof CartFragment && ((CartFragment) app.screen()).termsCheckBox.isShown()));
			app.settle();
			CartFragment cart = (CartFragment) app.screen();
			AppRun.tap(cart.termsCheckBox);
			AppRun.tap(cart.continueButton);
			assertTrue(app.waitFor(() -> app.screen() instanceof OrderSummaryFragment
				&& AppRun.texts(app.screen().getView()).contains("Loyalty points")));
			String shown = AppRun.texts(app.screen().getView());
			// the seed customer's 120 points at 20 a euro
			assertTrue(shown, shown.contains("€-6.00") && shown.contains("€63.95"));
			// a payment cancelled at the bank gives the points back: the summary takes them off again
			pay(app, "cancel");
			assertTrue(waitPolling(app, () -> app.screen() instanceof OrderSummaryFragment && ShadowDialog.getLatestDialog().isShowing()));
			AppRun.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
			assertTrue(app.waitFor(() -> AppRun.texts(app.screen().getView()).contains("€-6.00")));
		}
	}

	/** Job 26: paying by card on the shop's payment page; the screen's polling finds PAID, shows the confirmation and empties the cart. */
	@Test
	public void paidPaymentIsFoundByPollingAndShowsTheConfirmation() throws Exception
	{
		try (AppRun app = new AppRun())
		{
			payOrder(app, "pay");
			assertTrue(waitPolling(app, () -> app.screen() instanceof PaymentFragment));
			assertEquals(0, app.activity.databaseHelper.getProductCount());
		}
	}

	/**
	 * Job 26: the user cancels on the shop's payment page; the polling finds it and the order summary
	 * shows again, the cart kept; the cancelled payment gave the dress's last S back, so the same
	 * order then goes through.
	 */
	@Test
	public void cancelledPaymentReturnsToTheSummary() throws Exception
	{
		try (AppRun app = withSeed(seed -> seed.getAsJsonArray("products").get(0).getAsJsonObject().add("stock", JsonParser.parseString("[1, 0, 4]"))))
		{
			payOrder(app, "cancel");
			assertTrue(waitPolling(app, () -> app.screen() instanceof OrderSummaryFragment));
			app.settle();
			assertTrue(AppRun.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(app.activity.getString(R.string.payment_cancelled)));
			assertTrue(AppRun.texts(app.screen().getView()).contains("Linen wrap dress"));
			AppRun.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
			pay(app, "pay");
			assertTrue(waitPolling(app, () -> app.screen() instanceof PaymentFragment));
		}
	}

	/**
	 * Job 26: an invoice cancelled on its page goes back to the summary with the cart kept; paid by
	 * invoice then, which the user confirms on its page, the order ends on the confirmation and the
	 * cart is emptied.
	 */
	@Test
	public void invoiceCancelledKeepsTheCartAndConfirmedShowsTheConfirmation() throws Exception
	{
		try (AppRun app = new AppRun())
		{
			loginAtCheckout(app);
			pay(app, "Pay by invoice", "cancel");
			assertTrue(waitPolling(app, () -> app.screen() instanceof OrderSummaryFragment));
			app.settle();
			assertTrue(AppRun.texts(app.screen().getView()).contains("Linen wrap dress"));
			assertEquals(1, app.activity.databaseHelper.getProductCount());
			AppRun.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
			pay(app, "Pay by invoice", "pay");
			assertTrue(waitPolling(app, () -> app.screen() instanceof PaymentFragment));
			app.settle();
			assertTrue(((PaymentFragment) app.screen()).confirmationTitle.isShown());
			assertEquals(0, app.activity.databaseHelper.getProductCount());
		}
	}

	/** Jobs 25 and 27: an order with cash on delivery is placed without a payment page and ends on the shop's thank-you; the cart is emptied. */
	@Test
	public void cashOnDeliveryOrderShowsTheShopsConfirmation() throws Exception
	{
		try (AppRun app = new AppRun())
		{
			loginAtCheckout(app);
			tap(app, "Cash on delivery");
			OrderSummaryFragment summary = (OrderSummaryFragment) app.screen();
			assertTrue(app.waitFor(() -> summary.placeOrderButton.getText().toString().equals(app.activity.getString(R.string.place_order))));
			AppRun.tap(summary.placeOrderButton);
			assertTrue(app.waitFor(() -> app.screen() instanceof PaymentFragment));
			app.settle();
			assertTrue(AppRun.texts(app.screen().getView()).contains("Thank you for your order!"));
			assertEquals(0, app.activity.databaseHelper.getProductCount());
		}
	}

	/** Job 27: the confirmation's button opens the paid order, with its number (CONFIRMATIONPAGE_1 has no such button). */
	@Test
	public void confirmationOpensThePaidOrder() throws Exception
	{
		try (AppRun app = withSeed(seed -> seed.getAsJsonObject("settings").getAsJsonObject("confirmationPage").addProperty("pageLayout", "CONFIRMATIONPAGE_2")))
		{
			payOrder(app, "pay");
			assertTrue(waitPolling(app, () -> app.screen() instanceof PaymentFragment));
			app.settle();
			View open = ((PaymentFragment) app.screen()).primaryButton;
			assertTrue(open.isShown());
			AppRun.tap(open);
			// the seed's orders are 5001 and 5002
			assertTrue(app.waitFor(() -> app.screen() instanceof OrderDetailFragment
				&& AppRun.texts(app.screen().getView()).contains("5003")));
		}
	}

	/** Logs in at checkout, places the order with standard delivery, picks credit card (its payment page opens), and posts action (pay or cancel) on the shop's payment page as the bank would. */
	static void payOrder(AppRun app, String action) throws Exception
	{
		loginAtCheckout(app);
		pay(app, action);
	}

	static void pay(AppRun app, String action) throws Exception
	{
		pay(app, "Credit card", action);
	}

	/** On the order summary: places the order with standard delivery and answers the bank's page for the payment method with action. */
	static void pay(AppRun app, String method, String action) throws Exception
	{
		tap(app, "Standard delivery");
		AppRun.tap(((OrderSummaryFragment) app.screen()).placeOrderButton);
		assertTrue(app.waitFor(() -> app.screen() instanceof PaymentFragment2
			&& AppRun.texts(app.screen().getView()).contains(method)));
		PaymentFragment2 payment = (PaymentFragment2) app.screen();
		// choosing a method without options starts its payment at once: the bank's page loads
		tap(app, method);
		assertTrue(app.waitFor(() -> shadowOf(payment.webView).getLastLoadedUrl() != null
			&& shadowOf(payment.webView).getLastLoadedUrl().contains("/pay/")));
		HttpURLConnection bank = (HttpURLConnection) new URL(shadowOf(payment.webView).getLastLoadedUrl()).openConnection();
		bank.setRequestMethod("POST");
		bank.setDoOutput(true);
		bank.getOutputStream().write(("action=" + action).getBytes(StandardCharsets.UTF_8));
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

	/** The app against a server whose seed has the given change (the server reads its seed from -Dshopserver.seed). */
	static AppRun withSeed(Consumer<JsonObject> change) throws Exception
	{
		JsonObject seed = JsonParser.parseString(Files.readString(Paths.get("stubs/server/seed.json"))).getAsJsonObject();
		change.accept(seed);
		Path file = Files.createTempFile("seed", ".json");
		Files.writeString(file, seed.toString());
		System.setProperty("shopserver.seed", file.toString());
		try
		{
			return new AppRun();
		}
		finally
		{
			System.clearProperty("shopserver.seed");
		}
	}

	/** Fills the form field titled title under form with value. */
	static void fill(View form, String title, String value)
	{
		View label = find(form, title);
		assertNotNull("no field " + title, label);
		AppRun.type(editTexts((View) label.getParent(), new ArrayList<>()).get(0), value);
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

	/** Fills the cart, opens it and continues to checkout logged out; ends on the login / register tabs. */
	static void openCheckoutEntry(AppRun app) throws Exception
	{
		fillCart(app);
		AppRun.tap(app.screen().getView().findViewById(R.id.cart_continue_button));
		assertTrue(app.waitFor(() -> app.screen() instanceof NavigationTabsFragment));
	}

	/** Fills the cart, opens it, continues to checkout and logs in as the seed's customer; ends on the order summary. */
	static void loginAtCheckout(AppRun app) throws Exception
	{
		enterLogin(app);
		assertTrue(app.waitFor(() -> app.screen() instanceof OrderSummaryFragment));
		app.settle();
	}

	/** Fills the cart, opens it, continues to checkout and sends the seed customer's login. */
	static void enterLogin(AppRun app) throws Exception
	{
		openCheckoutEntry(app);
		app.settle();
		CheckoutLoginFragment login = (CheckoutLoginFragment) app.activity.getSupportFragmentManager().getFragments().stream()
			.flatMap(f -> f.getChildFragmentManager().getFragments().stream())
			.filter(f -> f instanceof CheckoutLoginFragment).findFirst().get();
		List<EditText> fields = editTexts(login.fieldsContainer, new ArrayList<>());
		AppRun.type(fields.get(0), "anna@example.com");
		AppRun.type(fields.get(1), "secret123");
		AppRun.tap(login.submitButton);
	}

	/** Opens the home page's first product (Linen wrap dress, 69.95), picks size S, adds it to the cart and opens the cart tab. */
	static void fillCart(AppRun app) throws Exception
	{
		ProductDetailFragment3 page = ProductJobsTest.openFirstProduct(app);
		ProductJobsTest.clickText(page.requireView().findViewById(R.id.options_recycler_view), "Size");
		assertTrue(app.waitFor(() -> ProductJobsTest.sheet(app) != null && ProductJobsTest.sheet(app).getView() != null));
		ProductJobsTest.clickText(ProductJobsTest.sheet(app).requireView(), "S");
		app.settle();
		AppRun.tap(page.requireView().findViewById(R.id.addToCartButton));
		app.settle();
		tapTab(app, "Cart");
		assertTrue(app.waitFor(() -> app.screen() instanceof CartFragment
			&& AppRun.texts(app.screen().getView()).contains("Linen wrap dress")));
	}

	/** Taps the bottom tab titled title. */
	static void tapTab(AppRun app, String title) throws InterruptedException
	{
		BottomNavigationView tabs = app.activity.findViewById(R.id.bottom_navigation);
		for (int i = 0; i < tabs.getMenu().size(); i++)
		{
			if (title.contentEquals(tabs.getMenu().getItem(i).getTitle()))
			{
				AppRun.tap(tabs.findViewById(tabs.getMenu().getItem(i).getItemId()));
				app.settle();
				return;
			}
		}
		throw new AssertionError("no tab " + title);
	}

	/** Taps the view showing text (or its nearest clickable parent, such as a tab). */
	static void tap(AppRun app, String text) throws InterruptedException
	{
		View view = find(app.activity.getWindow().getDecorView(), text);
		assertNotNull("no view shows " + text, view);
		AppRun.assertShown(view);
		while (!view.isClickable() && view.getParent() instanceof View)
		{
			view = (View) view.getParent();
		}
		AppRun.tap(view);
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
