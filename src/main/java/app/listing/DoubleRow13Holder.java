package app.listing;

import android.view.View;

/**
 * A product of the product list shown in two columns (style 13); it binds as ProductHolder does.
 */
public final class DoubleRow13Holder extends ProductHolder {

    public DoubleRow13Holder(OverviewAdapter adapter, View itemView) {
        super(adapter, itemView);
    }
}
