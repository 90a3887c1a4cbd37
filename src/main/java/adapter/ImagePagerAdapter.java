package adapter;

import androidx.viewpager2.widget.ViewPager2;

import app.ui.productvariants.ProductImageAdapter;

import skeleton.SkeletonScreen;

/**
 * The loading skeleton of a product page's image pager (ProductImageAdapter.createSkeleton) under
 * the name the PAGE_18 product page (ProductFragment) asks for it by.
 */
public final class ImagePagerAdapter {

    private ImagePagerAdapter() {
    }

    public static SkeletonScreen createSkeleton(ViewPager2 pager) {
        return new SkeletonScreen(ProductImageAdapter.createSkeleton(pager));
    }
}
