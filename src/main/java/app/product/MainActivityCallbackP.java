/*
 * Forwards a content item picked on ProductFragment2 to the hosting activity's link handling. The
 * fragment's listener is cast to MainActivity, so it must be one.
 */
package app.product;

import nl.garlatro.app.activity.MainActivity;
import nl.garlatro.app.model.gson.startup.StartupContent;
import nl.garlatro.app.utils.ItemSelectedCallback;

public final class MainActivityCallbackP implements ItemSelectedCallback {
    public final ProductFragment2 fragment;

    public MainActivityCallbackP(ProductFragment2 productFragment) {
        this.fragment = productFragment;
    }

    @Override
    public final void onItemSelected(StartupContent.ContentData contentData) {
        ((MainActivity) this.fragment.listener).handleLink(contentData);
    }
}
