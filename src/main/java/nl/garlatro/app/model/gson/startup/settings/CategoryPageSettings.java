/*
 * Holds the category page section: the chosen layout, an image ratio kept as raw text and an image
 * resizing mode from ImageStyles. The ratio is exposed only through getImageRatioFormatted, which
 * passes the stored text to Settings.formatRatio on each call. The nested CategoryPageType
 * interface re-exposes the nine layout constants, and its values() forwards to the enum.
 */
package nl.garlatro.app.model.gson.startup.settings;

import java.io.Serializable;

import nl.garlatro.app.model.gson.startup.ImageStyles;
import nl.garlatro.app.model.gson.startup.Settings;

/**
 * The category page section ("categorypage"): its layout and how category images are sized.
 */
public class CategoryPageSettings implements Serializable, ImageStyles {

    @f4.b_2("pagelayout")
    private CategoryPageLayout pageLayout;

    /**
     * Stored unformatted, and no getter returns this string as it is, so any change to how ratios
     * are read belongs in Settings.formatRatio.
     */
    @f4.b_2("imageratio")
    private String imageRatio;

    @f4.b_2("imageresizing")
    private ImageResizingType imageResizing;

    public CategoryPageLayout getPageLayout() {
        return pageLayout;
    }

    public String getImageRatioFormatted() {
        return Settings.formatRatio(imageRatio);
    }

    public ImageResizingType getImageResizing() {
        return imageResizing;
    }

    /**
     * The category page layouts.
     */
    public enum CategoryPageLayout {
        CATEGORYPAGE_1, CATEGORYPAGE_2, CATEGORYPAGE_3, CATEGORYPAGE_4, CATEGORYPAGE_5, CATEGORYPAGE_6,
        CATEGORYPAGE_7, CATEGORYPAGE_8, CATEGORYPAGE_9
    }

    /** CategoryPageLayout as CategoryPageSwitchMap names it. */
    public interface CategoryPageType {
        CategoryPageLayout CATEGORYPAGE_1 = CategoryPageLayout.CATEGORYPAGE_1;
        CategoryPageLayout CATEGORYPAGE_2 = CategoryPageLayout.CATEGORYPAGE_2;
        CategoryPageLayout CATEGORYPAGE_3 = CategoryPageLayout.CATEGORYPAGE_3;
        CategoryPageLayout CATEGORYPAGE_4 = CategoryPageLayout.CATEGORYPAGE_4;
        CategoryPageLayout CATEGORYPAGE_5 = CategoryPageLayout.CATEGORYPAGE_5;
        CategoryPageLayout CATEGORYPAGE_6 = CategoryPageLayout.CATEGORYPAGE_6;
        CategoryPageLayout CATEGORYPAGE_7 = CategoryPageLayout.CATEGORYPAGE_7;
        CategoryPageLayout CATEGORYPAGE_8 = CategoryPageLayout.CATEGORYPAGE_8;
        CategoryPageLayout CATEGORYPAGE_9 = CategoryPageLayout.CATEGORYPAGE_9;

        /**
         * Returns a new copy of CategoryPageLayout.values(), with all nine constants in
         * declaration order.
         */
        static CategoryPageLayout[] values() {
            return CategoryPageLayout.values();
        }
    }
}
