/*
 * Forwards a content item picked on ProductDetailFragment2 to the hosting activity's link
 * handling. The fragment's listener is cast to MainActivity, so it must be one.
 */
package app.product;

import nl.garlatro.app.activity.MainActivity;
import nl.garlatro.app.model.gson.startup.StartupContent;
import nl.garlatro.app.utils.ItemSelectedCallback;

public final class MainActivityCallbackY implements ItemSelectedCallback {
    public final ProductDetailFragment2 fragment;

    public MainActivityCallbackY(ProductDetailFragment2 productDetailFragment2) {
        this.fragment = productDetailFragment2;
    }

    @Override
    public final void onItemSelected(StartupContent.ContentData loading) {
        ((MainActivity) this.fragment.listener).handleLink(loading);
    }
}
