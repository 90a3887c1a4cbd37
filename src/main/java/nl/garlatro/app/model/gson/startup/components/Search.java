/*
 * Regroups two image-style enums under Search: ScaleType aliases ImageResizingType and Template
 * aliases SearchScreenType. Each field is the enum instance itself, and each group has a values()
 * that forwards to its enum.
 */
package nl.garlatro.app.model.gson.startup.components;

import nl.garlatro.app.model.gson.startup.ImageStyles.ImageResizingType;
import nl.garlatro.app.model.gson.startup.ImageStyles.SearchScreenType;

/**
 * The search bar layouts and image scaling as EnumSwitchMaps2 names them.
 */
public interface Search {

    /** ImageResizingType as EnumSwitchMaps2 names it. */
    interface ScaleType {
        ImageResizingType FIT_CENTER = ImageResizingType.FIT_CENTER;
        ImageResizingType CENTER_CROP = ImageResizingType.CENTER_CROP;

        /**
         * Returns the whole ImageResizingType array in declaration order, not only the two
         * constants aliased above.
         */
        static ImageResizingType[] values() {
            return ImageResizingType.values();
        }
    }

    /** SearchScreenType as EnumSwitchMaps2 names it. */
    interface Template {
        SearchScreenType SEARCH_3 = SearchScreenType.SEARCH_3;
        SearchScreenType SEARCH_5_DUPLICATE_OF_SEARCH_3 = SearchScreenType.SEARCH_5_DUPLICATE_OF_SEARCH_3;
        SearchScreenType SEARCH_4 = SearchScreenType.SEARCH_4;
        SearchScreenType SEARCH_6 = SearchScreenType.SEARCH_6;
        SearchScreenType SEARCH_7 = SearchScreenType.SEARCH_7;
        SearchScreenType SEARCH_8 = SearchScreenType.SEARCH_8;
        SearchScreenType SEARCH_9 = SearchScreenType.SEARCH_9;
        SearchScreenType SEARCH_10_OVERVIEW = SearchScreenType.SEARCH_10_OVERVIEW;
        SearchScreenType SEARCH_12 = SearchScreenType.SEARCH_12;
        SearchScreenType SEARCH_13 = SearchScreenType.SEARCH_13;

        /**
         * Forwards to SearchScreenType.values(), giving a new array in declaration order on each
         * call, regardless of which constants are aliased above.
         */
        static SearchScreenType[] values() {
            return SearchScreenType.values();
        }
    }
}
