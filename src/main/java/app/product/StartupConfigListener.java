/*
 * Forwards each content item selected through ItemSelectedCallback to handleLink, casting the
 * fragment's listener to MainActivity.
 */
package app.product;

import nl.garlatro.app.activity.MainActivity;
import nl.garlatro.app.model.gson.startup.StartupContent;
import nl.garlatro.app.utils.ItemSelectedCallback;

public final class StartupConfigListener implements ItemSelectedCallback {
    public final ProductDetailFragment4 fragment;

    public StartupConfigListener(ProductDetailFragment4 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemSelected(StartupContent.ContentData content) {
        ((MainActivity) this.fragment.listener).handleLink(content);
    }
}
