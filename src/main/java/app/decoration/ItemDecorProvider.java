package app.decoration;

import nl.garlatro.app.model.gson.startup.ContentStyles.ContentBlockStyle;

/**
 * The decoration of a home page content block list, by its block style: the sliding rows (S_ROW)
 * scroll sideways and get none; every grid of blocks gets the default one.
 */
public class ItemDecorProvider {

    public static ItemDecorConfig forStyle(ContentBlockStyle style) {
        if (style == null) {
            return null;
        }
        switch (style) {
            case S_ROW_1:
            case S_ROW_2:
                return null;
            default:
                return ItemDecorConfig.DEFAULT;
        }
    }

    public static ItemDecorConfig create(ContentBlockStyle style) {
        return forStyle(style);
    }
}
