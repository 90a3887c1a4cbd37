package app.listing;

import android.view.View;

/**
 * A product of the product list shown in two columns (style D1); it binds as ProductHolder does.
 */
public final class DoubleRowD1Holder extends ProductHolder {

    public DoubleRowD1Holder(OverviewAdapter adapter, View itemView) {
        super(adapter, itemView);
    }
}
