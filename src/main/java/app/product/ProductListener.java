/*
 * Routes content actions from a ProductFragment3. Category clicks, external links and intent links
 * go to the hosting activity or IntentUtil. The internal-link callback instead passes its string
 * to the fragment as a stock-notification email. Each cast assumes fragment.listener is a
 * MainActivity.
 */
package app.product;

import app.util.IntentUtil;

import app.model.CategoryListModel;
import app.web.ContentActionListener;

import nl.garlatro.app.activity.MainActivity;

public final class ProductListener implements ContentActionListener {
    public final ProductFragment3 fragment;

    public ProductListener(ProductFragment3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCategoryClick(CategoryListModel.CategoryItem category) {
        ((MainActivity) fragment.listener).openCategory(category);
    }

    @Override
    public void onInternalLink(String email) {
        // The string gets no checks here.
        fragment.subscribeStockNotification(email);
    }

    @Override
    public void onExternalLink(String url) {
        IntentUtil.openUrl((MainActivity) fragment.listener, url);
    }

    @Override
    public void onIntentLink(String url) {
        ((MainActivity) fragment.listener).openIntentUri(url);
    }
}
