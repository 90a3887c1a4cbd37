package nl.garlatro.app.model.gson.startup;

/**
 * The image, loader, animation and search styles that several settings sections share. The
 * sections reach these enums as their own member types by implementing this interface, so
 * Settings.ImageStyles.LoaderStyle, OverviewLayout.SearchScreenType and the other paths name the
 * same enum. The JSON values are the constant names.
 */
public interface ImageStyles {

    /**
     * How an image is scaled into its view: FIT_CENTER shows it whole, CENTER_CROP fills the view.
     */
    enum ImageResizingType {
        FIT_CENTER, CENTER_CROP
    }

    /**
     * The loading indicator of a page. LOADER_3 to LOADER_5 are the custom (skeleton) loaders.
     */
    enum LoaderStyle {
        LOADER_1, LOADER_2, LOADER_3, LOADER_4, LOADER_5
    }

    /**
     * How a product page opens. ANIMATION_2 is the shared-element transition from the list.
     */
    enum AnimationStyle {
        ANIMATION_1, ANIMATION_2
    }

    /** AnimationStyle as ProductFragment names it. */
    interface TransitionAnimation {
        AnimationStyle ANIMATION_2 = AnimationStyle.ANIMATION_2;
    }

    /**
     * The search bar layouts. On the home page each is a row of its own, so each has a view type
     * that no other home row uses (the home adapter's fixed codes start at 3001).
     */
    enum SearchScreenType {
        SEARCH_1, SEARCH_2, SEARCH_3, SEARCH_4, SEARCH_5_DUPLICATE_OF_SEARCH_3, SEARCH_6, SEARCH_7,
        SEARCH_8, SEARCH_9, SEARCH_10_OVERVIEW, SEARCH_11, SEARCH_12, SEARCH_13;

        public int viewType() {
            return 2001 + ordinal();
        }
    }
}
