package app.ui.productvariants;

import androidx.viewpager2.widget.ViewPager2;

/**
 * The loading skeleton of a product page's image pager (ProductImageAdapter.createSkeleton) in the
 * type ProductFragment2 holds it by.
 */
public final class SlidingHelper {

    private SlidingHelper() {
    }

    public static skeleton.TypedHolder create(ViewPager2 pager) {
        return new skeleton.TypedHolder(ProductImageAdapter.createSkeleton(pager));
    }
}
