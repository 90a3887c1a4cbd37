package app.ui.productvariants;

import androidx.viewpager2.widget.ViewPager2;

/**
 * The loading skeleton of a product page's image pager (ProductImageAdapter.createSkeleton) in the
 * type ProductDetailFragment4 holds it by.
 */
public final class SkeletonLoaders {

    private SkeletonLoaders() {
    }

    public static skeleton.TypedHolder forPager(ViewPager2 pager) {
        return new skeleton.TypedHolder(ProductImageAdapter.createSkeleton(pager));
    }
}
