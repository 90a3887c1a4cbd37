package nl.garlatro.app.model.gson.startup;

import java.io.Serializable;

/**
 * The header styles section ("headerstyles"): which header layout sits above each home section,
 * the home page header and footer, recently viewed products, the product page and the overview
 * page, and how header images are scaled. A part left out has no header. The Gson object is
 * Settings.HeaderStyles.
 */
public class HeaderStyles implements Serializable, ImageStyles {

    private Home home;
    private Page product;
    private Page overview;

    @f4.b_2("imageratio")
    private String imageRatio;

    @f4.b_2("imageresizing")
    private ImageResizingType imageResizing;

    public Home getHome() {
        return home;
    }

    public Page getProduct() {
        return product;
    }

    public Page getOverview() {
        return overview;
    }

    public String getImageRatioFormatted() {
        return Settings.formatRatio(imageRatio);
    }

    public ImageResizingType getImageResizing() {
        return imageResizing;
    }

    /**
     * The header layouts. Each is a row of its own on the home page, with a view type no other
     * home row uses (the home adapter's fixed codes start at 3001).
     */
    public enum HeaderLayoutType {
        HEADER_IMAGE_1, HEADER_LEFT_1, HEADER_LEFT_2, HEADER_LEFT_3, HEADER_CENTER_1, HEADER_CENTER_2,
        HEADER_CENTER_3, HEADER_CENTER_DIVIDER_1, HEADER_CENTER_DIVIDER_2, HEADER_CENTER_DIVIDER_3,
        HEADER_1, HEADER_2, HEADER_31_DUPLICATE_OF_HEADER_2, HEADER_32, HEADER_33, HEADER_35;

        public int viewType() {
            return 1001 + ordinal();
        }
    }

    /**
     * A page with one header.
     */
    public static class Page implements Serializable {
        @f4.b_2("pageheader")
        private HeaderLayoutType pageHeader;

        public HeaderLayoutType getPageHeader() {
            return pageHeader;
        }
    }

    /**
     * The home page's headers.
     */
    public static class Home extends Page {
        private HeaderLayoutType home1;
        private HeaderLayoutType home2;
        private HeaderLayoutType home3;
        private HeaderLayoutType home4;
        private HeaderLayoutType home5;
        private HeaderLayoutType home6;
        private HeaderLayoutType home7;

        @f4.b_2("pagefooter")
        private HeaderLayoutType pageFooter;

        @f4.b_2("recentlyviewed")
        private HeaderLayoutType recentlyViewed;

        public HeaderLayoutType getHome1() {
            return home1;
        }

        public HeaderLayoutType getHome2() {
            return home2;
        }

        public HeaderLayoutType getHome3() {
            return home3;
        }

        public HeaderLayoutType getHome4() {
            return home4;
        }

        public HeaderLayoutType getHome5() {
            return home5;
        }

        public HeaderLayoutType getHome6() {
            return home6;
        }

        public HeaderLayoutType getHome7() {
            return home7;
        }

        public HeaderLayoutType getPageFooter() {
            return pageFooter;
        }

        public HeaderLayoutType getRecentlyViewed() {
            return recentlyViewed;
        }
    }
}
