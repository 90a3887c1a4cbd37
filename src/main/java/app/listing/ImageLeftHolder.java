package app.listing;

import android.view.View;

/**
 * A product of the product list shown image on the left (styles 1, 4 and 5); it binds as ProductHolder does.
 */
public final class ImageLeftHolder extends ProductHolder {

    public ImageLeftHolder(OverviewAdapter adapter, View itemView) {
        super(adapter, itemView);
    }
}
