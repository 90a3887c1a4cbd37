/*
 * Single-method callback that is handed one ContentItem.ContentData value.
 */
package nl.garlatro.app.utils;

import nl.garlatro.app.model.gson.startup.ContentItem;

public interface ItemSelectedCallback {
    void onItemSelected(ContentItem.ContentData item);
}
