package app.listing;

import android.view.View;

/**
 * A product of the product list shown in two columns (style 5); it binds as ProductHolder does.
 */
public final class DoubleRow5Holder extends ProductHolder {

    public DoubleRow5Holder(OverviewAdapter adapter, View itemView) {
        super(adapter, itemView);
    }
}
