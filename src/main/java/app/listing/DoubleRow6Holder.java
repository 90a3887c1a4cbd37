package app.listing;

import android.view.View;

/**
 * A product of the product list shown in two columns (style 6); it binds as ProductHolder does.
 */
public final class DoubleRow6Holder extends ProductHolder {

    public DoubleRow6Holder(OverviewAdapter adapter, View itemView) {
        super(adapter, itemView);
    }
}
