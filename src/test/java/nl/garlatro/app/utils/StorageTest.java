package nl.garlatro.app.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.data.PreferenceStore;
import app.model.Product;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.UUID;

import nl.garlatro.app.model.CartItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The rules of the local storage: the cart merges a repeated add into one line and counts lines
 * without gifts for its badge, the wishlist counts for its badge, the recently viewed products
 * and the search history keep the newest first, one search term is deleted, a saved-state list
 * is read back once, and the change of shop wipes preferences and enterprise_db.
 */
@RunWith(RobolectricTestRunner.class)
public class StorageTest
{
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void cartMergesRepeatedAddsAndCountsLinesWithoutGifts()
	{
		CartManager cart = new CartManager(context);
		Product boots = product(7L, "Boots");
		addToCart(cart, boots, 2);
		addToCart(cart, boots, 3);
		addToCart(cart, product(9L, "Scarf"), 1);
		assertEquals(2, cart.getCartCount());
		assertEquals(5, cart.getItem(7L, "", new ArrayList<>()).getQuantity());

		CartHelper gifts = new CartHelper(context);
		gifts.addItem(new CartItem(11L, "Socks", "", "", 0, 0, 0, 0, 1, "", new ArrayList<>(),
				new ArrayList<>(), 0.21, true, 3L, 50.0));
		assertEquals(2, gifts.getCartProducts().size());
		assertEquals(3L, gifts.getGiftProducts().get(0).getGiftId());
		assertEquals(2, cart.getTotalQuantity());

		cart.removeItem(cart.getItem(9L, "", new ArrayList<>()), true);
		assertEquals(1, cart.getCartCount());
		cart.clearStoredItems();
		assertTrue(cart.getStoredItems().isEmpty());

		cart.addProduct(boots);
		assertTrue(cart.containsProduct(7L));
		assertEquals(1, cart.getItemsCount());
		cart.removeProduct(7L);
		assertEquals(0, cart.getWishlistCount());
		cart.close();
		gifts.close();
	}

	@Test
	public void recentlyViewedIsUpsertedAndNewestFirst()
	{
		RecentlyViewedStore store = new RecentlyViewedStore(context);
		view(store, 7L, "Boots", 1000L);
		view(store, 9L, "Scarf", 2000L);
		view(store, 7L, "Boots (new)", 3000L);
		assertEquals(2, store.getRecentlyViewedCount());
		assertArrayEquals(new long[]{7L, 9L}, store.getRecentIds());
		assertEquals("Boots (new)", store.getRecentProducts().get(0).getName());

		store.addHistoryEntry(3, 40L);
		store.addHistoryEntry(3, 41L);
		store.addHistoryEntry(2, 50L);
		assertEquals(Arrays.asList(41L, 40L), new WishlistPrefs(context).getBrandIds());
		store.close();
	}

	@Test
	public void searchHistoryIsNewestFirstAndDeletesOneTerm()
	{
		SearchHistoryDatabase history = new SearchHistoryDatabase(context);
		search(history, "shoes", 1000L);
		search(history, "red dress", 2000L);
		search(history, "shoes", 3000L);
		assertEquals(Arrays.asList("shoes", "red dress"), history.getSearchHistory());

		// As a tap on a history row deletes its term (SearchClickListener).
		SQLiteDatabase db = history.getWritableDatabase();
		db.delete("recent_search_history_table", "search_input = ?", new String[]{"shoes"});
		db.close();
		assertEquals(Arrays.asList("red dress"), history.getRecentSearches());
		assertFalse(history.containsSearch("shoes"));
		history.close();
	}

	@Test
	public void savedStateListIsReadBackOnce()
	{
		String uuid = UUID.randomUUID().toString();
		ArrayList<Product> products = new ArrayList<>(Arrays.asList(product(7L, "Boots")));
		PreferenceStore.saveList(uuid, products, true);
		assertEquals(7L, PreferenceStore.loadList(uuid, Product.CREATOR, true, null).get(0).getId());
		assertNull(PreferenceStore.loadList(uuid, Product.CREATOR, true, null));
	}

	@Test
	public void changeOfShopWipesPreferencesAndTheDatabase()
	{
		CustomerPreferences.setString("customer_id", "12");
		CartDatabase cart = new CartDatabase(context);
		cart.addProduct(1, product(7L, "Boots"));
		cart.close();

		// As ShopIdFragment and CountryPickerDialog do for another shop.
		CustomerPreferences.clearPreferences();
		context.deleteDatabase("enterprise_db");
		assertNull(CustomerPreferences.getCustomerId());
		cart = new CartDatabase(context);
		assertEquals(0, cart.getProductCount());
		cart.close();
	}

	private static Product product(long id, String name)
	{
		return new Product(id, name, "Brand", null, null, 10.0, 8.26, 10.0, 8.26, "", "");
	}

	/** Merges into the line of the product or adds one, as the product list's quick add does. */
	private static void addToCart(CartManager cart, Product product, int quantity)
	{
		CartItem line = cart.getItem(product.getId(), "", new ArrayList<>());
		if (line != null)
		{
			cart.updateQuantity(product.getId(), "", new ArrayList<>(), line.getQuantity() + quantity, true);
		}
		else
		{
			cart.addProduct(quantity, product);
		}
	}

	/** Inserts a product or refreshes its row, as ProductDetailFragment3.trackProductView does. */
	private static void view(FavoritesDatabase db, long productId, String name, long time)
	{
		boolean known = db.isRecentlyViewed(productId);
		ContentValues values = new ContentValues();
		values.put("date_time_ms", time);
		values.put("product_name", name);
		SQLiteDatabase writable = db.getWritableDatabase();
		if (!known)
		{
			values.put("product_id", productId);
			writable.insert("products_recently_viewed_table", null, values);
		}
		else
		{
			writable.update("products_recently_viewed_table", values, "product_id = ?",
					new String[]{String.valueOf(productId)});
		}
		writable.close();
	}

	/** Inserts a term or refreshes its time, as SearchFragment.performSearch does. */
	private static void search(SearchHistoryDatabase history, String term, long time)
	{
		boolean known = history.containsSearch(term);
		ContentValues values = new ContentValues();
		values.put("date_time_ms", time);
		SQLiteDatabase db = history.getWritableDatabase();
		if (!known)
		{
			values.put("search_input", term);
			db.insert("recent_search_history_table", null, values);
		}
		else
		{
			db.update("recent_search_history_table", values, "search_input = ?", new String[]{term});
		}
		db.close();
	}
}
