package app.listing;

import android.view.View;

/**
 * A product of the product list shown in two columns (styles 7, 9 and 10, and the narrow cells of the showcase); it binds as ProductHolder does.
 */
public final class DoubleRow7Holder extends ProductHolder {

    public DoubleRow7Holder(OverviewAdapter adapter, View itemView) {
        super(adapter, itemView);
    }
}
