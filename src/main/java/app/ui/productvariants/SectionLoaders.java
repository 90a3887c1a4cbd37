package app.ui.productvariants;

import androidx.viewpager2.widget.ViewPager2;

/**
 * The loading skeleton of a product page's image pager (ProductImageAdapter.createSkeleton) in the
 * type ProductFragment3 holds it by.
 */
public final class SectionLoaders {

    private SectionLoaders() {
    }

    public static skeleton.SkeletonScreen createLoader(ViewPager2 pager) {
        return new skeleton.SkeletonScreen(ProductImageAdapter.createSkeleton(pager));
    }
}
