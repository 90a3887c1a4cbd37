package nl.garlatro.app.model.gson.startup.settings;

import java.io.Serializable;

import nl.garlatro.app.model.gson.startup.AppConfig;
import nl.garlatro.app.model.gson.startup.ImageStyles;
import nl.garlatro.app.model.gson.startup.Settings;

/**
 * The product page section ("productpage"): the page layout, loader and opening animation, the
 * recommendations, the stock display and which parts the page shows. The Gson object is
 * Settings.ProductPageSettings; the other product page names are subclasses.
 */
public class ProductPageSettings implements Serializable, ImageStyles, AppConfig {

    @f4.b_2("pagelayout")
    private ProductPageLayout pageLayout;

    @f4.b_2("loaderstyle")
    private LoaderStyle loaderStyle;

    @f4.b_2("animationstyle")
    private AnimationStyle animationStyle;

    private ProductRecommendations recommendations;

    @f4.b_2("stocklayout")
    private StockStatus stockLayout;

    @f4.b_2("imageratio")
    private String imageRatio;

    @f4.b_2("enablefastloading")
    private boolean enableFastLoading;

    @f4.b_2("folddescription")
    private boolean foldDescription;

    @f4.b_2("showexpresscheckout")
    private boolean showExpressCheckout;

    @f4.b_2("showstock")
    private boolean showStock;

    @f4.b_2("addreviews")
    private boolean addReviews;

    @f4.b_2("showtextatprice")
    private boolean showTextAtPrice;

    @f4.b_2("showvariantimagesindropdown")
    private boolean showVariantImagesInDropdown;

    @f4.b_2("showvariantpricesindropdown")
    private boolean showVariantPricesInDropdown;

    @f4.b_2("showbrandname")
    private boolean showBrandName;

    @f4.b_2("showreviews")
    private boolean showReviews;

    @f4.b_2("showsalelabel")
    private boolean showSaleLabel;

    @f4.b_2("showsharelinkasurl")
    private boolean showShareLinkAsUrl;

    public ProductPageLayout getPageLayout() {
        return pageLayout;
    }

    public LoaderStyle getLoaderStyle() {
        return loaderStyle;
    }

    public AnimationStyle getAnimationStyle() {
        return animationStyle;
    }

    public ProductRecommendations getRecommendations() {
        return recommendations;
    }

    public StockStatus getStockLayout() {
        return stockLayout;
    }

    public String getImageRatioFormatted() {
        return Settings.formatRatio(imageRatio);
    }

    /**
     * Whether the page opens with the list's product data while the full product loads.
     */
    public boolean isEnableFastLoading() {
        return enableFastLoading;
    }

    public boolean isFoldDescription() {
        return foldDescription;
    }

    public boolean isShowExpressCheckout() {
        return showExpressCheckout;
    }

    public boolean isShowStock() {
        return showStock;
    }

    public boolean isAddReviews() {
        return addReviews;
    }

    public boolean isShowTextAtPrice() {
        return showTextAtPrice;
    }

    public boolean isShowVariantImagesInDropdown() {
        return showVariantImagesInDropdown;
    }

    public boolean isShowVariantPricesInDropdown() {
        return showVariantPricesInDropdown;
    }

    public boolean isShowBrandName() {
        return showBrandName;
    }

    public boolean isShowReviews() {
        return showReviews;
    }

    public boolean isShowSaleLabel() {
        return showSaleLabel;
    }

    public boolean isShowShareLinkAsUrl() {
        return showShareLinkAsUrl;
    }

    /**
     * The product page layouts; each opens its own product fragment (PRODUCT_PAGE_1 and any layout
     * without a fragment of its own open ProductDetailFragment).
     */
    public enum ProductPageLayout {
            PRODUCT_PAGE_1, PRODUCT_PAGE_2, PRODUCT_PAGE_3, PRODUCT_PAGE_4, PRODUCT_PAGE_5, PRODUCT_PAGE_6,
            PRODUCT_PAGE_7, PRODUCT_PAGE_8, PRODUCT_PAGE_9, PRODUCT_PAGE_10, PRODUCT_PAGE_11, PRODUCT_PAGE_12,
            PRODUCT_PAGE_13, PRODUCT_PAGE_14, PRODUCT_PAGE_15, PRODUCT_PAGE_16, PRODUCT_PAGE_17, PRODUCT_PAGE_18,
            PRODUCT_PAGE_19, PRODUCT_PAGE_20
    }

    /**
     * Which related products the page shows: none, the product's related products, products of the
     * same brand, or products sharing its article code.
     */
    public enum ProductRecommendations {
        NONE, RELATED_PRODUCTS, SAME_BRAND, ARTICLE_CODE
    }

    /**
     * How stock is shown on product and cart rows.
     */
    public enum StockStatus {
        PRODUCT_STOCK_1, PRODUCT_STOCK_2, PRODUCT_STOCK_3, PRODUCT_STOCK_4, PRODUCT_STOCK_5
    }

    /** ProductPageLayout as HomeFragment and VariantAdapter name it. */
    public interface ProductPageType {
        ProductPageLayout PRODUCT_PAGE_9 = ProductPageLayout.PRODUCT_PAGE_9;
    }

    /** ProductRecommendations as the product fragments name it. */
    public interface RecommendationType {
        ProductRecommendations NONE = ProductRecommendations.NONE;
        ProductRecommendations RELATED_PRODUCTS = ProductRecommendations.RELATED_PRODUCTS;
        ProductRecommendations SAME_BRAND = ProductRecommendations.SAME_BRAND;
        ProductRecommendations ARTICLE_CODE = ProductRecommendations.ARTICLE_CODE;
    }
}
