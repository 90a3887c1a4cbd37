package nl.garlatro.app.model.gson.startup.settings;

import java.io.Serializable;

import nl.garlatro.app.model.gson.startup.ImageStyles;

/**
 * The wishlist page section ("wishlistpage"): its layout and loader.
 */
public class WishlistPageSettings implements Serializable, ImageStyles {

    @f4.b_2("pagelayout")
    private WishlistPageLayout pageLayout;

    @f4.b_2("loaderstyle")
    private LoaderStyle loaderStyle;

    public WishlistPageLayout getPageLayout() {
        return pageLayout;
    }

    public LoaderStyle getLoaderStyle() {
        return loaderStyle;
    }

    /**
     * The wishlist page layouts. WISHLISTPAGE_7_DEV and WISHLISTPAGE_8 add a tab with the recently
     * purchased products.
     */
    public enum WishlistPageLayout implements nl.garlatro.app.model.gson.startup.Settings.WishlistLayout.Option {
        WISHLISTPAGE_1, WISHLISTPAGE_2, WISHLISTPAGE_3_DEMO, WISHLISTPAGE_4, WISHLISTPAGE_5, WISHLISTPAGE_6,
        WISHLISTPAGE_7_DEV, WISHLISTPAGE_8
    }

    /** WishlistPageLayout as WishlistFragment2 names it. */
    public interface PageLayout {
        WishlistPageLayout WISHLISTPAGE_3_DEMO = WishlistPageLayout.WISHLISTPAGE_3_DEMO;
    }
}
