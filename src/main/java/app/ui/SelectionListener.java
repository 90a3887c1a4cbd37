/*
 * Handles option picks for a gift product shown in a SelectionDialogFragment. Each active pick
 * replaces one id in the shared selection list. The GiftProductsFragment then adds the gift to the
 * cart once every attribute is chosen, or otherwise shows the option dialogs again.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Collections;

import app.listeners.FilterChangeListener;

import nl.garlatro.app.model.CartItem;
import nl.garlatro.app.model.SelectableItem;
import nl.garlatro.app.utils.ProductOptionUtils;

public final class SelectionListener implements FilterChangeListener {
    public final GiftProductsFragment listener;
    /**
     * The caller's list, changed in place here, so the caller sees each update without a copy.
     */
    public final ArrayList selectedIds;
    public final String itemId;
    public final CartItem product;
    public final SelectionDialogFragment screen;

    public SelectionListener(GiftProductsFragment listener, ArrayList selectedIds, String itemId, CartItem product, SelectionDialogFragment screen) {
        this.listener = listener;
        this.selectedIds = selectedIds;
        this.itemId = itemId;
        this.product = product;
        this.screen = screen;
    }

    @Override
    public void clearSelection() {
        this.selectedIds.clear();
        this.screen.x0();
    }

    @Override
    public void onItemToggled(SelectableItem item) {
        // A value the picker marks sold out (not active) adds nothing, as in the list's quick add.
        if (item.getActiveType() != SelectableItem.ActiveState.ACTIVE) {
            return;
        }
        ArrayList newSelection = new ArrayList(selectedIds);
        // Swaps itemId for the picked id; e.g. [b, a] with itemId a and pick c gives [b, c]. If
        // itemId is absent, the pick is simply added.
        newSelection.remove(itemId);
        newSelection.add(item.getId());
        Collections.sort(newSelection);
        // Both lists are sorted so that order does not matter in the comparison. This sorts the
        // shared list even when nothing changes. Picking the already selected id leaves the lists
        // equal, so nothing happens.
        Collections.sort(selectedIds);

        if (!newSelection.equals(selectedIds)) {
            selectedIds.clear();
            selectedIds.addAll(newSelection);

            if (ProductOptionUtils.allAttributesSelected(product.getOptions(), selectedIds)) {
                listener.addGiftToCart(product, selectedIds);
            } else {
                listener.showOptionDialogs(product, selectedIds);
            }
        }
    }
}
