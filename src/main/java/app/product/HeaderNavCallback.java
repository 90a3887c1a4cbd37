package app.product;

import nl.garlatro.app.activity.MainActivity;
import nl.garlatro.app.model.gson.startup.ContentItem;
import nl.garlatro.app.utils.ItemSelectedCallback;

/**
 * Hands the content chosen in a product page's header navigation to the host's link handling. The
 * page's listener must be a MainActivity.
 */
public class HeaderNavCallback implements ItemSelectedCallback {
    public final ProductDetailFragment3 fragment;

    public HeaderNavCallback(ProductDetailFragment3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemSelected(ContentItem.ContentData item) {
        ((MainActivity) this.fragment.listener).handleLink(item);
    }
}
