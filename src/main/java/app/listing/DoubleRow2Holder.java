package app.listing;

import android.view.View;

/**
 * A product of the product list shown in two columns (style 2); it binds as ProductHolder does.
 */
public final class DoubleRow2Holder extends ProductHolder {

    public DoubleRow2Holder(OverviewAdapter adapter, View itemView) {
        super(adapter, itemView);
    }
}
