package nl.garlatro.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.Predicate;

import app.product.ProductDetailFragment3;
import app.product.ProductDetailFragment4;
import app.product.ProductFragment2;
import app.product.ProductFragment3;
import app.ui.CartFragment;
import app.ui.GiftProductsFragment;
import app.ui.HomeFragment;
import app.ui.ProductRatingFragment;
import app.ui.SelectionDialogFragment;
import nl.garlatro.app.AppRun;
import nl.garlatro.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Jobs 14 to 20: the product page and what hangs off it, each done the way the user does it, from
 * the home page on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class ProductJobsTest
{
	/** Job 14 and 19: the page shows the product; the user picks a size in the option sheet and adds it to the cart. */
	@Test
	public void productPageAddsThePickedSizeToTheCart() throws Exception
	{
		try (AppRun app = new AppRun())
		{
			ProductDetailFragment3 page = openFirstProduct(app);
			String shown = AppRun.texts(page.requireView());
			assertTrue(shown, shown.contains("Linen wrap dress") && shown.contains("€69.95") && shown.contains("Size"));

			View sizeRow = find(page.requireView().findViewById(R.id.options_recycler_view), v -> v.getId() == R.id.container);
			AppRun.tap(sizeRow);
			assertTrue(app.waitFor(() -> sheet(app) != null && sheet(app).getView() != null));
			clickText(sheet(app).requireView(), "S");
			app.settle();

			AppRun.tap(page.requireView().findViewById(R.id.addToCartButton));
			app.settle();
			assertTrue(AppRun.texts(app.activity.getWindow().getDecorView()).contains("Product added to your cart"));
			assertEquals(1, page.favoritesDb.getCartCount());
		}
	}

	/** Job 19's rule: without a size picked, the cart button names the option still to choose and adds nothing. */
	@Test
	public void addToCartWithoutASizeAsksForIt() throws Exception
	{
		try (AppRun app = new AppRun())
		{
			ProductDetailFragment3 page = openFirstProduct(app);
			AppRun.tap(page.requireView().findViewById(R.id.addToCartButton));
			Dialog dialog = ShadowDialog.getLatestDialog();
			assertTrue(dialog.isShowing());
			assertTrue(AppRun.texts(dialog.getWindow().getDecorView()).contains("Please select an option: Size"));
			assertEquals(0, page.favoritesDb.getCartCount());
		}
	}

	/** Job 14: the heart marks the product as a favourite, and a second tap takes it off again. */
	@Test
	public void heartTogglesTheFavourite() throws Exception
	{
		try (AppRun app = new AppRun())
		{
			ProductDetailFragment3 page = openFirstProduct(app);
			View heart = (View) page.requireView().findViewById(R.id.wishlist_button).getParent();
			AppRun.tap(heart);
			assertTrue(page.favoritesDb.isFavorite(page.product.getId()));
			assertEquals(1, page.favoritesDb.getFavoriteCount());
			AppRun.tap(heart);
			assertFalse(page.favoritesDb.isFavorite(page.product.getId()));
		}
	}

	/** Job 17: the share button hands the product's web address to the system's share chooser. */
	@Test
	public void shareButtonOffersTheProductLink() throws Exception
	{
		try (AppRun app = new AppRun())
		{
			ProductDetailFragment3 page = openFirstProduct(app);
			AppRun.tap(page.requireView().findViewById(R.id.share_button));
			Intent chooser = shadowOf(app.activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
			Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
			assertEquals(Intent.ACTION_SEND, send.getAction());
			assertEquals(page.product.getWebsiteUrl(), send.getStringExtra(Intent.EXTRA_TEXT));
			assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("http://127.0.0.1:" + app.server.port() + "/web/p/"));
		}
	}

	/** Job 17, with showShareLinkAsUrl off: the share button builds the product's dynamic link and hands it to the share chooser. */
	@Test
	public void shareButtonOffersTheDynamicLink() throws Exception
	{
		JsonObject seed = JsonParser.parseString(Files.readString(Paths.get("stubs/server/seed.json"))).getAsJsonObject();
		seed.getAsJsonObject("settings").getAsJsonObject("productPage").addProperty("showShareLinkAsUrl", false);
		Path file = Files.createTempFile("seed-share", ".json");
		Files.writeString(file, seed.toString());
		System.setProperty("shopserver.seed", file.toString());
		try (AppRun app = new AppRun())
		{
			System.clearProperty("shopserver.seed");
			ProductDetailFragment3 page = openFirstProduct(app);
			AppRun.tap(page.requireView().findViewById(R.id.share_button));
			app.settle();
			Intent chooser = shadowOf(app.activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
			String link = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
			assertTrue(link, link.startsWith("https://links.garlatro.invalid/?link=" + Uri.encode(page.product.getWebsiteUrl()) + "&apn="));
		}
	}

	/** Job 16: on a sold-out product (a recommendation of the first), the cart button asks to be told when it is back. */
	@Test
	public void soldOutProductOffersTheBackInStockNotice() throws Exception
	{
		try (AppRun app = new AppRun())
		{
			openFirstProduct(app);
			clickText(app.screen().requireView(), "Silk camisole");
			assertTrue(app.waitFor(() -> app.screen() instanceof ProductDetailFragment3 && ((ProductDetailFragment3) app.screen()).product != null
					&& "Silk camisole".equals(((ProductDetailFragment3) app.screen()).product.getName())));
			ProductDetailFragment3 page = (ProductDetailFragment3) app.screen();
			assertTrue(AppRun.texts(page.requireView()).contains("Notify me"));
			AppRun.tap(page.requireView().findViewById(R.id.addToCartButton));
			Dialog dialog = ShadowDialog.getLatestDialog();
			assertTrue(dialog.isShowing());
			assertTrue(AppRun.texts(dialog.getWindow().getDecorView()).contains("We will let you know when this product is back in stock."));
			assertEquals(0, page.favoritesDb.getCartCount());
		}
	}

	/** Jobs 15 and 16: a shop on PRODUCT_PAGE_17; the user picks the sold-out size M and asks by e-mail to hear when it is back. */
	@Test
	public void singleSelectPageTakesTheBackInStockEmail() throws Exception
	{
		try (AppRun app = withSettings("productPage", "PRODUCT_PAGE_17"))
		{
			ProductFragment3 page = (ProductFragment3) openFirstProduct(app);
			assertFalse(AppRun.texts(page.requireView()).contains("Email me when it is back in stock"));
			clickText(page.requireView(), "Size");
			assertTrue(app.waitFor(() -> sheet(app) != null && sheet(app).getView() != null));
			clickText(sheet(app).requireView(), "M");
			app.settle();
			AppRun.tap(page.requireView().findViewById(R.id.addToCartButton));
			app.settle();
			assertTrue(page.emailFormLayout.isShown());
			AppRun.type(page.emailEditText, "anna@example.com");
			AppRun.tap(page.closeButton);
			assertTrue(app.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
					&& AppRun.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("We will e-mail anna@example.com when Linen wrap dress (M)")));
		}
	}

	/** Jobs 8 and 14 on PRODUCT_PAGE_17: the home page's product tile opens the page a list row opens. */
	@Test
	public void homeProductTileOpensTheListRowsPage() throws Exception
	{
		try (AppRun app = withSettings("productPage", "PRODUCT_PAGE_17"))
		{
			assertTrue(BrowseJobsTest.homeShows(app, "The leather tote"));
			BrowseJobsTest.tap(app, "The leather tote");
			assertTrue(app.waitFor(() -> app.screen() instanceof ProductDetailFragment3));
			Class<?> tile = app.screen().getClass();
			app.activity.onBackPressed();
			assertTrue(app.waitFor(() -> app.screen() instanceof HomeFragment));
			BrowseJobsTest.openMensList(app);
			BrowseJobsTest.tap(app, "Chino trousers");
			assertTrue(app.waitFor(() -> app.screen() instanceof ProductDetailFragment3));
			assertEquals(app.screen().getClass(), tile);
		}
	}

	/**
	 * Job 14: a long description opens and closes with its toggle, whose label says what the next
	 * tap does, on PRODUCT_PAGE_1 and PRODUCT_PAGE_20; folded on PRODUCT_PAGE_20, the toggle is the
	 * arrow.
	 */
	@Test
	public void descriptionToggleSaysWhatItDoes() throws Exception
	{
		for (String layout : new String[] {"PRODUCT_PAGE_1", "PRODUCT_PAGE_20"})
		{
			try (AppRun app = withLongDescription(layout, false))
			{
				View page = openFirstProduct(app).requireView();
				clickText(page, "Read more");
				app.frames(1000);
				clickText(page, "Show less");
				app.frames(1000);
				assertTrue(AppRun.texts(page).contains("Read more"));
			}
		}
		try (AppRun app = withLongDescription("PRODUCT_PAGE_20", true))
		{
			ProductFragment2 page = (ProductFragment2) openFirstProduct(app);
			assertEquals(R.drawable.arrow_forward_icon, shadowOf(page.descriptionToggle.getDrawable()).getCreatedFromResId());
		}
	}

	/** The app for a shop on layout whose first product has a description longer than a page shows at once. */
	static AppRun withLongDescription(String layout, boolean fold) throws Exception
	{
		return CheckoutJobsTest.withSeed(seed -> {
			JsonObject page = seed.getAsJsonObject("settings").getAsJsonObject("productPage");
			page.addProperty("pageLayout", layout);
			page.addProperty("foldDescription", fold);
			seed.getAsJsonArray("products").get(0).getAsJsonObject()
					.addProperty("html", "<p>" + "A light wrap dress in washed linen that ties at the waist. ".repeat(8) + "</p>");
		});
	}

	/** Job 18: the rating row opens the product's reviews as the server holds them. */
	@Test
	public void ratingRowOpensTheReviews() throws Exception
	{
		try (AppRun app = new AppRun())
		{
			ProductDetailFragment3 page = openFirstProduct(app);
			AppRun.tap(page.requireView().findViewById(R.id.ratingLinkContainer));
			assertTrue(app.waitFor(() -> app.screen() instanceof app.ui.ProductFragment
					&& AppRun.texts(app.screen().requireView()).contains("Lovely fabric, true to size.")));
			String shown = AppRun.texts(app.screen().requireView());
			assertTrue(shown, shown.contains("Anna") && shown.contains("Creases easily, but beautiful."));
		}
	}

	/** Job 20: above a spend of 150 the cart offers the gifts; the user picks the scarf (a product without options) and it joins the cart. */
	@Test
	public void cartGiftIsPickedAndAdded() throws Exception
	{
		try (AppRun app = withSettings("cartPage", "CARTPAGE_2"))
		{
			ProductDetailFragment3 page = openFirstProduct(app);
			clickText(page.requireView().findViewById(R.id.options_recycler_view), "Size");
			assertTrue(app.waitFor(() -> sheet(app) != null && sheet(app).getView() != null));
			clickText(sheet(app).requireView(), "L");
			app.settle();
			for (int i = 0; i < 3; i++)
			{
				AppRun.tap(page.requireView().findViewById(R.id.addToCartButton));
			}
			app.settle();
			clickText(app.activity.getWindow().getDecorView(), "View");
			assertTrue(app.waitFor(() -> app.screen() instanceof CartFragment && ((CartFragment) app.screen()).loadedGiftsWithoutCartProducts != null));
			app.settle();
			View giftButton = app.screen().requireView().findViewById(R.id.cart_gift_checkout_button);
			assertTrue(giftButton.isShown());
			AppRun.tap(giftButton);
			assertTrue(app.waitFor(() -> app.screen() instanceof GiftProductsFragment));
			app.settle();
			View scarf = find(app.screen().requireView(), v -> v instanceof TextView && "Silk square scarf".contentEquals(((TextView) v).getText()));
			View add = ((View) scarf.getParent()).findViewById(R.id.cart_button);
			assertTrue(add.isEnabled());
			AppRun.tap(add);
			assertTrue(app.waitFor(() -> app.screen() instanceof CartFragment));
			app.settle();
			assertEquals(1, ((CartFragment) app.screen()).cartDatabase.getGifts().size());
			assertTrue(AppRun.texts(app.screen().requireView()).contains("Silk square scarf"));
		}
	}

	/** Job 18: writing a review asks a logged-out user to log in, then the rating screen sends stars and text to the shop. */
	@Test
	public void reviewIsWrittenAfterLogin() throws Exception
	{
		try (AppRun app = new AppRun())
		{
			AppRun.tap(openFirstProduct(app).requireView().findViewById(R.id.ratingLinkContainer));
			assertTrue(app.waitFor(() -> app.screen() instanceof app.ui.ProductFragment && app.screen().getView() != null));
			AppRun.tap(((app.ui.ProductFragment) app.screen()).actionButton);
			assertTrue(app.waitFor(() -> find(app.screen().requireView(), v -> v.getId() == R.id.login_input_container && v.isShown()) != null));
			View form = find(app.screen().requireView(), v -> v.getId() == R.id.login_input_container && v.isShown());
			AppRun.type((EditText) find(form, v -> v instanceof EditText), "anna@example.com");
			View password = find(form, v -> v instanceof EditText && ((EditText) v).getText().length() == 0);
			AppRun.type((EditText) password, "secret123");
			AppRun.tap(((View) form.getParent()).findViewById(R.id.submit_btn));
			assertTrue(app.waitFor(() -> app.screen() instanceof ProductRatingFragment && app.screen().getView() != null));
			ProductRatingFragment rating = (ProductRatingFragment) app.screen();
			rating.ratingBar.setRating(4);
			AppRun.type((EditText) find(rating.requireView(), v -> v instanceof EditText && String.valueOf(((EditText) v).getHint()).contains("review")), "Soft linen, good fit.");
			AppRun.tap(rating.requireView().findViewById(R.id.submit_button));
			assertTrue(app.waitFor(() -> app.screen() instanceof app.ui.ProductFragment
					&& AppRun.texts(app.screen().requireView()).contains("Soft linen, good fit.")));
			assertTrue(AppRun.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Thank you for your review of Linen wrap dress."));
		}
	}

	/** Job 15 on PRODUCT_PAGE_9: the page shows the product; plus stops at the stock of the picked size (4) and says so; the 4 join the cart. */
	@Test
	public void quantityPageStopsAtTheStock() throws Exception
	{
		try (AppRun app = withSettings("productPage", "PRODUCT_PAGE_9"))
		{
			ProductDetailFragment4 page = (ProductDetailFragment4) openFirstProduct(app);
			assertTrue(onScreen(page, "Linen wrap dress"));
			pick(app, page, "S", "L");
			for (int i = 0; i < 4; i++)
			{
				AppRun.tap(page.plusText);
			}
			assertEquals("4", page.quantityValue.getText().toString());
			assertEquals("Only 4 left in stock", page.quantityErrorText.getText().toString());
			AppRun.tap(page.addToCartButton);
			assertEquals("4", cartQuantity(app));
		}
	}

	/**
	 * Job 15 on PRODUCT_PAGE_20: the page shows the product without the back-in-stock form; minus
	 * stops at 1, plus and minus step the quantity; a typed quantity past the stock of the picked
	 * size is refused, one within it joins the cart.
	 */
	@Test
	public void quantityInputPageRefusesMoreThanTheStock() throws Exception
	{
		try (AppRun app = withSettings("productPage", "PRODUCT_PAGE_20"))
		{
			ProductFragment2 page = (ProductFragment2) openFirstProduct(app);
			assertTrue(onScreen(page, "Linen wrap dress"));
			assertFalse(page.emailFormLayout.isShown());
			AppRun.tap(page.minusButton);
			pick(app, page, "Size", "L");
			AppRun.tap(page.plusButton);
			AppRun.tap(page.plusButton);
			AppRun.tap(page.minusButton);
			assertEquals("2", page.quantityInput.getText().toString());
			AppRun.type(page.quantityInput, "5");
			AppRun.tap(page.addToCartButton);
			assertTrue(AppRun.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Only 4 in stock"));
			assertEquals(0, page.favoritesDb.getCartCount());
			ShadowDialog.getLatestDialog().dismiss();
			AppRun.type(page.quantityInput, "3");
			AppRun.tap(page.addToCartButton);
			assertEquals("3", cartQuantity(app));
		}
	}

	/** Job 19: a sold-out size picked in the option sheet (marked there) turns the cart button into "Notify me"; its tap asks for the notice and adds nothing. */
	@Test
	public void soldOutPickAsksForTheNoticeAndAddsNothing() throws Exception
	{
		try (AppRun app = new AppRun())
		{
			ProductDetailFragment3 page = openFirstProduct(app);
			clickText(page.requireView().findViewById(R.id.options_recycler_view), "Size");
			assertTrue(app.waitFor(() -> sheet(app) != null && sheet(app).getView() != null));
			assertTrue(AppRun.texts(sheet(app).requireView()).contains("Out of stock"));
			clickText(sheet(app).requireView(), "M");
			app.settle();
			assertEquals("Notify me", page.addToCartButton.getText().toString());
			AppRun.tap(page.addToCartButton);
			assertTrue(AppRun.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("We will let you know when this product is back in stock."));
			assertEquals(0, page.favoritesDb.getCartCount());
		}
	}

	/** Job 19 on PRODUCT_PAGE_3: the sold-out size M, picked in the option sheet the cart button opens, asks for the notice and adds nothing. */
	@Test
	public void page3AsksTheNoticeForASoldOutPick() throws Exception
	{
		try (AppRun app = withSettings("productPage", "PRODUCT_PAGE_3"))
		{
			ProductDetailFragment3 page = openFirstProduct(app);
			clickText(page.requireView(), "Add to cart");
			assertTrue(app.waitFor(() -> sheet(app) != null && sheet(app).getView() != null));
			clickText(sheet(app).requireView(), "M");
			app.settle();
			assertTrue(AppRun.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("We will let you know when this product is back in stock."));
			assertEquals(0, page.favoritesDb.getCartCount());
		}
	}

	/** Job 19 on PRODUCT_PAGE_18: with the sold-out size M picked, the cart button asks for the notice and adds nothing. */
	@Test
	public void page18AsksTheNoticeForASoldOutPick() throws Exception
	{
		try (AppRun app = withSettings("productPage", "PRODUCT_PAGE_18"))
		{
			ProductDetailFragment3 page = openFirstProduct(app);
			pick(app, page, "Size", "M");
			clickText(page.requireView(), "Add to cart");
			assertTrue(AppRun.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("We will let you know when this product is back in stock."));
			assertEquals(0, page.favoritesDb.getCartCount());
		}
	}

	/**
	 * Whether the page, scrolled to text, shows it, with the cart button below the scrolling part
	 * (a page laid out side by side put the buttons beside it).
	 */
	static boolean onScreen(ProductDetailFragment3 page, String text)
	{
		View view = find(page.scrollView, v -> v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().contains(text));
		view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
		Rect scroll = new Rect();
		Rect button = new Rect();
		return view.getGlobalVisibleRect(new Rect()) && page.scrollView.getGlobalVisibleRect(scroll)
				&& page.addToCartButton.getGlobalVisibleRect(button) && button.top >= scroll.bottom;
	}

	/** Taps the page's size row (titled row) and picks size in its option sheet. */
	static void pick(AppRun app, ProductDetailFragment3 page, String row, String size) throws InterruptedException
	{
		clickText(page.requireView(), row);
		assertTrue(app.waitFor(() -> sheet(app) != null && sheet(app).getView() != null));
		clickText(sheet(app).requireView(), size);
		app.settle();
	}

	/** Opens the cart from the snackbar of the add and gives the quantity its (only) line shows. */
	static String cartQuantity(AppRun app) throws InterruptedException
	{
		app.settle();
		clickText(app.activity.getWindow().getDecorView(), "View");
		assertTrue(app.waitFor(() -> app.screen() instanceof CartFragment && find(app.screen().requireView(), v -> v.getId() == R.id.cart_row_quantity && v.isShown()) != null));
		return ((TextView) find(app.screen().requireView(), v -> v.getId() == R.id.cart_row_quantity)).getText().toString();
	}

	/**
	 * The app against a server whose seed has one page setting changed (the server reads its seed
	 * from -Dshopserver.seed), as a shop that chose another layout.
	 */
	static AppRun withSettings(String page, String layout) throws IOException, InterruptedException
	{
		JsonObject seed = JsonParser.parseString(Files.readString(Paths.get("stubs/server/seed.json"))).getAsJsonObject();
		seed.getAsJsonObject("settings").getAsJsonObject(page).addProperty("pageLayout", layout);
		Path file = Files.createTempFile("seed-" + layout, ".json");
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

	static SelectionDialogFragment sheet(AppRun app)
	{
		for (Fragment f : app.screen().getChildFragmentManager().getFragments())
		{
			if (f instanceof SelectionDialogFragment) return (SelectionDialogFragment) f;
		}
		for (Fragment f : app.activity.getSupportFragmentManager().getFragments())
		{
			if (f instanceof SelectionDialogFragment) return (SelectionDialogFragment) f;
		}
		return null;
	}

	/** Taps the clickable view that holds the text (or a line that starts with it), as the user taps a row. */
	static void clickText(View root, String text)
	{
		View label = find(root, v -> v instanceof TextView && v.isShown() && (((TextView) v).getText().toString() + " ").startsWith(text + " "));
		AppRun.assertShown(label);
		while (!label.hasOnClickListeners())
		{
			label = (View) label.getParent();
		}
		AppRun.tap(label);
	}

	/** Scrolls the home page to its first product card and taps it, as the user opens a product. */
	static ProductDetailFragment3 openFirstProduct(AppRun app) throws InterruptedException
	{
		RecyclerView list = (RecyclerView) find(app.screen().requireView(), v -> v instanceof RecyclerView);
		for (int i = 0; i < list.getAdapter().getItemCount(); i++)
		{
			list.scrollToPosition(i);
			app.settle();
			View image = find(list, v -> v.getId() == R.id.product_image && v.isShown());
			if (image != null)
			{
				View card = image;
				while (!card.hasOnClickListeners())
				{
					card = (View) card.getParent();
				}
				AppRun.tap(card);
				break;
			}
		}
		assertTrue(app.waitFor(() -> app.screen() instanceof ProductDetailFragment3));
		app.settle();
		return (ProductDetailFragment3) app.screen();
	}

	/** The first view under root, itself included, that test holds for. */
	static View find(View root, Predicate<View> test)
	{
		if (test.test(root))
		{
			return root;
		}
		if (root instanceof ViewGroup)
		{
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
			{
				View found = find(((ViewGroup) root).getChildAt(i), test);
				if (found != null)
				{
					return found;
				}
			}
		}
		return null;
	}
}
