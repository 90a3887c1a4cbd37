package app.listing;

import android.view.View;

/**
 * A product of the product list shown full width (one-column styles, two-column styles 4, 8 and 11); it binds as ProductHolder does.
 */
public final class SingleRowHolder extends ProductHolder {

    public SingleRowHolder(OverviewAdapter adapter, View itemView) {
        super(adapter, itemView);
    }
}
