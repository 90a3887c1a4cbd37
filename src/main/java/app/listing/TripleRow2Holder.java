package app.listing;

import android.view.View;

/**
 * A product of the product list shown in three columns (style 2); it binds as ProductHolder does.
 */
public final class TripleRow2Holder extends ProductHolder {

    public TripleRow2Holder(OverviewAdapter adapter, View itemView) {
        super(adapter, itemView);
    }
}
