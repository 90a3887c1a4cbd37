package nl.garlatro.app.utils;

import nl.garlatro.app.model.gson.startup.OverviewLayout.OverviewRowType;

/**
 * The product list views the shop offers (AppConfigUtils.getOverviewAvailableViews), under the name the
 * content links of the product list read them by.
 */
public abstract class ProductsPreviewType extends AppConfigUtils {

    public static OverviewRowType[] getTypes() {
        return getOverviewAvailableViews();
    }
}
