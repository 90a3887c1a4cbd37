/*
 * Reacts to the option picker shown for a recently purchased product. Clearing empties the shared
 * selection list and calls x0() on the dialog. Picking a value replaces the id chosen before it
 * with the new id. When the resulting selection differs, the product goes to the cart if every
 * option now has a value, or else the picker is shown again with the updated selection.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Collections;

import listeners.FilterChangeListener;
import app.model.ProductVariantInfo;
import app.model.Product;
import nl.garlatro.app.model.SelectableItem;
import nl.garlatro.app.utils.ProductOptionUtils;

public final class SelectionListener2 implements FilterChangeListener {
    public final Product product;
    public final RecentlyPurchasedFragment fragment;
    public final String previousId;
    /**
     * This list is shared and changed in place, and the same instance is passed on to the cart
     * step or the picker.
     */
    public final ArrayList selectedIds;
    public final SelectionDialogFragment dialog;
    public final ProductVariantInfo optionSet;

    public SelectionListener2(RecentlyPurchasedFragment recentlyPurchasedFragment, ArrayList selectedIds, String previousId, ProductVariantInfo optionSet, Product product, SelectionDialogFragment selectionDialogFragment) {
        this.fragment = recentlyPurchasedFragment;
        this.selectedIds = selectedIds;
        this.previousId = previousId;
        this.optionSet = optionSet;
        this.product = product;
        this.dialog = selectionDialogFragment;
    }

    @Override
    public final void onClear() {
        this.selectedIds.clear();
        this.dialog.x0();
    }

    @Override
    public final void onItemAdded(SelectableItem selectableItem) {
        // A value the picker marks sold out (not active) adds nothing, as in the list's quick add.
        if (selectableItem.getActiveType() != SelectableItem.ActiveState.ACTIVE) {
            return;
        }
        // Works on a copy so that it can be compared with the old selection; for example, [a1, b2]
        // with previousId b2 and a new pick b3 gives [a1, b3].
        ArrayList arrayList = new ArrayList(this.selectedIds);
        arrayList.remove(this.previousId);
        arrayList.add(selectableItem.getId());
        // Both lists are sorted so that equals compares ids regardless of order; this also
        // reorders the shared list.
        Collections.sort(arrayList);
        Collections.sort(this.selectedIds);
        // Picking the value that is already selected gives an equal list, so nothing happens.
        if (!arrayList.equals(this.selectedIds)) {
            this.selectedIds.clear();
            this.selectedIds.addAll(arrayList);
            ArrayList selection = this.selectedIds;
            if (ProductOptionUtils.allAttributesSelected(this.optionSet.getOptions(), selection)) {
                RecentlyPurchasedFragment.addVariantToCart(this.fragment, this.product, this.optionSet, selection);
            } else {
                RecentlyPurchasedFragment.showOptionSelection(this.fragment, this.product, this.optionSet, selection);
            }
        }
    }
}
