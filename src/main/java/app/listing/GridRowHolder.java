package app.listing;

import android.view.View;

/**
 * A product of the product list shown in the two- and three-column grids (two-column styles 1 and 3, three-column style 1); it binds as ProductHolder does.
 */
public final class GridRowHolder extends ProductHolder {

    public GridRowHolder(OverviewAdapter adapter, View itemView) {
        super(adapter, itemView);
    }
}
