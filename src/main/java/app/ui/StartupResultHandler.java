/*
 * Forwards a content item selected in a ProductListFragment to MainActivity.openContentItem.
 */
package app.ui;

import nl.garlatro.app.activity.MainActivity;
import nl.garlatro.app.model.gson.startup.ContentItem;
import nl.garlatro.app.utils.ItemSelectedCallback;

public final class StartupResultHandler implements ItemSelectedCallback {
    public final ProductListFragment owner;

    public StartupResultHandler(ProductListFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemSelected(ContentItem.ContentData item) {
        // The cast runs before the null check, so the callback must be a MainActivity even when a
        // null item is ignored.
        MainActivity activity = (MainActivity) this.owner.mainActivityCallback;
        if (item != null) {
            activity.openContentItem(item);
        }
    }
}
