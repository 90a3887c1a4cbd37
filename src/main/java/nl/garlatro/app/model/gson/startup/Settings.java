package nl.garlatro.app.model.gson.startup;

import android.content.Context;
import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import nl.garlatro.app.model.gson.startup.settings.ConfirmationPageSettings;
import nl.garlatro.app.model.gson.startup.settings.CustomerFieldLayouts;
import nl.garlatro.app.model.gson.startup.settings.GeneralSettings;
import nl.garlatro.app.model.gson.startup.settings.OrderPageSettings;
import nl.garlatro.app.model.gson.startup.settings.WishlistPageSettings;

/**
 * The "settings" section of the startup reply: every section of the app's look and flow. A new
 * instance has every section present with its defaults, and Gson keeps those for sections the
 * reply leaves out, so callers can chain getters without null checks.
 *
 * The nested classes are the sections. Several are also reached under other names (General,
 * Headers, HomePage, Navigation, OverviewLayout ...); those are subclasses of the section, so that
 * their nested enums are the section's own.
 *
 * It is parcelled in its serialized form, since the section tree is large and only ever moved whole.
 */
public class Settings implements Parcelable, Serializable, nl.garlatro.app.model.gson.startup.AppConfig {

    /**
     * What a missing or unknown update warning means: no update is asked for.
     */
    public static final UpdateWarning DEFAULT_GENERAL_UPDATEWARNING = UpdateWarning.NONE;

    private AppConfig general = new AppConfig();
    private Layout layout = new Layout();
    private ImageStyles images = new ImageStyles();
    private NavigationSettings navigation = new NavigationSettings();

    @f4.b_2("homepage")
    private ContentStyles homePage = new ContentStyles();

    @f4.b_2("headerstyles")
    private HeaderStyles headerStyles = new HeaderStyles();

    @f4.b_2("overviewpage")
    private OverviewPage overviewPage = new OverviewPage();

    @f4.b_2("productpage")
    private ProductPageSettings productPage = new ProductPageSettings();

    @f4.b_2("searchpage")
    private SearchPage searchPage = new SearchPage();

    @f4.b_2("cartpage")
    private CartPageSettings cartPage = new CartPageSettings();

    @f4.b_2("categorypage")
    private CategoryPageSettings categoryPage = new CategoryPageSettings();

    @f4.b_2("wishlistpage")
    private WishlistPageSettings wishlistPage = new WishlistPageSettings();

    @f4.b_2("orderpage")
    private OrderPageSettings orderPage = new OrderPageSettings();

    @f4.b_2("confirmationpage")
    private ConfirmationPageSettings confirmationPage = new ConfirmationPageSettings();

    private Loyalty loyalty = new Loyalty();
    private Firebase firebase = new Firebase();

    /**
     * Texts that replace the app's own strings, by resource name.
     */
    private HashMap<String, String> texts = new HashMap<>();

    @f4.b_2("customerfields")
    private ArrayList<StartupField> customerFields = new ArrayList<>();

    @f4.b_2("customerfieldlayouts")
    private CustomerFieldLayouts customerFieldLayouts = new CustomerFieldLayouts();

    public static final Parcelable.Creator<Settings> CREATOR = new Parcelable.Creator<Settings>() {
        @Override
        public Settings createFromParcel(Parcel in) {
            return (Settings) in.readSerializable();
        }

        @Override
        public Settings[] newArray(int size) {
            return new Settings[size];
        }
    };

    public Settings() {
    }

    public AppConfig getGeneral() {
        return general;
    }

    public Layout getLayout() {
        return layout;
    }

    public ImageStyles getImages() {
        return images;
    }

    public NavigationSettings getNavigation() {
        return navigation;
    }

    public ContentStyles getHomePage() {
        return homePage;
    }

    public HeaderStyles getHeaderStyles() {
        return headerStyles;
    }

    /**
     * The header styles section again: it also holds how header images are sized.
     */
    public HeaderStyles getHeaders() {
        return headerStyles;
    }

    public OverviewPage getOverviewPage() {
        return overviewPage;
    }

    public ProductPageSettings getProductPage() {
        return productPage;
    }

    public SearchPage getSearchPage() {
        return searchPage;
    }

    public CartPageSettings getCartPage() {
        return cartPage;
    }

    public CategoryPageSettings getCategoryPage() {
        return categoryPage;
    }

    public WishlistPageSettings getWishlistPage() {
        return wishlistPage;
    }

    public OrderPageSettings getOrderPage() {
        return orderPage;
    }

    public ConfirmationPageSettings getConfirmationPage() {
        return confirmationPage;
    }

    public Loyalty getLoyalty() {
        return loyalty;
    }

    public Firebase getFirebase() {
        return firebase;
    }

    public HashMap<String, String> getTexts() {
        return texts;
    }

    public ArrayList<StartupField> getCustomerFields() {
        return customerFields;
    }

    public CustomerFieldLayouts getCustomerFieldLayouts() {
        return customerFieldLayouts;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this);
    }

    /**
     * Parses a colour such as "#1A2B3C" or "#801A2B3C". Null, blank or unreadable text gives the
     * framework colour given as fallback, read from the context's resources.
     */
    public static int colorInt(String value, Context context, int fallbackColorRes) {
        if (value != null && !value.trim().isEmpty()) {
            try {
                return Color.parseColor(value.trim());
            } catch (IllegalArgumentException e) {
                // falls through to the fallback colour
            }
        }
        return context.getColor(fallbackColorRes);
    }

    /**
     * An image ratio as the layouts' dimension ratio wants it, "width:height". The JSON may write it
     * as "4:3", "4x3" or "4/3"; a missing ratio is square.
     */
    public static String formatRatio(String ratio) {
        if (ratio == null || ratio.trim().isEmpty()) {
            return "1:1";
        }
        return ratio.trim().replace('x', ':').replace('X', ':').replace('/', ':');
    }

    /**
     * The general section ("general"). Its fields are in GeneralSettings, the name AppConfigUtils
     * reads it by.
     */
    public static class AppConfig extends GeneralSettings {
    }

    /**
     * The general section under the name SplashFragment uses.
     */
    public abstract static class General extends AppConfig {

        /** OpeningPageType as SplashFragment names it. */
        public interface OpeningPageLayout {
            OpeningPageType OPENINGPAGE_6 = OpeningPageType.OPENINGPAGE_6;
        }
    }

    /**
     * Colours, icon set and fonts ("layout"). Colours are "#RRGGBB" texts; each getter with a
     * Context turns one into a colour int.
     */
    public static class Layout implements Serializable {
        @f4.b_2("addtowishlistbuttoncolor")
        private String addToWishlistButtonColor;
        @f4.b_2("backgroundcolor")
        private String backgroundColor;
        @f4.b_2("backordercolor")
        private String backorderColor;
        @f4.b_2("cartbuttoncolor")
        private String cartButtonColor;
        @f4.b_2("deliverytimeframecolor")
        private String deliveryTimeFrameColor;
        @f4.b_2("freeshippingtextcolor")
        private String freeShippingTextColor;
        @f4.b_2("home1buttonbackgroundcolor")
        private String home1ButtonBackgroundColor;
        @f4.b_2("home1textcolor")
        private String home1TextColor;
        @f4.b_2("loyaltycardcolor")
        private String loyaltyCardColor;
        @f4.b_2("loyaltypointscolor")
        private String loyaltyPointsColor;
        @f4.b_2("maincolor")
        private String mainColor;
        @f4.b_2("notinstockcolor")
        private String notInStockColor;
        @f4.b_2("originalpricetextcolor")
        private String originalPriceTextColor;
        @f4.b_2("ratingbarstarcolor")
        private String ratingBarStarColor;
        @f4.b_2("regulariconscolor")
        private String regularIconsColor;
        @f4.b_2("salelabelcolor")
        private String saleLabelColor;
        @f4.b_2("sortfiltercolor")
        private String sortFilterColor;
        @f4.b_2("stockcolor")
        private String stockColor;
        @f4.b_2("tabbarcirclebackgroundcolor")
        private String tabBarCircleBackgroundColor;
        @f4.b_2("tabbarcirclecolor")
        private String tabBarCircleColor;
        @f4.b_2("topbarcolor")
        private String topBarColor;
        @f4.b_2("topbartextcolor")
        private String topBarTextColor;
        @f4.b_2("viewselectioncolor")
        private String viewSelectionColor;

        /**
         * Which of the app's icon sets is drawn.
         */
        @f4.b_2("iconset")
        private int iconSet;

        /**
         * Font names for the first, second and third font slot; the fonts are downloaded by name.
         */
        private String font;
        @f4.b_2("secondfont")
        private String secondFont;
        @f4.b_2("thirdfont")
        private String thirdFont;

        public int getAddToWishlistButtonColorInt(Context context) {
            return colorInt(addToWishlistButtonColor, context, android.R.color.black);
        }

        public int getBackgroundColorInt(Context context) {
            return colorInt(backgroundColor, context, android.R.color.white);
        }

        public int getBackorderColorInt(Context context) {
            return colorInt(backorderColor, context, android.R.color.holo_orange_dark);
        }

        public int getCartButtonColorInt(Context context) {
            return colorInt(cartButtonColor, context, android.R.color.black);
        }

        public int getDeliveryTimeFrameColorInt(Context context) {
            return colorInt(deliveryTimeFrameColor, context, android.R.color.darker_gray);
        }

        public int getFreeShippingTextColorInt(Context context) {
            return colorInt(freeShippingTextColor, context, android.R.color.black);
        }

        public int getHome1ButtonBackgroundColorInt(Context context) {
            return colorInt(home1ButtonBackgroundColor, context, android.R.color.black);
        }

        public int getHome1TextColorInt(Context context) {
            return colorInt(home1TextColor, context, android.R.color.white);
        }

        public int getLoyaltyCardColorInt(Context context) {
            return colorInt(loyaltyCardColor, context, android.R.color.black);
        }

        public int getLoyaltyPointsColorInt(Context context) {
            return colorInt(loyaltyPointsColor, context, android.R.color.black);
        }

        public int getMainColorInt(Context context) {
            return colorInt(mainColor, context, android.R.color.black);
        }

        public int getNotInStockColorInt(Context context) {
            return colorInt(notInStockColor, context, android.R.color.holo_red_dark);
        }

        public int getOriginalPriceTextColorInt(Context context) {
            return colorInt(originalPriceTextColor, context, android.R.color.darker_gray);
        }

        public int getRatingBarStarColorInt(Context context) {
            return colorInt(ratingBarStarColor, context, android.R.color.holo_orange_light);
        }

        public int getRegularIconsColorInt(Context context) {
            return colorInt(regularIconsColor, context, android.R.color.black);
        }

        public int getSaleLabelColorInt(Context context) {
            return colorInt(saleLabelColor, context, android.R.color.holo_red_dark);
        }

        public int getSortFilterColorInt(Context context) {
            return colorInt(sortFilterColor, context, android.R.color.white);
        }

        public int getStockColorInt(Context context) {
            return colorInt(stockColor, context, android.R.color.holo_green_dark);
        }

        public int getTabBarCircleBackgroundColorInt(Context context) {
            return colorInt(tabBarCircleBackgroundColor, context, android.R.color.black);
        }

        public int getTabBarCircleColorInt(Context context) {
            return colorInt(tabBarCircleColor, context, android.R.color.white);
        }

        public int getTopBarColorInt(Context context) {
            return colorInt(topBarColor, context, android.R.color.white);
        }

        public int getTopBarTextColorInt(Context context) {
            return colorInt(topBarTextColor, context, android.R.color.black);
        }

        public int getViewSelectionColorInt(Context context) {
            return colorInt(viewSelectionColor, context, android.R.color.white);
        }

        public int getIconSet() {
            return iconSet;
        }

        public String getFont() {
            return font;
        }

        public String getSecondFont() {
            return secondFont;
        }

        public String getThirdFont() {
            return thirdFont;
        }

        /**
         * True when no first font is configured, so there is no font to download or cache.
         */
        public boolean isFontNull() {
            return font == null;
        }
    }

    /**
     * One image as the config gives it: {"url": ...}.
     */
    public static class ImageUrl implements Serializable {
        private String url;

        public String getUrl() {
            return url;
        }
    }

    /**
     * An image with its default version: {"default": {"url": ...}}.
     */
    public static class ImageSet implements Serializable {
        @f4.b_2("default")
        private ImageUrl defaultImage = new ImageUrl();

        public ImageUrl getDefault() {
            return defaultImage;
        }
    }

    /**
     * The splash image and how it is scaled ("splashimage").
     */
    public static class SplashImage extends ImageSet implements nl.garlatro.app.model.gson.startup.ImageStyles {
        @f4.b_2("imageresizing")
        private ImageResizingType imageResizing;

        public ImageResizingType getImageResizing() {
            return imageResizing;
        }
    }

    /**
     * The images section ("images"): the logo and the splash image. It also names the shared image
     * styles, with the other names some callers give them.
     */
    public static class ImageStyles implements Serializable, nl.garlatro.app.model.gson.startup.ImageStyles {
        private ImageSet logo = new ImageSet();

        @f4.b_2("splashimage")
        private SplashImage splashImage = new SplashImage();

        public ImageSet getLogo() {
            return logo;
        }

        public SplashImage getSplashImage() {
            return splashImage;
        }

        /** LoaderStyle as ProductDetailFragment2 names it. */
        public interface LoaderType {
            LoaderStyle LOADER_3 = LoaderStyle.LOADER_3;
            LoaderStyle LOADER_4 = LoaderStyle.LOADER_4;
            LoaderStyle LOADER_5 = LoaderStyle.LOADER_5;
        }

        /** AnimationStyle as ProductDetailFragment3 names it. */
        public interface AnimationType {
            AnimationStyle ANIMATION_2 = AnimationStyle.ANIMATION_2;
        }

        /** AnimationStyle as WishlistFragment names it. */
        public interface ProductAnimation {
            AnimationStyle ANIMATION_2 = AnimationStyle.ANIMATION_2;
        }
    }

    /**
     * The navigation section ("navigation"): menu, tab bar and top bars.
     */
    public static class NavigationSettings extends nl.garlatro.app.model.gson.startup.NavigationSettings {

        /** NavigationMenu as MenuAdapter and CategoryHolder name it. */
        public interface MenuId {
            NavigationMenu MENU_1 = NavigationMenu.MENU_1;
            NavigationMenu MENU_4 = NavigationMenu.MENU_4;
            NavigationMenu MENU_5 = NavigationMenu.MENU_5;
            NavigationMenu MENU_7 = NavigationMenu.MENU_7;
            NavigationMenu MENU_8 = NavigationMenu.MENU_8;
            NavigationMenu MENU_9 = NavigationMenu.MENU_9;
            NavigationMenu MENU_10_DEMO = NavigationMenu.MENU_10_DEMO;
            NavigationMenu MENU_12 = NavigationMenu.MENU_12;
            NavigationMenu MENU_13 = NavigationMenu.MENU_13;
            NavigationMenu MENU_14 = NavigationMenu.MENU_14;
            NavigationMenu MENU_15 = NavigationMenu.MENU_15;
        }
    }

    /**
     * The home page section ("homepage").
     */
    public static class ContentStyles extends nl.garlatro.app.model.gson.startup.ContentStyles {
    }

    /**
     * The home page section under the name HomePageAdapter uses.
     */
    public abstract static class HomePage extends nl.garlatro.app.model.gson.startup.ContentStyles {

        /** MarginType as HomePageAdapter names it. */
        public interface MarginStyle {
            MarginType MARGIN_2 = MarginType.MARGIN_2;
        }
    }

    /**
     * The home page section under the name ProductDetailFragment3.kt uses. Kotlin does not see a
     * nested type through a subclass, so the one it reads is declared here.
     */
    public abstract static class HomePageSettings {

        /** RecentlyViewedStyle as ProductDetailFragment3.kt names it. */
        public interface RecentlyViewedStyle {
            nl.garlatro.app.model.gson.startup.ContentStyles.RecentlyViewedStyle RECENTLY_VIEWED_1 =
                    nl.garlatro.app.model.gson.startup.ContentStyles.RecentlyViewedStyle.RECENTLY_VIEWED_1;
        }
    }

    /**
     * The home page section under the name SwitchMaps2 uses for its margins.
     */
    public abstract static class Styling extends nl.garlatro.app.model.gson.startup.ContentStyles {
    }

    /**
     * The header styles section ("headerstyles").
     */
    public static class HeaderStyles extends nl.garlatro.app.model.gson.startup.HeaderStyles {
    }

    /**
     * The product overview section ("overviewpage").
     */
    public static class OverviewPage extends OverviewLayout {

        /** LoaderStyle as ProductListFragment names it. */
        public interface LoaderStyleEnum {
            LoaderStyle LOADER_1 = LoaderStyle.LOADER_1;
            LoaderStyle LOADER_3 = LoaderStyle.LOADER_3;
        }

        /** AnimationStyle as ProductListFragment names it. */
        public interface AnimationType {
            AnimationStyle ANIMATION_2 = AnimationStyle.ANIMATION_2;
        }
    }

    /**
     * The product overview section under the name most list screens use.
     */
    public abstract static class OverviewLayout extends nl.garlatro.app.model.gson.startup.OverviewLayout {
    }

    /**
     * The product page section ("productpage").
     */
    public static class ProductPageSettings extends nl.garlatro.app.model.gson.startup.settings.ProductPageSettings {

        /** ProductPageLayout as ProductDetailFragment3 names it. */
        public interface PageType {
            ProductPageLayout PRODUCT_PAGE_9 = ProductPageLayout.PRODUCT_PAGE_9;
            ProductPageLayout PRODUCT_PAGE_18 = ProductPageLayout.PRODUCT_PAGE_18;
        }
    }

    /**
     * The product page section under the name WishlistFragment uses for its layout.
     */
    public abstract static class ProductPageLayout {

        /** The product page layouts as WishlistFragment names them. */
        public interface Option {
            nl.garlatro.app.model.gson.startup.settings.ProductPageSettings.ProductPageLayout PRODUCT_PAGE_9 =
                    nl.garlatro.app.model.gson.startup.settings.ProductPageSettings.ProductPageLayout.PRODUCT_PAGE_9;
        }
    }

    /**
     * The product page section under the name ProductLinksClickListener uses.
     */
    public abstract static class ProductPageConfig extends nl.garlatro.app.model.gson.startup.settings.ProductPageSettings {
    }

    /**
     * The product page's recommendations under the names the product fragments use.
     */
    public abstract static class Recommendations extends nl.garlatro.app.model.gson.startup.settings.ProductPageSettings {

        /** ProductRecommendations as ProductDetailFragment4 names it. */
        public interface RecommendationMode {
            ProductRecommendations NONE = ProductRecommendations.NONE;
        }

        /** ProductRecommendations as ProductFragment3 names it. */
        public interface Type {
            ProductRecommendations NONE = ProductRecommendations.NONE;
        }
    }

    /**
     * The product page's recommendations under the name ProductDetailFragment2 uses.
     */
    public abstract static class RecommendationSettings {

        /** ProductRecommendations as ProductDetailFragment2 names it. */
        public interface Mode {
            nl.garlatro.app.model.gson.startup.settings.ProductPageSettings.ProductRecommendations NONE =
                    nl.garlatro.app.model.gson.startup.settings.ProductPageSettings.ProductRecommendations.NONE;
        }
    }

    /**
     * The product page's single-variant setting under the name ProductDetailFragment4 uses.
     */
    public abstract static class Options {

        /**
         * SingleVariantMode as ProductDetailFragment4 names it; it is also the type of its
         * variables, so SingleVariantMode implements it.
         */
        public interface VariantVisibility {
            SingleVariantMode HIDE = SingleVariantMode.HIDE;
            SingleVariantMode PREVIEW = SingleVariantMode.PREVIEW;
        }
    }

    /**
     * The search page section ("searchpage"): its sort options.
     */
    public static class SearchPage implements Serializable {
        @f4.b_2("sortoptions")
        private ArrayList<OverviewLayout.SortOption> sortOptions = new ArrayList<>();

        public ArrayList<OverviewLayout.SortOption> getSortOptions() {
            return sortOptions;
        }
    }

    /**
     * The cart page section ("cartpage"). CartPageSwitchMap reads its layouts under this name.
     */
    public static class CartPageSettings extends nl.garlatro.app.model.gson.startup.settings.CartPageSettings {
    }

    /**
     * The category page section ("categorypage"). CategoryPageSwitchMap reads its layouts under
     * this name.
     */
    public static class CategoryPageSettings extends nl.garlatro.app.model.gson.startup.settings.CategoryPageSettings {
    }

    /**
     * The category page section under the names CategoryViewHolder2 and VariantLabelCallback use.
     */
    public abstract static class CategoryPage {

        /** CategoryPageLayout as CategoryViewHolder2 and VariantLabelCallback name it. */
        public interface Layout {
            CategoryPageSettings.CategoryPageLayout CATEGORYPAGE_2 = CategoryPageSettings.CategoryPageLayout.CATEGORYPAGE_2;
            CategoryPageSettings.CategoryPageLayout CATEGORYPAGE_3 = CategoryPageSettings.CategoryPageLayout.CATEGORYPAGE_3;
            CategoryPageSettings.CategoryPageLayout CATEGORYPAGE_5 = CategoryPageSettings.CategoryPageLayout.CATEGORYPAGE_5;
            CategoryPageSettings.CategoryPageLayout CATEGORYPAGE_7 = CategoryPageSettings.CategoryPageLayout.CATEGORYPAGE_7;
        }
    }

    /**
     * The wishlist page section under the names WishlistFragment and WishlistPagerAdapter use.
     */
    public abstract static class WishlistLayout {

        /**
         * WishlistPageLayout as WishlistFragment and WishlistPagerAdapter name it; it is also the
         * type of a variable there, so WishlistPageLayout implements it.
         */
        public interface Option {
            WishlistPageSettings.WishlistPageLayout WISHLISTPAGE_7_DEV = WishlistPageSettings.WishlistPageLayout.WISHLISTPAGE_7_DEV;
            WishlistPageSettings.WishlistPageLayout WISHLISTPAGE_8 = WishlistPageSettings.WishlistPageLayout.WISHLISTPAGE_8;
        }
    }

    /**
     * The order page section under the name OrderActionClickListener uses.
     */
    public abstract static class OrderLayout {

        /** OrderPageLayout as OrderActionClickListener names it. */
        public interface PageLayout {
            OrderPageSettings.OrderPageLayout ORDERPAGE_2 = OrderPageSettings.OrderPageLayout.ORDERPAGE_2;
            OrderPageSettings.OrderPageLayout ORDERPAGE_4 = OrderPageSettings.OrderPageLayout.ORDERPAGE_4;
        }
    }

    /**
     * The confirmation page section under the name PaymentFragment uses.
     */
    public abstract static class Design {

        /** ConfirmationPageLayout as PaymentFragment names it. */
        public interface ConfirmationPageType {
            ConfirmationPageSettings.ConfirmationPageLayout CONFIRMATIONPAGE_1 = ConfirmationPageSettings.ConfirmationPageLayout.CONFIRMATIONPAGE_1;
            ConfirmationPageSettings.ConfirmationPageLayout CONFIRMATIONPAGE_2 = ConfirmationPageSettings.ConfirmationPageLayout.CONFIRMATIONPAGE_2;
            ConfirmationPageSettings.ConfirmationPageLayout CONFIRMATIONPAGE_3 = ConfirmationPageSettings.ConfirmationPageLayout.CONFIRMATIONPAGE_3;
        }
    }

    /**
     * The payment flow under the name OrderResponseCallback uses.
     */
    public abstract static class Payment {

        /** CheckoutMode as OrderResponseCallback names it. */
        public interface PageType {
            CheckoutMode WEBVIEW = CheckoutMode.WEBVIEW;
        }
    }

    /**
     * The payment flow under the name NavClickListener uses.
     */
    public abstract static class PaymentConfig {

        /** CheckoutMode as NavClickListener names it. */
        public interface OpenMode {
            CheckoutMode BROWSER = CheckoutMode.BROWSER;
        }
    }

    /**
     * The default-address setting under the name AddressEditFragment uses.
     */
    public abstract static class AddressSettings {

        /** SupportDefaultAddressType as AddressEditFragment names it. */
        public interface DefaultAddressMode {
            SupportDefaultAddressType NONE = SupportDefaultAddressType.NONE;
            SupportDefaultAddressType ONE = SupportDefaultAddressType.ONE;
            SupportDefaultAddressType BOTH = SupportDefaultAddressType.BOTH;
        }
    }

    /**
     * The loyalty programme ("loyalty"). Points are earned at saveValue points per currency unit
     * spent, and redeemValue points are worth one currency unit.
     */
    public static class Loyalty implements Serializable {
        private boolean enabled;
        @f4.b_2("redeemvalue")
        private double redeemValue;
        @f4.b_2("savevalue")
        private double saveValue;
        @f4.b_2("allowinstoreorders")
        private boolean allowInstoreOrders;

        public boolean isEnabled() {
            return enabled;
        }

        public double getRedeemValue() {
            return redeemValue;
        }

        public double getSaveValue() {
            return saveValue;
        }

        public boolean isAllowInstoreOrders() {
            return allowInstoreOrders;
        }
    }

    /**
     * The Firebase Dynamic Links settings used to build share links ("firebase").
     */
    public static class Firebase implements Serializable {
        @f4.b_2("dynamiclinkdomain")
        private String dynamicLinkDomain;
        @f4.b_2("dynamiclinkiosibi")
        private String dynamicLinkIosIbi;
        @f4.b_2("dynamiclinkiosisi")
        private String dynamicLinkIosIsi;

        public String getDynamicLinkDomain() {
            return dynamicLinkDomain;
        }

        public String getDynamicLinkIosIbi() {
            return dynamicLinkIosIbi;
        }

        public String getDynamicLinkIosIsi() {
            return dynamicLinkIosIsi;
        }
    }

    /**
     * One customer or address form field ("customerfields"): which API field it fills, for which
     * entity, of which type, with its label, hint and default value.
     */
    public static class StartupField implements Serializable {
        @f4.b_2("apifieldname")
        private String apiFieldName;
        private String entity;
        @f4.b_2("fieldtype")
        private FieldType fieldType;
        private String name;
        private String hint;
        @f4.b_2("defaultvalue")
        private String defaultValue;

        private Validation validation = new Validation();

        public String getApiFieldName() {
            return apiFieldName;
        }

        public EntityType getEntity() {
            return EntityType.of(entity);
        }

        public FieldType getFieldType() {
            return fieldType;
        }

        public String getName() {
            return name;
        }

        public String getHint() {
            return hint;
        }

        public String getDefaultValue() {
            return defaultValue;
        }

        public Validation getValidation() {
            return validation;
        }

        /**
         * The field's input rules: whether it must be filled in.
         */
        public static class Validation implements Serializable {
            private boolean required;

            public boolean isRequired() {
                return required;
            }
        }

        /**
         * What a field belongs to: the customer or one of their addresses. The config writes it as
         * text, "customer" or "address".
         */
        public enum EntityType {
            CUSTOMER, ADDRESS;

            /**
             * The text is matched trimmed and ignoring case. Null, blank or unknown text gives null.
             */
            public static EntityType of(String text) {
                if (text == null || text.trim().isEmpty()) return null;
                for (EntityType item : values()) {
                    if (text.trim().equalsIgnoreCase(item.name())) return item;
                }
                return null;
            }
        }

        /** EntityType as LoginCallback names it. */
        public interface FieldGroup {
            EntityType CUSTOMER = EntityType.CUSTOMER;
        }

        /** EntityType as CustomerCallback names it. */
        public interface FieldScope {
            EntityType CUSTOMER = EntityType.CUSTOMER;
        }

        /**
         * The kinds of form field; the form shows a matching input for each.
         */
        public enum FieldType {
            TEXT, NUMBER, EMAIL, PASSWORD, PHONENUMBER, DATE, GENDER, COUNTRY, REGION, CUSTOMERTYPE;

            /**
             * The text a form shows for a stored value. Country and region fields store a code and
             * show the matching name (the reverse of what FormFieldManager sends); every other
             * value, and an unknown code, is shown as stored.
             */
            public static String getNameByCode(String code, FieldType fieldType) {
                if (fieldType == COUNTRY && code != null) {
                    Country country = nl.garlatro.app.utils.CountryLookup.findCountryByCode(code);
                    if (country != null) {
                        return country.getName();
                    }
                } else if (fieldType == REGION && code != null) {
                    for (Country country : config.AnalyticsTracker.getCountries()) {
                        if (!country.hasRegions()) {
                            continue;
                        }
                        for (Country.Region region : country.getRegions()) {
                            if (code.equalsIgnoreCase(region.getCode())) {
                                return region.getName();
                            }
                        }
                    }
                }
                return code;
            }
        }
    }
}
