/*
 * Reacts to choices made in a SelectionDialogFragment opened from one dropdown row: picking an
 * item swaps one option id in the shared selectedOptions of that row's VariantAdapter, and a reset
 * clears the selection and refills the dialog's list. Both paths find the row through the holder's
 * current adapter position and do nothing when the holder has none. After changing selectedOptions
 * they rebind the whole adapter, then pass the old and new matched variant ids to the
 * VariantListener, using an empty string when no variant matches.
 */
package app.ui.productvariants;

import app.ui.SelectionDialogFragment;

import filters.FilterChangeListener;

import androidx.recyclerview.widget.RecyclerView;

import app.model.Product.ProductAttribute;

import java.util.ArrayList;
import java.util.Collections;

import nl.garlatro.app.model.SelectableItem;
import nl.garlatro.app.model.gson.startup.settings.VariantSettings.ShowSingleVariantMode;
import nl.garlatro.app.utils.AppConfigUtils;
import nl.garlatro.app.utils.ProductOptionUtils;

/**
 * Listener for [SelectionDialogFragment] option selections.
 * Updates [VariantAdapter] selection state and triggers view rebinds.
 */
public final class VariantSelectionAction implements FilterChangeListener {
    public final VariantViewHolder viewHolder;
    /**
     * The value id taken out of the selection when another item is picked; if it is not present,
     * the new id is simply added.
     */
    public final String variantId;
    public final SelectionDialogFragment detailFragment;

    public VariantSelectionAction(VariantViewHolder holder, String variantId, SelectionDialogFragment detailFragment) {
        this.viewHolder = holder;
        this.variantId = variantId;
        this.detailFragment = detailFragment;
    }

    @Override
    public final void refreshSelection() {
        // The position indexes visibleVariants, the list the adapter shows.
        var variantPositionSelected = viewHolder.getAdapterPosition();
        if (variantPositionSelected != RecyclerView.NO_POSITION) {
            var variantAdapter = viewHolder.adapter;
            var previousSelection = new ArrayList<>(variantAdapter.selectedOptions);
            variantAdapter.selectedOptions.clear();
            // In HIDE and PREVIEW modes the single-value options are put back, so the reset leaves
            // them chosen while every other attribute is cleared.
            if (ProductOptionUtils.hasSingleValueAttribute(variantAdapter.variants, variantAdapter.selectedIds) &&
                (AppConfigUtils.getShowSingleVariantMode() == ShowSingleVariantMode.HIDE ||
                 AppConfigUtils.getShowSingleVariantMode() == ShowSingleVariantMode.PREVIEW)
            ) {
                variantAdapter.selectedOptions.addAll(ProductOptionUtils.getSingleValueOptionIds(variantAdapter.variants, variantAdapter.selectedIds));
            }
            variantAdapter.notifyDataSetChanged();

            // Items are rebuilt with no selected value, matching the selection that was just
            // cleared.
            var items = ProductOptionUtils.buildOptionItems(
                (ProductAttribute) variantAdapter.visibleVariants.get(variantPositionSelected), null, variantAdapter.selectedIds);
            ProductOptionUtils.updateOptionItems(items, variantAdapter.selectedIds, variantAdapter.displayType, variantAdapter.showImages);

            // The dialog's list is refilled in place and its adapter notified, so an open dialog
            // shows the reset state.
            detailFragment.items.clear();
            detailFragment.items.addAll(items);
            detailFragment.adapter.notifyDataSetChanged();

            var previousVariant = ProductOptionUtils.findMatchingVariant(variantAdapter.selectedIds, previousSelection);
            var previousVariantIdListener = previousVariant == null ? "" : previousVariant.getId();
            var selectedVariant = ProductOptionUtils.findMatchingVariant(variantAdapter.selectedIds, variantAdapter.selectedOptions);
            var selectedVariantIdListener = selectedVariant == null ? "" : selectedVariant.getId();

            variantAdapter.listener.onSelectionReset(
                previousVariantIdListener,
                selectedVariantIdListener,
                previousSelection,
                variantAdapter.selectedOptions,
                variantAdapter.getSelectedVariants()
            );

            // The sheet is closed here only while the adapter is expanded.
            if (variantAdapter.expanded) {
                detailFragment.x0();
            }
        }
    }

    @Override
    public final void onItemSelected(SelectableItem item) {
        var variantPositionSelected = viewHolder.getAdapterPosition();
        if (variantPositionSelected != RecyclerView.NO_POSITION) {
            var variantAdapter = viewHolder.adapter;
            var previousSelection = new ArrayList<>(variantAdapter.selectedOptions);
            var selectedOption = new ArrayList<>(variantAdapter.selectedOptions);
            // remove drops only the first matching id; for example [a1, b1] with variantId b1 and
            // picked item b2 becomes [a1, b2].
            selectedOption.remove(variantId);
            selectedOption.add(item.getId());
            Collections.sort(selectedOption);
            Collections.sort(variantAdapter.selectedOptions);
            // Both lists are sorted, so picking the value already chosen yields an equal list and
            // nothing is rebound or reported.
            if (!selectedOption.equals(variantAdapter.selectedOptions)) {
                variantAdapter.selectedOptions.clear();
                variantAdapter.selectedOptions.addAll(selectedOption);
                variantAdapter.notifyDataSetChanged();
                if (variantAdapter.hasVariantImages()) {
                    var matchedVariant = ProductOptionUtils.findMatchingVariant(variantAdapter.selectedIds, variantAdapter.selectedOptions);
                    // The last argument is false here, while updateSelection passes true.
                    variantAdapter.listener.onVariantMatched(matchedVariant == null ? null : matchedVariant, false);
                }
                var previousVariant = ProductOptionUtils.findMatchingVariant(variantAdapter.selectedIds, previousSelection);
                var previousVariantIdListener = previousVariant == null ? "" : previousVariant.getId();
                var selectedVariant = ProductOptionUtils.findMatchingVariant(variantAdapter.selectedIds, variantAdapter.selectedOptions);
                var selectedVariantIdListener = selectedVariant == null ? "" : selectedVariant.getId();
                variantAdapter.listener.onSelectionChanged(
                    selectedVariant == null ? null : selectedVariant,
                    previousVariantIdListener,
                    selectedVariantIdListener,
                    previousSelection,
                    variantAdapter.selectedOptions,
                    variantAdapter.getSelectedVariants(),
                    false
                );
            }
        }
    }
}
