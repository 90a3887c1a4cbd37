package app.listing;

import android.view.View;

/**
 * A product of the product list shown image on the left (style 3); it binds as ProductHolder does.
 */
public final class ImageLeftThreeHolder extends ProductHolder {

    public ImageLeftThreeHolder(OverviewAdapter adapter, View itemView) {
        super(adapter, itemView);
    }
}
