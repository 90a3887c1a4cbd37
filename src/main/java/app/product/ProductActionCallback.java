/*
 * Routes content actions from ProductFragment2. Category picks, shared text and opened links go to
 * the hosting MainActivity, cast from the fragment's listener. Text input goes back to the
 * fragment as an alert id to subscribe to.
 */
package app.product;

import app.web.ContentActionListener;
import app.model.CategoryListModel;
import app.util.ShareHelper;

import nl.garlatro.app.activity.MainActivity;

public final class ProductActionCallback implements ContentActionListener {
    public final ProductFragment2 fragment;

    public ProductActionCallback(ProductFragment2 productFragment) {
        this.fragment = productFragment;
    }

    @Override
    public final void onItemSelected(CategoryListModel.CategoryItem categoryItem) {
        ((MainActivity) this.fragment.listener).openCategory(categoryItem);
    }

    @Override
    public final void onTextInput(String alertId) {
        this.fragment.subscribeToAlert(alertId);
    }

    @Override
    public final void onShare(String text) {
        MainActivity activity = (MainActivity) this.fragment.listener;
        ShareHelper.shareText(activity, text);
    }

    @Override
    public final void onLinkOpened(String link) {
        ((MainActivity) this.fragment.listener).openIntentUri(link);
    }
}
