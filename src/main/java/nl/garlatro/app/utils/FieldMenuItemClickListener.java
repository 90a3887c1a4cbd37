/*
 * Applies a popup-menu choice to a SimpleFormField. For items with id 1 or 2, the item's title
 * becomes the field's value and its error is cleared, but only if the title differs from the
 * current value. view.value must not be null. Other ids return false.
 */
package nl.garlatro.app.utils;

import android.view.MenuItem;
import android.widget.PopupMenu;

public final class FieldMenuItemClickListener implements PopupMenu.OnMenuItemClickListener{
    public final SimpleFormField view;

    public FieldMenuItemClickListener(SimpleFormField view) {
        this.view = view;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int itemId = item.getItemId();
        if(itemId == 1 || itemId == 2) {
            if(!view.value.equals(item.getTitle().toString())) {
                view.setValue(item.getTitle().toString(), true);
                view.setError(null, true);
            }
            return true;
        }
        return false;
    }
}
