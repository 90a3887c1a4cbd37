package nl.garlatro.app.model.gson.startup;

import java.io.Serializable;

import app.ui.productvariants.ProductListType;

/**
 * The home page section ("homepage"): the block style of each content section home1 to home7,
 * the featured products style below each, the search bar, recently viewed products and the
 * margins, with the image ratio and scaling of each part. The Gson object is Settings.ContentStyles;
 * Settings.HomePage and the other home page names are subclasses, so their nested enums are these.
 */
public class ContentStyles implements Serializable, ImageStyles {

    @f4.b_2("home1")
    private ContentBlockStyle home1;
    @f4.b_2("home2")
    private ContentBlockStyle home2;
    @f4.b_2("home3")
    private ContentBlockStyle home3;
    @f4.b_2("home4")
    private ContentBlockStyle home4;
    @f4.b_2("home5")
    private ContentBlockStyle home5;
    @f4.b_2("home6")
    private ContentBlockStyle home6;
    @f4.b_2("home7")
    private ContentBlockStyle home7;

    @f4.b_2("featuredproductstylebelowhome1")
    private FeaturedProductStyle featuredProductStyleBelowHome1;
    @f4.b_2("featuredproductstylebelowhome2")
    private FeaturedProductStyle featuredProductStyleBelowHome2;
    @f4.b_2("featuredproductstylebelowhome3")
    private FeaturedProductStyle featuredProductStyleBelowHome3;
    @f4.b_2("featuredproductstylebelowhome4")
    private FeaturedProductStyle featuredProductStyleBelowHome4;
    @f4.b_2("featuredproductstylebelowhome5")
    private FeaturedProductStyle featuredProductStyleBelowHome5;
    @f4.b_2("featuredproductstylebelowhome6")
    private FeaturedProductStyle featuredProductStyleBelowHome6;
    @f4.b_2("featuredproductstylebelowhome7")
    private FeaturedProductStyle featuredProductStyleBelowHome7;

    @f4.b_2("imageratiohome1")
    private String imageRatioHome1;
    @f4.b_2("imageresizinghome1")
    private ImageResizingType imageResizingHome1;
    @f4.b_2("imageratiohome2")
    private String imageRatioHome2;
    @f4.b_2("imageresizinghome2")
    private ImageResizingType imageResizingHome2;
    @f4.b_2("imageratiohome3")
    private String imageRatioHome3;
    @f4.b_2("imageresizinghome3")
    private ImageResizingType imageResizingHome3;
    @f4.b_2("imageratiohome4")
    private String imageRatioHome4;
    @f4.b_2("imageresizinghome4")
    private ImageResizingType imageResizingHome4;
    @f4.b_2("imageratiohome5")
    private String imageRatioHome5;
    @f4.b_2("imageresizinghome5")
    private ImageResizingType imageResizingHome5;
    @f4.b_2("imageratiohome6")
    private String imageRatioHome6;
    @f4.b_2("imageresizinghome6")
    private ImageResizingType imageResizingHome6;
    @f4.b_2("imageratiohome7")
    private String imageRatioHome7;
    @f4.b_2("imageresizinghome7")
    private ImageResizingType imageResizingHome7;

    @f4.b_2("checkfeaturedproducts")
    private boolean checkFeaturedProducts;

    private MarginType margins;

    @f4.b_2("searchtype")
    private SearchScreenType searchType;

    @f4.b_2("recentlyviewedstyle")
    private RecentlyViewedStyle recentlyViewedStyle;

    @f4.b_2("recentlyviewedimageratio")
    private String recentlyViewedImageRatio;

    @f4.b_2("recentlyviewedimageresizing")
    private ImageResizingType recentlyViewedImageResizing;

    @f4.b_2("featuredproductimageratio")
    private String featuredProductImageRatio;

    @f4.b_2("featuredproductimageresizing")
    private ImageResizingType featuredProductImageResizing;

    public ContentBlockStyle getHome1() {
        return home1;
    }

    public ContentBlockStyle getHome2() {
        return home2;
    }

    public ContentBlockStyle getHome3() {
        return home3;
    }

    public ContentBlockStyle getHome4() {
        return home4;
    }

    public ContentBlockStyle getHome5() {
        return home5;
    }

    public ContentBlockStyle getHome6() {
        return home6;
    }

    public ContentBlockStyle getHome7() {
        return home7;
    }

    public FeaturedProductStyle getFeaturedProductStyleBelowHome1() {
        return featuredProductStyleBelowHome1;
    }

    public FeaturedProductStyle getFeaturedProductStyleBelowHome2() {
        return featuredProductStyleBelowHome2;
    }

    public FeaturedProductStyle getFeaturedProductStyleBelowHome3() {
        return featuredProductStyleBelowHome3;
    }

    public FeaturedProductStyle getFeaturedProductStyleBelowHome4() {
        return featuredProductStyleBelowHome4;
    }

    public FeaturedProductStyle getFeaturedProductStyleBelowHome5() {
        return featuredProductStyleBelowHome5;
    }

    public FeaturedProductStyle getFeaturedProductStyleBelowHome6() {
        return featuredProductStyleBelowHome6;
    }

    public FeaturedProductStyle getFeaturedProductStyleBelowHome7() {
        return featuredProductStyleBelowHome7;
    }

    public String getImageRatioHome1Formatted() {
        return Settings.formatRatio(imageRatioHome1);
    }

    public ImageResizingType getImageResizingHome1() {
        return imageResizingHome1;
    }

    public String getImageRatioHome2Formatted() {
        return Settings.formatRatio(imageRatioHome2);
    }

    public ImageResizingType getImageResizingHome2() {
        return imageResizingHome2;
    }

    public String getImageRatioHome3Formatted() {
        return Settings.formatRatio(imageRatioHome3);
    }

    public ImageResizingType getImageResizingHome3() {
        return imageResizingHome3;
    }

    public String getImageRatioHome4Formatted() {
        return Settings.formatRatio(imageRatioHome4);
    }

    public ImageResizingType getImageResizingHome4() {
        return imageResizingHome4;
    }

    public String getImageRatioHome5Formatted() {
        return Settings.formatRatio(imageRatioHome5);
    }

    public ImageResizingType getImageResizingHome5() {
        return imageResizingHome5;
    }

    public String getImageRatioHome6Formatted() {
        return Settings.formatRatio(imageRatioHome6);
    }

    public ImageResizingType getImageResizingHome6() {
        return imageResizingHome6;
    }

    public String getImageRatioHome7Formatted() {
        return Settings.formatRatio(imageRatioHome7);
    }

    public ImageResizingType getImageResizingHome7() {
        return imageResizingHome7;
    }

    /**
     * Whether the featured products are fetched again when the stored ones are an hour old.
     */
    public boolean isCheckFeaturedProducts() {
        return checkFeaturedProducts;
    }

    public MarginType getMargins() {
        return margins;
    }

    public SearchScreenType getSearchType() {
        return searchType;
    }

    public RecentlyViewedStyle getRecentlyViewedStyle() {
        return recentlyViewedStyle;
    }

    public String getRecentlyViewedImageRatioFormatted() {
        return Settings.formatRatio(recentlyViewedImageRatio);
    }

    public ImageResizingType getRecentlyViewedImageResizing() {
        return recentlyViewedImageResizing;
    }

    public String getFeaturedProductImageRatioFormatted() {
        return Settings.formatRatio(featuredProductImageRatio);
    }

    public ImageResizingType getFeaturedProductImageResizing() {
        return featuredProductImageResizing;
    }

    /**
     * The layouts of a content block section. C_n_ROW styles show n blocks per row, S_ROW styles
     * a sliding row. Each block is one item in a 12-span grid, so its span size is 12 / n. The
     * view type is the block row's RecyclerView view type; 0 is kept for empty rows.
     */
    public enum ContentBlockStyle {
            S_ROW_1(12), S_ROW_2(12), C_1_ROW_1(12), C_1_ROW_2(12),
            C_1_ROW_3(12), C_1_ROW_4(12), C_1_ROW_5(12), C_1_ROW_6_DUPLICATE_OF_1_ROW_5(12),
            C_1_ROW_7(12), C_1_ROW_8(12), C_1_ROW_9(12), C_1_ROW_10_DEMO(12),
            C_1_ROW_11_DEMO(12), C_1_ROW_12(12), C_1_ROW_13(12), C_1_ROW_14(12),
            C_1_ROW_15(12), C_1_ROW_16(12), C_1_ROW_17(12), C_1_ROW_18(12),
            C_1_ROW_19(12), C_1_ROW_20(12), C_2_ROW_1(6), C_2_ROW_2(6),
            C_2_ROW_3(6), C_2_ROW_4(6), C_2_ROW_5(6), C_2_ROW_6(6),
            C_2_ROW_7(6), C_2_ROW_8(6), C_2_ROW_9(6), C_2_ROW_10(6),
            C_2_ROW_11(6), C_2_ROW_12(6), C_2_ROW_13_DEMO(6), C_2_ROW_14_DEMO(6),
            C_2_ROW_15(6), C_2_ROW_16(6), C_3_ROW_1(4), C_3_ROW_2(4),
            C_3_ROW_3(4), C_4_ROW_1(3), C_4_ROW_2(3), C_4_ROW_3(3);

        private final int spanSize;

        ContentBlockStyle(int spanSize) {
            this.spanSize = spanSize;
        }

        public int viewType() {
            return ordinal() + 1;
        }

        public int spanSize() {
            return spanSize;
        }
    }

    /**
     * The layouts of the featured products below a content section. FEATURED_PRODUCT_1 shows none.
     */
    public enum FeaturedProductStyle {
        FEATURED_PRODUCT_1, FEATURED_PRODUCT_2, FEATURED_PRODUCT_3, FEATURED_PRODUCT_4, FEATURED_PRODUCT_5,
        FEATURED_PRODUCT_6, FEATURED_PRODUCT_7, FEATURED_PRODUCT_8, FEATURED_PRODUCT_9;

        /**
         * The product card layout of a style: the ProductListType constant of the same name. No
         * style gives none.
         */
        public static ProductListType toProductType(FeaturedProductStyle style) {
            return style == null ? null : ProductListType.valueOf(style.name());
        }
    }

    /**
     * The layouts of the recently viewed products. RECENTLY_VIEWED_1 shows none.
     */
    public enum RecentlyViewedStyle {
        RECENTLY_VIEWED_1, RECENTLY_VIEWED_2, RECENTLY_VIEWED_3, RECENTLY_VIEWED_4, RECENTLY_VIEWED_5
    }

    /**
     * The home list's margins: MARGIN_1 none, MARGIN_2 at the start, end and bottom.
     */
    public enum MarginType {
        MARGIN_1, MARGIN_2
    }
}
