/*
 * Routes content actions from a ProductDetailFragment4. Category clicks and intent links go to the
 * hosting activity, and external links open through IntentUtil. Internal links instead go to
 * fragment.fetchProductVideo with the url. Each cast assumes fragment.listener is a MainActivity.
 */
package app.product;

import app.util.IntentUtil;

import app.model.CategoryListModel;
import app.web.ContentActionListener;

import nl.garlatro.app.activity.MainActivity;

public final class SecondaryProductListener implements ContentActionListener {
    public final ProductDetailFragment4 fragment;

    public SecondaryProductListener(ProductDetailFragment4 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCategoryClick(CategoryListModel.CategoryItem category) {
        ((MainActivity) fragment.listener).openCategory(category);
    }

    @Override
    public void onInternalLink(String url) {
        fragment.fetchProductVideo(url);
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
