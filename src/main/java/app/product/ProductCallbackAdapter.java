/*
 * Forwards content callbacks from the product page to the hosting MainActivity to open categories
 * and links or to share text through IntentUtil; onMessage instead makes the fragment load the
 * product at the given URL.
 */
package app.product;

import app.web.ContentActionListener;
import app.model.CategoryListModel;
import app.util.IntentUtil;

import nl.garlatro.app.activity.MainActivity;

public final class ProductCallbackAdapter implements ContentActionListener {
    public final ProductDetailFragment fragment;

    public ProductCallbackAdapter(ProductDetailFragment productDetailFragment) {
        this.fragment = productDetailFragment;
    }

    @Override
    public void onResultReady(CategoryListModel.CategoryItem categoryItem) {
        ((MainActivity) this.fragment.listener).openCategory(categoryItem);
    }

    @Override
    public void onMessage(String str) {
        // This is the only callback handled inside the fragment rather than by the activity.
        this.fragment.loadProductByUrl(str);
    }

    @Override
    public void onShare(String str) {
        MainActivity activity = (MainActivity) this.fragment.listener;
        IntentUtil.share(activity, str);
    }

    @Override
    public void onRedirect(String str) {
        ((MainActivity) this.fragment.listener).openLink(str);
    }
}
