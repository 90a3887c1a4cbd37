package config;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;

import app.data.PreferenceStore;
import app.model.CategoryListModel.CategoryItem;
import app.store.CategoryStore;

import nl.garlatro.app.model.gson.startup.ContentBlocks;
import nl.garlatro.app.model.gson.startup.ContentItem;
import nl.garlatro.app.model.gson.startup.Country;
import nl.garlatro.app.model.gson.startup.Settings;
import nl.garlatro.app.model.gson.startup.settings.GeneralSettings;

/**
 * The settings repository: the startup configuration as StartupLoadCallback stored it under the
 * STARTUP_ keys, section by section, the categories it handed to CategoryStore, and the product
 * filter state of the current listing. A
 * section that was never stored reads as an empty one, so callers can chain getters.
 *
 * The screens reach it under many names; those are the synonyms below, and the classes of the same
 * name in other packages extend this one.
 */
public class AnalyticsTracker {

    private static final FilterState FILTER_STATE = new FilterState();

    /**
     * The settings section ("settings").
     */
    public static Settings getSettings() {
        Settings settings = PreferenceStore.get("STARTUP_SETTINGS", Settings.class);
        return settings != null ? settings : new Settings();
    }

    public static Settings config() {
        return getSettings();
    }

    public static Settings getConfig() {
        return getSettings();
    }

    public static Settings getInstance() {
        return getSettings();
    }

    public static Settings getConfiguration() {
        return getSettings();
    }

    public static Settings getLayoutSettings() {
        return getSettings();
    }

    public static Settings getStartupConfig() {
        return getSettings();
    }

    public static Settings getStartupData() {
        return getSettings();
    }

    public static Settings getPhone() {
        return getSettings();
    }

    /**
     * The custom content ("customcontent"): the content of each header and of the confirmation
     * page.
     */
    public static ContentItem getHeaderStyleOptions() {
        ContentItem content = PreferenceStore.get("STARTUP_CUSTOMCONTENT", ContentItem.class);
        return content != null ? content : new ContentItem();
    }

    public static ContentItem headerStyles() {
        return getHeaderStyleOptions();
    }

    public static ContentItem getAppearance() {
        return getHeaderStyleOptions();
    }

    public static ContentItem getContent() {
        return getHeaderStyleOptions();
    }

    /**
     * The home page content blocks ("contentblocks").
     */
    public static ContentBlocks homeContent() {
        ContentBlocks blocks = PreferenceStore.get("STARTUP_CONTENTBLOCKS", ContentBlocks.class);
        return blocks != null ? blocks : new ContentBlocks();
    }

    /**
     * The countries the shop delivers to ("countries").
     */
    public static ArrayList<Country> getCountries() {
        return PreferenceStore.getList("STARTUP_COUNTRIES", Country.CREATOR, false, new ArrayList<Country>());
    }

    /**
     * The shop's product categories ("productcategories"), as CategoryStore keeps them; empty
     * before the first startup load.
     */
    public static ArrayList<CategoryItem> getCategories() {
        ArrayList<CategoryItem> categories = CategoryStore.getProductCategories();
        return categories != null ? categories : new ArrayList<CategoryItem>();
    }

    public static ArrayList<CategoryItem> categories() {
        return getCategories();
    }

    public static ArrayList<CategoryItem> getLocale() {
        return getCategories();
    }

    /**
     * The Shopify store the app talks to; its domain and Storefront token are general settings.
     */
    public static GeneralSettings getShopConfig() {
        return getSettings().getGeneral();
    }

    public static GeneralSettings getShopifyConfig() {
        return getShopConfig();
    }

    public static GeneralSettings getShop() {
        return getShopConfig();
    }

    /**
     * The filter state of the current product listing.
     */
    public static FilterState getFilterState() {
        return FILTER_STATE;
    }

    /**
     * Forgets the filter state, as a new listing starts without filters.
     */
    public static void clear() {
        FILTER_STATE.priceRanges.clear();
    }

    public static void reset() {
        clear();
    }

    public static void clearCache() {
        clear();
    }

    /*
     * The screens call these four right before they open a new product list, where SearchFragment
     * calls StartupConfig.clearCache(): they forget the filter state too.
     */

    public static void logScreen() {
        clear();
    }

    public static void trackScreenView() {
        clear();
    }

    public static void trackEvent() {
        clear();
    }

    public static void onPageOpened() {
        clear();
    }

    /**
     * Records an analytics event (begin_checkout, purchase, view_item ...) with its parameters.
     * No analytics service is part of this build, so the event goes to the log.
     */
    public static void logEvent(Context context, String name, Bundle params) {
        Log.i("AnalyticsTracker", name + (params != null ? " " + params : ""));
    }

    /**
     * The price range (lowest, highest) the filter offers per category id, -1 standing for no
     * category.
     */
    public static final class FilterState {
        public final HashMap<Long, Double[]> priceRanges = new HashMap<>();
    }
}
