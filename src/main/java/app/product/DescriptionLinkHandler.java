package app.product;

import app.web.ContentActionListener;
import app.model.CategoryListModel;
import app.util.IntentUtil;

import nl.garlatro.app.activity.MainActivity;

/**
 * Handles the links in the description of a PAGE_18 product page (ProductFragment): a category
 * opens its list, a shop link is resolved as a product on this page (fetchProduct), an outside
 * link opens in the browser and an intent link goes to the activity. fragment.listener must be a
 * MainActivity.
 */
public final class DescriptionLinkHandler implements ContentActionListener {
    public final ProductFragment fragment;

    public DescriptionLinkHandler(ProductFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCategoryClick(CategoryListModel.CategoryItem category) {
        ((MainActivity) fragment.listener).openCategory(category);
    }

    @Override
    public void onInternalLink(String url) {
        fragment.fetchProduct(url);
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
