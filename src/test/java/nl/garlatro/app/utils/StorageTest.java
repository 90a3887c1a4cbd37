package nl.garlatro.app.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The rules of the local storage: the enterprise_db tables keep the newest row first, delete one
 * row, count for the badges, and the change of shop wipes the database.
 */
@RunWith(RobolectricTestRunner.class)
public class StorageTest
{
	private final Context context = RuntimeEnvironment.getApplication();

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
	public void recentlyViewedIsUpsertedAndNewestFirst()
	{
		RecentlyViewedStore store = new RecentlyViewedStore(context);
		view(store, 7L, "Boots", 1000L);
		view(store, 9L, "Scarf", 2000L);
		view(store, 7L, "Boots (new)", 3000L);
		assertEquals(2, store.getRecentlyViewedCount());
		assertArrayEquals(new long[]{7L, 9L}, store.getRecentIds());

		store.addHistoryEntry(3, 40L);
		store.addHistoryEntry(3, 41L);
		store.addHistoryEntry(2, 50L);
		assertEquals(Arrays.asList(41L, 40L), new WishlistPrefs(context).getBrandIds());
		store.close();
	}

	@Test
	public void changeOfShopWipesTheDatabase()
	{
		SearchHistoryDatabase history = new SearchHistoryDatabase(context);
		search(history, "shoes", 1000L);
		history.close();

		// As ShopIdFragment and CountryPickerDialog do for another shop.
		context.deleteDatabase("enterprise_db");
		history = new SearchHistoryDatabase(context);
		assertTrue(history.getSearchHistory().isEmpty());
		history.close();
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
