/*
 * Passes a selected content item from the product page to the hosting MainActivity's openContent;
 * the fragment's listener must be a MainActivity, or the cast fails.
 */
package app.product;

import nl.garlatro.app.activity.MainActivity;
import nl.garlatro.app.model.gson.startup.ContentItem;
import nl.garlatro.app.utils.ItemSelectedCallback;

public final class ProductOptionListener implements ItemSelectedCallback {
    public final ProductDetailFragment fragment;

    public ProductOptionListener(ProductDetailFragment productDetailFragment) {
        this.fragment = productDetailFragment;
    }

    @Override
    public void onItemSelected(ContentItem.ContentData contentData) {
        ((MainActivity) this.fragment.listener).openContent(contentData);
    }
}
