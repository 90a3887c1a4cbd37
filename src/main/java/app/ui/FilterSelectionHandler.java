/*
 * Handles taps in an option picker for one product, keeping the chosen option ids in the shared
 * selectedIds list. clearFilters empties that list and asks the host dialog to refresh.
 * onItemToggled replaces the value filterId with the tapped item's id. When the sorted result
 * differs from the current selection, it rewrites selectedIds in place. It then either adds the
 * product once every attribute has a value or opens the picker again with the new selection.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Collections;

import app.callbacks.FilterChangeListener;
import app.model.Product;
import app.model.ProductVariantInfo;

import nl.garlatro.app.model.SelectableItem;

public final class FilterSelectionHandler implements FilterChangeListener {
    public final WishlistFragment2 owner;
    public final ArrayList<String> selectedIds;
    public final String filterId;
    public final ProductVariantInfo filterOptions;
    public final Product filterState;
    public final SelectionDialogFragment host;

    public FilterSelectionHandler(WishlistFragment2 owner, ArrayList<String> selectedIds, String filterId, ProductVariantInfo filterOptions, Product filterState, SelectionDialogFragment host) {
        this.owner = owner;
        this.selectedIds = selectedIds;
        this.filterId = filterId;
        this.filterOptions = filterOptions;
        this.filterState = filterState;
        this.host = host;
    }

    @Override
    public final void clearFilters() {
        this.selectedIds.clear();
        this.host.refreshSelection();
    }

    @Override
    public final void onItemToggled(SelectableItem selectableItem) {
        // A value the picker marks sold out (not active) adds nothing, as in the list's quick add.
        if (selectableItem.getActiveType() != SelectableItem.ActiveState.ACTIVE) {
            // Any state other than ACTIVE ends here, leaving the selection untouched.
            return;
        }
        ArrayList<String> newIds = new ArrayList<>(this.selectedIds);
        // remove(Object) drops only the first occurrence of filterId and leaves the list alone if
        // it is absent; e.g. [a, b] with filterId b and tapped c becomes [a, c].
        newIds.remove(this.filterId);
        newIds.add(selectableItem.getId());
        Collections.sort(newIds);
        ArrayList<String> arrayList = this.selectedIds;
        // Sorting selectedIds in place also reorders the list other holders see, and makes the
        // comparison independent of order.
        Collections.sort(arrayList);
        if (newIds.equals(arrayList)) {
            return;
        }
        // The list is cleared and refilled rather than reassigned, so every reference to this same
        // instance sees the new selection.
        this.selectedIds.clear();
        this.selectedIds.addAll(newIds);
        if (nl.garlatro.app.utils.ProductOptionUtils.allAttributesSelected(this.filterOptions.getOptions(), this.selectedIds)) {
            WishlistFragment2.addProductWithOptions(this.owner, this.filterState, this.filterOptions, this.selectedIds);
        } else {
            WishlistFragment2.showOptionPicker(this.owner, this.filterState, this.filterOptions, this.selectedIds);
        }
    }
}
