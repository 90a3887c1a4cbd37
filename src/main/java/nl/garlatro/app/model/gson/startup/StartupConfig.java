/*
 * Holds the whole startup payload: settings, menu tree, tab bar, content blocks, custom content,
 * countries, product categories, brands, featured products and data source. It moves between
 * components through Parcel or Java serialization. The public constructors fill every list and
 * nested object with a new empty instance, while fields read from a Parcel can be null if null was
 * written. Every getter except getTabBar returns its stored field directly. getTabBar checks
 * AppConfigUtils.getTabBar2 and uses the stored tab list only for TABBAR_0; for the other handled
 * values it builds a fixed list. writeToParcel and the Parcel constructor must handle the fields
 * in the same order.
 */
package nl.garlatro.app.model.gson.startup;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.stream.Collectors;

import app.model.CategoryListModel;
import nl.garlatro.app.R;
import nl.garlatro.app.utils.AppConfigUtils;
import nl.garlatro.app.utils.StringResources;
import app.model.featured.FeaturedProduct;

public class StartupConfig implements Parcelable, Serializable {

    private Settings settings;
    /**
     * Top-level menu entries; each may hold its own submenus.
     */
    private ArrayList<MenuItem2> menu;

    /**
     * Stored tab list as received; getTabBar reads it back only for TABBAR_0, yet writeToParcel
     * always writes it.
     */
    @f4.b_2("tabbar")
    private ArrayList<TabBarItem> tabBar;

    @f4.b_2("contentblocks")
    private ContentBlocks contentBlocks;

    @f4.b_2("customcontent")
    private ContentItem customContent;

    private ArrayList<Country> countries;

    @f4.b_2("productcategories")
    private ArrayList<CategoryListModel.CategoryItem> productCategories;

    private ArrayList<StartupMessage> brands;
    @f4.b_2("featuredproducts")
    private ArrayList<FeaturedProduct> featuredProducts;

    @f4.b_2("datasource")
    private DataSource dataSource;

    /**
     * Rebuilds a config through the Parcel constructor.
     */
    public static final Parcelable.Creator<StartupConfig> CREATOR = new Parcelable.Creator<StartupConfig>() {
        @Override
        public StartupConfig createFromParcel(Parcel in) {
            return new StartupConfig(in);
        }

        @Override
        public StartupConfig[] newArray(int size) {
            return new StartupConfig[size];
        }
    };

    /**
     * Delegates so that settings starts as a new Settings object rather than null; the
     * one-argument constructor fills every other field.
     */
    public StartupConfig() {
        this(new Settings());
    }

    public ArrayList<StartupMessage> getBrands() {
        return brands;
    }

    public ContentBlocks getContentBlocks() {
        return contentBlocks;
    }

    public ArrayList<Country> getCountries() {
        return countries;
    }

    public ContentItem getCustomContent() {
        return customContent;
    }

    public DataSource getDataSource() {
        return dataSource;
    }

    public ArrayList<FeaturedProduct> getFeaturedProducts() {
        return featuredProducts;
    }

    public ArrayList<MenuItem2> getMenu() {
        return menu;
    }

    public ArrayList<CategoryListModel.CategoryItem> getProductCategories() {
        return productCategories;
    }

    /**
     * Null only if null was passed to the one-argument constructor or read from a parcel.
     */
    public Settings getSettings() {
        return settings;
    }

    /**
     * The result depends on the layout value from AppConfigUtils, not just on the stored tabBar.
     * Each fixed layout builds a new list on every call, so changes to that list never reach this
     * object.
     */
    public ArrayList<TabBarItem> getTabBar() {

        switch (AppConfigUtils.getTabBar2()) {
            case TABBAR_0:
                // Null and empty both give null, so callers get null rather than an empty list
                // when there are no tabs.
                if (tabBar == null || tabBar.isEmpty()) return null;
                // Example: with 7 stored items the first 5 are copied into a new list; with 5 or
                // fewer the stored list itself is returned, so edits to it change this config.
                if (tabBar.size() > TabBarItem.MAX_ITEM_COUNT) {
                    return tabBar.stream()
                            .limit(TabBarItem.MAX_ITEM_COUNT)
                            .collect(Collectors.toCollection(ArrayList::new));
                }
                return tabBar;
            case TABBAR_1:
                // Four tabs: home, wishlist, cart, account. Double-brace initialisation makes an
                // anonymous ArrayList subclass at each such site.
                return new ArrayList<TabBarItem>() {{
                    add(new TabBarItem(
                            StringResources.getString(R.string.app_home),
                            TabBarItem.TabDestination.HOME.text()
                    ));
                    add(new TabBarItem(
                            StringResources.getString(R.string.app_wishlist),
                            TabBarItem.TabDestination.WISHLIST.text()
                    ));
                    add(new TabBarItem(
                            StringResources.getString(R.string.app_cart),
                            TabBarItem.TabDestination.CART.text()
                    ));
                    add(new TabBarItem(
                            StringResources.getString(R.string.app_account),
                            TabBarItem.TabDestination.PROFILE.text()
                    ));
                }};
            // Both values share one five-tab layout that puts search between wishlist and cart.
            case TABBAR_2:
            case TABBAR_3:
                return new ArrayList<TabBarItem>() {{
                    add(new TabBarItem(
                            StringResources.getString(R.string.app_home),
                            TabBarItem.TabDestination.HOME.text()
                    ));
                    add(new TabBarItem(
                            StringResources.getString(R.string.app_wishlist),
                            TabBarItem.TabDestination.WISHLIST.text()
                    ));
                    add(new TabBarItem(
                            StringResources.getString(R.string.app_search),
                            TabBarItem.TabDestination.SEARCH.text()
                    ));
                    add(new TabBarItem(
                            StringResources.getString(R.string.app_cart),
                            TabBarItem.TabDestination.CART.text()
                    ));
                    add(new TabBarItem(
                            StringResources.getString(R.string.app_account),
                            TabBarItem.TabDestination.PROFILE.text()
                    ));
                }};
            // Starts with a menu tab instead of home and has no account tab; the WhatsApp tab sits
            // just before cart.
            case TABBAR_4:
                return new ArrayList<TabBarItem>() {{
                    add(new TabBarItem(
                            StringResources.getString(R.string.app_menu),
                            TabBarItem.TabDestination.MENU.text()
                    ));
                    add(new TabBarItem(
                            StringResources.getString(R.string.app_wishlist),
                            TabBarItem.TabDestination.WISHLIST.text()
                    ));
                    add(new TabBarItem(
                            StringResources.getString(R.string.app_search),
                            TabBarItem.TabDestination.SEARCH.text()
                    ));
                    add(new TabBarItem(
                            StringResources.getString(R.string.app_whatsapp),
                            TabBarItem.TabDestination.WHATSAPP.text()
                    ));
                    add(new TabBarItem(
                            StringResources.getString(R.string.app_cart),
                            TabBarItem.TabDestination.CART.text()
                    ));
                }};
            // Same four tabs, in the same order, as TABBAR_1.
            case TABBAR_6:
                return new ArrayList<TabBarItem>() {{
                    add(new TabBarItem(
                            StringResources.getString(R.string.app_home),
                            TabBarItem.TabDestination.HOME.text()
                    ));
                    add(new TabBarItem(
                            StringResources.getString(R.string.app_wishlist),
                            TabBarItem.TabDestination.WISHLIST.text()
                    ));
                    add(new TabBarItem(
                            StringResources.getString(R.string.app_cart),
                            TabBarItem.TabDestination.CART.text()
                    ));
                    add(new TabBarItem(
                            StringResources.getString(R.string.app_account),
                            TabBarItem.TabDestination.PROFILE.text()
                    ));
                }};
            // Both values share five tabs, with WhatsApp between wishlist and cart.
            case TABBAR_7:
            case TABBAR_8:
                return new ArrayList<TabBarItem>() {{
                    add(new TabBarItem(
                            StringResources.getString(R.string.app_home),
                            TabBarItem.TabDestination.HOME.text()
                    ));
                    add(new TabBarItem(
                            StringResources.getString(R.string.app_wishlist),
                            TabBarItem.TabDestination.WISHLIST.text()
                    ));
                    add(new TabBarItem(
                            StringResources.getString(R.string.app_whatsapp),
                            TabBarItem.TabDestination.WHATSAPP.text()
                    ));
                    add(new TabBarItem(
                            StringResources.getString(R.string.app_cart),
                            TabBarItem.TabDestination.CART.text()
                    ));
                    add(new TabBarItem(
                            StringResources.getString(R.string.app_account),
                            TabBarItem.TabDestination.PROFILE.text()
                    ));
                }};
            // Matches the TABBAR_7 list except the third tab, whose destination is MESSENGER while
            // its label still comes from app_whatsapp.
            case TABBAR_9:
                return new ArrayList<TabBarItem>() {{
                    add(new TabBarItem(
                            StringResources.getString(R.string.app_home),
                            TabBarItem.TabDestination.HOME.text()
                    ));
                    add(new TabBarItem(
                            StringResources.getString(R.string.app_wishlist),
                            TabBarItem.TabDestination.WISHLIST.text()
                    ));
                    add(new TabBarItem(
                            StringResources.getString(R.string.app_whatsapp),
                            TabBarItem.TabDestination.MESSENGER.text()
                    ));
                    add(new TabBarItem(
                            StringResources.getString(R.string.app_cart),
                            TabBarItem.TabDestination.CART.text()
                    ));
                    add(new TabBarItem(
                            StringResources.getString(R.string.app_account),
                            TabBarItem.TabDestination.PROFILE.text()
                    ));
                }};
            // Only three tabs: home, wishlist, search.
            case TABBAR_10:
                return new ArrayList<TabBarItem>() {{
                    add(new TabBarItem(
                            StringResources.getString(R.string.app_home),
                            TabBarItem.TabDestination.HOME.text()
                    ));
                    add(new TabBarItem(
                            StringResources.getString(R.string.app_wishlist),
                            TabBarItem.TabDestination.WISHLIST.text()
                    ));
                    add(new TabBarItem(
                            StringResources.getString(R.string.app_search),
                            TabBarItem.TabDestination.SEARCH.text()
                    ));
                }};
            // Any value without a case here gives null, the same result as an empty TABBAR_0 list.
            default:
                return null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the raw tabBar field, not the getTabBar result, so the layout choice is not
        // stored in the parcel and is applied again after reading.
        dest.writeParcelable(settings, flags);
        // writeTypedList writes a marker for a null list, which createTypedArrayList turns back
        // into null.
        dest.writeTypedList(menu);
        dest.writeTypedList(tabBar);
        // writeParcelable records the class name with the data, so readParcelable can rebuild the
        // object, or null, on the other side.
        dest.writeParcelable(contentBlocks, flags);
        dest.writeParcelable(customContent, flags);
        dest.writeTypedList(countries);
        dest.writeTypedList(productCategories);
        dest.writeTypedList(brands);
        dest.writeTypedList(featuredProducts);
        dest.writeParcelable(dataSource, flags);
    }

    /**
     * Gives every list and nested object a new empty instance, so a config built here returns
     * non-null from every getter except possibly getSettings and getTabBar.
     */
    public StartupConfig(Settings settings) {
        this.settings = settings;
        this.menu = new ArrayList<>();
        this.tabBar = new ArrayList<>();
        this.contentBlocks = new ContentBlocks();
        this.customContent = new ContentItem();
        this.countries = new ArrayList<>();
        this.productCategories = new ArrayList<>();
        this.brands = new ArrayList<>();
        this.featuredProducts = new ArrayList<>();
        this.dataSource = new DataSource();
    }

    /**
     * Reads in the same order writeToParcel writes; nested objects use their own class loaders,
     * and a list written as null comes back as null.
     */
    public StartupConfig(Parcel in) {
        settings = in.readParcelable(Settings.class.getClassLoader());
        menu = in.createTypedArrayList(MenuItem2.CREATOR);
        tabBar = in.createTypedArrayList(TabBarItem.CREATOR);
        contentBlocks = in.readParcelable(ContentBlocks.class.getClassLoader());
        customContent = in.readParcelable(ContentItem.class.getClassLoader());
        countries = in.createTypedArrayList(Country.CREATOR);
        productCategories = in.createTypedArrayList(CategoryListModel.CategoryItem.CREATOR);
        brands = in.createTypedArrayList(StartupMessage.CREATOR);
        featuredProducts = in.createTypedArrayList(FeaturedProduct.CREATOR);
        dataSource = in.readParcelable(DataSource.class.getClassLoader());
    }
}
