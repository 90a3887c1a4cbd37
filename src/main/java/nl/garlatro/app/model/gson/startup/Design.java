/*
 * Re-exposes the HomeNumber enum of ContentBlocks.ContentBlock under the nested path
 * HomeScreen.HomeLayout, so code that uses that path gets the very same constants; no new type or
 * value is created.
 */
package nl.garlatro.app.model.gson.startup;

/**
 * The home section numbers under the names SwitchMaps2 uses.
 */
public abstract class Design {

    /**
     * The home screen under the name SwitchMaps2 uses.
     */
    public abstract static class HomeScreen {

        /** ContentBlock.HomeNumber as SwitchMaps2 names it. */
        public interface HomeLayout {
            ContentBlocks.ContentBlock.HomeNumber HOME_1 = ContentBlocks.ContentBlock.HomeNumber.HOME_1;
            ContentBlocks.ContentBlock.HomeNumber HOME_2 = ContentBlocks.ContentBlock.HomeNumber.HOME_2;
            ContentBlocks.ContentBlock.HomeNumber HOME_3 = ContentBlocks.ContentBlock.HomeNumber.HOME_3;
            ContentBlocks.ContentBlock.HomeNumber HOME_4 = ContentBlocks.ContentBlock.HomeNumber.HOME_4;
            ContentBlocks.ContentBlock.HomeNumber HOME_5 = ContentBlocks.ContentBlock.HomeNumber.HOME_5;
            ContentBlocks.ContentBlock.HomeNumber HOME_6 = ContentBlocks.ContentBlock.HomeNumber.HOME_6;
            ContentBlocks.ContentBlock.HomeNumber HOME_7 = ContentBlocks.ContentBlock.HomeNumber.HOME_7;

            /**
             * This static interface method forwards to the enum's values(), so it returns every
             * HomeNumber constant in declaration order, not only the seven aliases listed above.
             */
            static ContentBlocks.ContentBlock.HomeNumber[] values() {
                return ContentBlocks.ContentBlock.HomeNumber.values();
            }
        }
    }
}
