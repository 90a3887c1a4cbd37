/*
 * Passes an item chosen through the selection callback to the hosting activity's handleLink. The
 * cast assumes fragment.listener is a MainActivity.
 */
package app.product;

import nl.garlatro.app.activity.MainActivity;
import nl.garlatro.app.model.gson.startup.ContentItem;
import nl.garlatro.app.utils.ItemSelectedCallback;

public final class VariantSelectListener implements ItemSelectedCallback {
    public final ProductFragment3 fragment;

    public VariantSelectListener(ProductFragment3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(ContentItem.ContentData selectedLink) {
        ((MainActivity) fragment.listener).handleLink(selectedLink);
    }
}
