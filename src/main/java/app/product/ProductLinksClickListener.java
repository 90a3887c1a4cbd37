/*
 * Handles taps on the product page's links, branching on the action type fixed at construction,
 * and opens each target screen through the fragment's listener cast to MainActivity. The targets
 * are the product's brand, a SpecificationsFragment, a ProductFragment for the same product id, or
 * recommendations whose form depends on the configured recommendation type. For recommendations it
 * collects the recommended products' ids into a bundle for ProductListFragment and sets matching
 * list state on the activity.
 */
package app.product;

import app.model.Product;
import app.model.Product;
import app.tracking.ProductListTracker;
import app.ui.ScreenMode;
import app.ui.ProductFragment;
import app.ui.ProductListFragment;
import app.ui.ProductListType;
import app.ui.SpecificationsFragment;

import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;

import nl.garlatro.app.activity.MainActivity;
import nl.garlatro.app.model.gson.startup.Settings;
import nl.garlatro.app.utils.AppConfigUtils;
import nl.garlatro.app.utils.ResourceStrings;

public final class ProductLinksClickListener implements View.OnClickListener {
    /**
     * 0 opens the brand, 1 the specifications, 2 a ProductFragment for this product, and any other
     * value the recommendations.
     */
    public final int actionType;
    public final ProductDetailFragment3 presenter;

    public ProductLinksClickListener(ProductDetailFragment3 presenter, int actionType) {
        this.actionType = actionType;
        this.presenter = presenter;
    }

    @Override
    public final void onClick(View v) {
        ProductDetailFragment3 fragment = this.presenter;
        switch (this.actionType) {
            case 0:
                // Each branch does nothing while the fragment has no product.
                if (fragment.product != null) {
                    long brandId = fragment.product.getBrandId();
                    MainActivity listener = (MainActivity) fragment.listener;
                    listener.openBrand(brandId);
                    return;
                }
                return;
            case 1:
                if (fragment.product != null) {
                    ArrayList<Product.Specification> specificationsList = fragment.product.getSpecifications();
                    MainActivity listener2 = (MainActivity) fragment.listener;
                    SpecificationsFragment f = new SpecificationsFragment();
                    Bundle args = new Bundle();
                    // The specifications are passed as a parcelable list under the
                    // "specificationsList" key.
                    args.putParcelableArrayList("specificationsList", specificationsList);
                    f.o0(args);
                    listener2.openFragment(f, null);
                    return;
                }
                return;
            case 2:
                if (fragment.product != null) {
                    long productId = fragment.product.getId();
                    MainActivity listener3 = (MainActivity) fragment.listener;
                    ProductFragment f2 = new ProductFragment();
                    Bundle args2 = new Bundle();
                    args2.putLong("productId", productId);
                    f2.o0(args2);
                    listener3.openFragment(f2, null);
                    return;
                }
                return;
            default:
                if (fragment.product != null) {
                    // Related-product and article-code recommendations both open a list of the
                    // recommended ids, same-brand opens the brand page, and any other setting
                    // ignores the tap.
                    if (AppConfigUtils.getProductRecommendations() == Settings.ProductPageConfig.RecommendationType.RELATED_PRODUCTS || AppConfigUtils.getProductRecommendations() == Settings.ProductPageConfig.RecommendationType.ARTICLE_CODE) {
                        ArrayList<Product> relatedProducts = fragment.product.getRecommendations();
                        MainActivity listener4 = (MainActivity) fragment.listener;
                        ArrayList<Long> productsIds = new ArrayList<>();
                        // A null or empty recommendation list still opens the list screen, with no
                        // ids.
                        if (relatedProducts != null && !relatedProducts.isEmpty()) {
                            for (Product relatedProduct : relatedProducts) {
                                productsIds.add(Long.valueOf(relatedProduct.getId()));
                            }
                        }
                        Bundle args3 = new Bundle();
                        // The activity's preview, sorting and loading fields get the same values
                        // as the bundle: the first available overview view, no sorting, and
                        // loading by ids.
                        args3.putSerializable("productsPreviewType", listener4.productsPreviewType = AppConfigUtils.getOverviewAvailableViews()[0]);
                        listener4.productsSortingType = null;
                        args3.putString("productsSortingType", null);
                        args3.putSerializable("productsLoadingType", listener4.productsLoadingType = ProductListType.BY_PRODUCTS_IDS);
                        args3.putSerializable("pageType", ScreenMode.OVERVIEW);
                        args3.putLong("selectedNavDrawerId", -1L);
                        args3.putString("toolbarTitle", ResourceStrings.getString(2131886693));
                        args3.putSerializable("productsIds", J6.b_2.b((Long[]) productsIds.toArray(new Long[0])));
                        // Sort and filter controls are forced hidden because the list is a fixed
                        // set of ids.
                        args3.putBoolean("forceHideSortFilter", true);
                        // The list tracker is reset before the new list fragment is created.
                        ProductListTracker.reset();
                        ProductListFragment productsFragment = new ProductListFragment();
                        productsFragment.o0(args3);
                        listener4.openFragment(productsFragment, null);
                        return;
                    } else if (AppConfigUtils.getProductRecommendations() == Settings.ProductPageConfig.RecommendationType.SAME_BRAND) {
                        long brandId2 = fragment.product.getBrandId();
                        MainActivity listener5 = (MainActivity) fragment.listener;
                        listener5.openBrand(brandId2);
                        return;
                    } else {
                        return;
                    }
                }
                return;
        }
    }
}
