package app.listing;

import android.view.View;

/**
 * A product of the product list shown image on the left with the discount only (style 2); it binds as ProductHolder does.
 */
public final class ImageLeftTwoHolder extends ProductHolder {

    public ImageLeftTwoHolder(OverviewAdapter adapter, View itemView) {
        super(adapter, itemView);
    }
}
