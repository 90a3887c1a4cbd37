/*
 * Fills the shared-element map for transitions from the product screen, choosing the source view
 * by action type: 0 uses the image slider's current page, and any other value uses the
 * recommendation item at the presenter's selectedIndex.
 */
package app.product;

import A0.p0_2;

import android.view.View;

import java.util.ArrayList;

import nl.garlatro.app.R;

public final class ProductSharedElementCallback extends G.c_2 {
    public final int actionType;
    public final ProductDetailFragment3 presenter;

    public ProductSharedElementCallback(ProductDetailFragment3 presenter, int actionType) {
        super();
        this.actionType = actionType;
        this.presenter = presenter;
    }

    @Override
    public final void d(ArrayList names, s.e_2 sharedElements) {
        ProductDetailFragment3 target = this.presenter;
        switch (this.actionType) {
            case 0:
                // Pages are tagged "k" plus their index, e.g. page 2 is "k2"; away from the first
                // page the map is cleared, so no element is shared.
                View view = target.imagePager.findViewWithTag("k" + target.imagePager.getCurrentItem());
                if (view != null) {
                    if (target.imagePager.getCurrentItem() != 0) {
                        sharedElements.clear();
                    } else {
                        sharedElements.put((String) names.get(0), view.findViewById(R.id.ImageSlider_image));
                    }
                }
                return;
            default:
                p0_2 viewHolder = (p0_2) target.recommendationsRecycler.findViewHolderForAdapterPosition(target.selectedIndex);
                // If that item has no bound view holder, the map is left unchanged.
                if (viewHolder != null) {
                    View view2 = viewHolder.a;
                    String str = (String) names.get(0);
                    sharedElements.put(str, view2.findViewById(R.id.ProductsFragment_item_image));
                    return;
                }
                return;
        }
    }
}
