package nl.garlatro.app.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.model.Product;
import app.model.Product2;

import com.google.gson.Gson;

import java.util.ArrayList;

import nl.garlatro.app.model.CartItem;

/**
 * The helper of the app's SQLite database "enterprise_db": the wishlist (favourites), the shopping
 * cart, the recently viewed products, the view history and the search history. A change of shop
 * deletes the whole database. The screens reach it under their own names (CartDatabase,
 * RecentlyViewedStore, WishlistStore, SearchHistoryDatabase ...), each a subclass that adds the
 * method names its callers use; the product pages hold it as this class.
 * <p>
 * Every write locks on the helper and closes the database afterwards, as the screens that write
 * to these tables themselves do.
 */
public class FavoritesDatabase extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "enterprise_db";

    static final String WISHLIST_TABLE = "products_wishlist_table";
    static final String CART_TABLE = "products_shoppingcart_table";
    static final String RECENTLY_VIEWED_TABLE = "products_recently_viewed_table";
    static final String HISTORY_TABLE = "view_history_table";
    static final String SEARCH_HISTORY_TABLE = "recent_search_history_table";

    /** The history entry type of a brand (1 is a product, 2 a category). */
    static final int HISTORY_BRAND = 3;

    /** A cart line: the product with one variant and one selection of option values. */
    static final String CART_LINE = "product_id = ? AND product_selected_variant_id = ?"
            + " AND product_selected_options_ids = ?";

    private static final Gson GSON = new Gson();

    public FavoritesDatabase(Context context) {
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + WISHLIST_TABLE + " (product_id INTEGER UNIQUE,"
                + " date_time_ms INTEGER)");
        db.execSQL("CREATE TABLE " + CART_TABLE + " (product_id INTEGER, product_name TEXT,"
                + " product_image_url TEXT, product_image_url_small TEXT,"
                + " product_image_url_variant TEXT, product_price REAL, product_price_ex REAL,"
                + " product_original_price REAL, product_original_price_ex REAL,"
                + " product_quantity INTEGER, product_selected_variant_id TEXT,"
                + " product_selected_options_ids TEXT, product_selected_options_values TEXT,"
                + " product_tax_rate REAL, product_gift INTEGER, product_gift_id INTEGER,"
                + " product_gift_from_amount REAL)");
        db.execSQL("CREATE TABLE " + RECENTLY_VIEWED_TABLE + " (product_id INTEGER,"
                + " date_time_ms INTEGER, product_name TEXT, product_brand TEXT,"
                + " product_category TEXT, product_label_name TEXT, product_label_color TEXT,"
                + " product_price REAL, product_price_ex REAL, product_original_price REAL,"
                + " product_original_price_ex REAL, product_image_url TEXT,"
                + " product_image_url_small TEXT)");
        db.execSQL("CREATE TABLE " + HISTORY_TABLE + " (history_type INTEGER, history_id INTEGER,"
                + " date_time_ms INTEGER, PRIMARY KEY (history_type, history_id))");
        db.execSQL("CREATE TABLE " + SEARCH_HISTORY_TABLE + " (search_input TEXT,"
                + " date_time_ms INTEGER)");
    }

    /**
     * Only version 1 exists; an older file is rebuilt empty.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        for (String table : new String[]{WISHLIST_TABLE, CART_TABLE, RECENTLY_VIEWED_TABLE,
                HISTORY_TABLE, SEARCH_HISTORY_TABLE}) {
            db.execSQL("DROP TABLE IF EXISTS " + table);
        }
        onCreate(db);
    }

    // The wishlist (favourites): product ids, newest first.

    public synchronized boolean isFavorite(long productId) {
        return count(WISHLIST_TABLE, "product_id = ?", String.valueOf(productId)) > 0;
    }

    final synchronized void insertFavorite(long productId) {
        ContentValues values = new ContentValues();
        values.put("product_id", productId);
        values.put("date_time_ms", System.currentTimeMillis());
        SQLiteDatabase db = getWritableDatabase();
        db.insertWithOnConflict(WISHLIST_TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        db.close();
    }

    public void addFavorite(Product product) {
        insertFavorite(product.getId());
    }

    public synchronized void removeFavorite(long productId) {
        SQLiteDatabase db = getWritableDatabase();
        db.delete(WISHLIST_TABLE, "product_id = ?", new String[]{String.valueOf(productId)});
        db.close();
    }

    public synchronized int getFavoriteCount() {
        return count(WISHLIST_TABLE, null);
    }

    /**
     * The wishlisted product ids, the last added first.
     */
    final synchronized ArrayList<Long> favoriteIds() {
        return ids(WISHLIST_TABLE, "product_id", null);
    }

    /**
     * Empties the wishlist.
     */
    final synchronized void deleteFavorites() {
        SQLiteDatabase db = getWritableDatabase();
        db.delete(WISHLIST_TABLE, null, null);
        db.close();
    }

    // The shopping cart: a row per product line (product, variant and selected option values
    // together, with its quantity) and a row per chosen gift.

    /**
     * The number of product lines in the cart, gifts not counted: the cart badge.
     */
    public synchronized int getCartCount() {
        return count(CART_TABLE, "product_gift = 0");
    }

    /**
     * The product line of a product with this variant and these option values, or null.
     */
    public synchronized CartItem findCartItem(long productId, String variantId,
            ArrayList optionIds) {
        ArrayList<CartItem> items = cartItems("product_gift = 0 AND " + CART_LINE,
                String.valueOf(productId), variantId, join(optionIds));
        return items.isEmpty() ? null : items.get(0);
    }

    /**
     * Adds a product line from a product page. The chosen variant's prices are stored when the
     * product has it, else the product's; the caller has checked that the line is new.
     */
    public void addItem(Product2 product, String variantId, ArrayList optionIds,
            ArrayList optionValues, double taxRate, int quantity) {
        insertLine(product, product.getVariants(), variantId, optionIds, optionValues, taxRate,
                quantity);
    }

    /**
     * Sets the quantity of a cart line. With notify the change is reported (CartEvents).
     */
    public synchronized void updateQuantity(long productId, String variantId, ArrayList optionIds,
            int quantity, boolean notify) {
        ContentValues values = new ContentValues();
        values.put("product_quantity", quantity);
        updateLine(values, productId, variantId, optionIds, notify);
    }

    /**
     * The product lines (gift false) or the gifts (gift true), in the order they were added.
     */
    final ArrayList<CartItem> cartLines(boolean gift) {
        return cartItems("product_gift = ?", gift ? "1" : "0");
    }

    /**
     * Stores a new product line.
     */
    final synchronized void insertLine(Product product, ArrayList<Product.ProductVariant> variants,
            String variantId, ArrayList optionIds, ArrayList optionValues, double taxRate,
            int quantity) {
        Product.ProductVariant variant = null;
        if (variants != null) {
            for (Product.ProductVariant candidate : variants) {
                if (variantId.equals(candidate.getId())) {
                    variant = candidate;
                    break;
                }
            }
        }
        ContentValues values = new ContentValues();
        values.put("product_id", product.getId());
        values.put("product_name", product.getName());
        values.put("product_image_url", product.getImgUrl());
        values.put("product_image_url_small", product.getImgUrlSmall());
        values.put("product_image_url_variant", variant != null && variant.getImage() != null
                ? variant.getImage().getImgS() : product.getImgUrlSmall());
        values.put("product_price", variant != null ? variant.getPriceInclVat()
                : product.getPriceInclVat());
        values.put("product_price_ex", variant != null ? variant.getPriceExclVat()
                : product.getPriceExclVat());
        values.put("product_original_price", variant != null ? variant.getOriginalPriceInclVat()
                : product.getOriginalPriceInclVat());
        values.put("product_original_price_ex", variant != null
                ? variant.getOriginalPriceExclVat() : product.getOriginalPriceExclVat());
        values.put("product_quantity", quantity);
        values.put("product_selected_variant_id", variantId);
        values.put("product_selected_options_ids", join(optionIds));
        values.put("product_selected_options_values", join(optionValues));
        values.put("product_tax_rate", taxRate);
        values.put("product_gift", 0);
        insert(values);
    }

    /**
     * Stores a cart item as it is: the gift picker adds the chosen gift this way.
     */
    final synchronized void insertItem(CartItem item) {
        ContentValues values = new ContentValues();
        values.put("product_id", item.getId());
        values.put("product_name", item.getName());
        values.put("product_image_url", item.getImgUrl());
        values.put("product_image_url_small", item.getImgUrlSmall());
        values.put("product_image_url_variant", item.getImgUrlSmall());
        values.put("product_price", item.getPriceInclVat());
        values.put("product_price_ex", item.getPriceExclVat());
        values.put("product_original_price", item.getOriginalPriceInclVat());
        values.put("product_original_price_ex", item.getOriginalPriceExclVat());
        values.put("product_quantity", item.getQuantity());
        values.put("product_selected_variant_id", item.getSelectedVariantId());
        values.put("product_selected_options_ids", join(item.getSelectedOptionsIds()));
        values.put("product_selected_options_values", join(item.getSelectedOptionsValues()));
        values.put("product_tax_rate", item.getTaxRateManually());
        values.put("product_gift", item.isGift() ? 1 : 0);
        values.put("product_gift_id", item.getGiftId());
        values.put("product_gift_from_amount", item.getGiftFromAmount());
        insert(values);
    }

    private void insert(ContentValues values) {
        SQLiteDatabase db = getWritableDatabase();
        db.insert(CART_TABLE, null, values);
        CartEvents.notifyChanged();
        db.close();
    }

    /**
     * Deletes a product line (gift false) or a gift (gift true). With notify the change is
     * reported (CartEvents).
     */
    final synchronized void deleteLine(CartItem item, boolean gift, boolean notify) {
        SQLiteDatabase db = getWritableDatabase();
        db.delete(CART_TABLE, "product_gift = ? AND " + CART_LINE, new String[]{gift ? "1" : "0",
                String.valueOf(item.getId()), item.getSelectedVariantId(),
                join(item.getSelectedOptionsIds())});
        if (notify) {
            CartEvents.notifyChanged();
        }
        db.close();
    }

    /**
     * Deletes the gift rows.
     */
    final synchronized void deleteGifts() {
        SQLiteDatabase db = getWritableDatabase();
        db.delete(CART_TABLE, "product_gift = 1", null);
        CartEvents.notifyChanged();
        db.close();
    }

    /**
     * Writes values into the rows of one cart line.
     */
    final synchronized void updateLine(ContentValues values, long productId, String variantId,
            ArrayList optionIds, boolean notify) {
        SQLiteDatabase db = getWritableDatabase();
        db.update(CART_TABLE, values, CART_LINE,
                new String[]{String.valueOf(productId), variantId, join(optionIds)});
        if (notify) {
            CartEvents.notifyChanged();
        }
        db.close();
    }

    /**
     * A list of option ids or values as stored in one column (JSON), the form the cart line key
     * compares.
     */
    public static String join(ArrayList list) {
        return GSON.toJson(list);
    }

    /**
     * A list of option ids or values as stored in one column (join), an empty list for no value.
     */
    static ArrayList<String> stringList(String json) {
        ArrayList<String> list = json == null ? null
                : (ArrayList<String>) GSON.fromJson(json, new StringCollectionTypeToken().getType());
        return list == null ? new ArrayList<>() : list;
    }

    /**
     * A list of ids stored as JSON (as the recently purchased products the customer deleted are),
     * or null for no value.
     */
    public static ArrayList<Long> parseIdList(String json) {
        return (ArrayList<Long>) GSON.fromJson(json, new LongCollectionTypeToken().getType());
    }

    // The synonyms of the cart and wishlist reads and writes that the product pages call.

    public void updateCartQuantity(long productId, String variantId, ArrayList optionIds,
            int quantity, boolean notify) {
        updateQuantity(productId, variantId, optionIds, quantity, notify);
    }

    public void updateCartItemQuantity(long productId, String variantId, ArrayList optionIds,
            int quantity, boolean notify) {
        updateQuantity(productId, variantId, optionIds, quantity, notify);
    }

    public void updateCartItem(long productId, String variantId, ArrayList optionIds,
            int quantity, boolean notify) {
        updateQuantity(productId, variantId, optionIds, quantity, notify);
    }

    public CartItem findItem(long productId, String variantId, ArrayList optionIds) {
        return findCartItem(productId, variantId, optionIds);
    }

    public void addToCart(Product2 product, String variantId, ArrayList optionIds,
            ArrayList optionValues, double taxRate, int quantity) {
        addItem(product, variantId, optionIds, optionValues, taxRate, quantity);
    }

    public void addCartItem(Product2 product, String variantId, ArrayList optionIds,
            ArrayList optionValues, double taxRate, int quantity) {
        addItem(product, variantId, optionIds, optionValues, taxRate, quantity);
    }

    public void insertCartItem(Product2 product, String variantId, ArrayList optionIds,
            ArrayList optionValues, double taxRate, int quantity) {
        addItem(product, variantId, optionIds, optionValues, taxRate, quantity);
    }

    public int getWishlistCount() {
        return getFavoriteCount();
    }

    public int getFavoritesCount() {
        return getFavoriteCount();
    }

    public boolean contains(long productId) {
        return isFavorite(productId);
    }

    public boolean isInWishlist(long productId) {
        return isFavorite(productId);
    }

    public void remove(long productId) {
        removeFavorite(productId);
    }

    public void removeFromWishlist(long productId) {
        removeFavorite(productId);
    }

    public void add(Product product) {
        addFavorite(product);
    }

    public void addToWishlist(Product product) {
        addFavorite(product);
    }

    // The two badge counts under the names that only say where they go: first the wishlist
    // badge, then the cart badge.

    public int getTopMargin() {
        return getFavoriteCount();
    }

    public int getBottomMargin() {
        return getCartCount();
    }

    public int getItemCount() {
        return getFavoriteCount();
    }

    public int getTotal() {
        return getCartCount();
    }

    public int getCount() {
        return getFavoriteCount();
    }

    public int getBadgeCount() {
        return getCartCount();
    }

    // The view history: what the product pages record as seen (products, their categories and
    // brands), the last seen first.

    public synchronized void addHistoryEntry(int type, long id) {
        ContentValues values = new ContentValues();
        values.put("history_type", type);
        values.put("history_id", id);
        values.put("date_time_ms", System.currentTimeMillis());
        SQLiteDatabase db = getWritableDatabase();
        db.insertWithOnConflict(HISTORY_TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        db.close();
    }

    /**
     * The ids of the brands whose products the customer viewed, the last seen first.
     */
    final synchronized ArrayList<Long> brandIds() {
        return ids(HISTORY_TABLE, "history_id", "history_type = ?", String.valueOf(HISTORY_BRAND));
    }

    // The recently viewed products. The product pages write the rows themselves (one per product,
    // refreshed on every view).

    public synchronized boolean isRecentlyViewed(long productId) {
        return count(RECENTLY_VIEWED_TABLE, "product_id = ?", String.valueOf(productId)) > 0;
    }

    public synchronized int getRecentlyViewedCount() {
        return count(RECENTLY_VIEWED_TABLE, null);
    }

    // Queries shared by the tables.

    /**
     * The cart rows a selection picks, in the order they were added.
     */
    final synchronized ArrayList<CartItem> cartItems(String selection, String... args) {
        ArrayList<CartItem> items = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query(CART_TABLE, null, selection, args, null, null,
                "rowid");
        while (cursor.moveToNext()) {
            items.add(new CartItem(
                    cursor.getLong(cursor.getColumnIndexOrThrow("product_id")),
                    cursor.getString(cursor.getColumnIndexOrThrow("product_name")),
                    cursor.getString(cursor.getColumnIndexOrThrow("product_image_url")),
                    cursor.getString(cursor.getColumnIndexOrThrow("product_image_url_small")),
                    cursor.getDouble(cursor.getColumnIndexOrThrow("product_price")),
                    cursor.getDouble(cursor.getColumnIndexOrThrow("product_price_ex")),
                    cursor.getDouble(cursor.getColumnIndexOrThrow("product_original_price")),
                    cursor.getDouble(cursor.getColumnIndexOrThrow("product_original_price_ex")),
                    cursor.getInt(cursor.getColumnIndexOrThrow("product_quantity")),
                    cursor.getString(cursor.getColumnIndexOrThrow("product_selected_variant_id")),
                    strings(cursor.getString(
                            cursor.getColumnIndexOrThrow("product_selected_options_ids"))),
                    strings(cursor.getString(
                            cursor.getColumnIndexOrThrow("product_selected_options_values"))),
                    cursor.getDouble(cursor.getColumnIndexOrThrow("product_tax_rate")),
                    cursor.getInt(cursor.getColumnIndexOrThrow("product_gift")) == 1,
                    cursor.getLong(cursor.getColumnIndexOrThrow("product_gift_id")),
                    cursor.getDouble(cursor.getColumnIndexOrThrow("product_gift_from_amount"))));
        }
        cursor.close();
        return items;
    }

    /**
     * A list of option ids or values as {@link #join} stored it.
     */
    private static ArrayList<String> strings(String json) {
        return (ArrayList<String>) GSON.fromJson(json, new StringCollectionTypeToken().getType());
    }

    final int count(String table, String selection, String... args) {
        SQLiteDatabase db = getReadableDatabase();
        return (int) DatabaseUtils.queryNumEntries(db, table, selection,
                args.length == 0 ? null : args);
    }

    /**
     * One long column of a table, newest row first.
     */
    final ArrayList<Long> ids(String table, String column, String selection, String... args) {
        ArrayList<Long> ids = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query(table, new String[]{column}, selection,
                args.length == 0 ? null : args, null, null, "date_time_ms DESC, rowid DESC");
        while (cursor.moveToNext()) {
            ids.add(cursor.getLong(0));
        }
        cursor.close();
        return ids;
    }
}
