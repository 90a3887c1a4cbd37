/*
 * Mutable holder for one navigation item's container, header layout style, position, selection
 * callback and content data. attach passes this holder to a new HeaderViewHolder2 and keeps no
 * reference to that object.
 */
package nl.garlatro.app.utils;

import android.view.ViewGroup;

import nl.garlatro.app.model.gson.startup.ContentItem;
import nl.garlatro.app.model.gson.startup.Settings;

public final class NavItemState {

    public final void attach() {

        new HeaderViewHolder2(this);

    }

    public ViewGroup container = null;

    public Settings.HeaderStyles.HeaderLayoutType style = Settings.HeaderStyles.HeaderLayoutType.HEADER_1;

    public int position = 0;

    public ItemSelectedCallback callback = null;

    public ContentItem.ContentData item = null;
}
