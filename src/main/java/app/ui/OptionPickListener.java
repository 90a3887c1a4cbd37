package app.ui;

import java.util.ArrayList;

import app.model.Product;
import app.model.ProductVariantInfo;
import listeners.FilterChangeListener;
import nl.garlatro.app.model.SelectableItem;
import nl.garlatro.app.utils.ProductOptionUtils;

/**
 * Receives the value picked for one option in the product list's quick add. A value the picker
 * marks sold out (not active) adds nothing, as on the product page. Otherwise the picked value
 * replaces the option's earlier value in the selection; the next open option gets its picker, and
 * once every option has a value the matching variant goes into the cart.
 */
public final class OptionPickListener implements FilterChangeListener {
    public final ProductListFragment fragment;
    public final ArrayList<String> selectedValues;
    public final String selectedValueId;
    public final ProductVariantInfo details;
    public final Product product;
    public final OptionPickerFragment picker;

    public OptionPickListener(ProductListFragment fragment, ArrayList<String> selectedValues, String selectedValueId, ProductVariantInfo details, Product product, OptionPickerFragment picker) {
        this.fragment = fragment;
        this.selectedValues = selectedValues;
        this.selectedValueId = selectedValueId;
        this.details = details;
        this.product = product;
        this.picker = picker;
    }

    @Override
    public final void onItemSelected(SelectableItem item) {
        if (item.getActiveType() != SelectableItem.ActiveState.ACTIVE) {
            return;
        }
        ArrayList<String> values = new ArrayList<>(selectedValues);
        if (selectedValueId != null) {
            values.remove(selectedValueId);
        }
        values.add(item.getId());
        if (ProductOptionUtils.allAttributesSelected(details.getOptions(), values)) {
            ProductListFragment.addToCartWithOptions(fragment, product, details, values);
        } else {
            ProductListFragment.showOptionPicker(fragment, product, details, values);
        }
    }
}
