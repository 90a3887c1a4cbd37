/*
 * Watches the quantity field of ProductFragment2. After each edit, it parses the trimmed text as
 * an integer and passes it to the fragment's quantity state. Text that does not parse, or a
 * missing product, leaves everything unchanged.
 */
package app.product;

import android.text.Editable;
import android.text.TextWatcher;

import app.model.Product2;
import app.util.UriHelper;

import nl.garlatro.app.utils.ProductOptionUtils;

public final class QuantityWatcher implements TextWatcher {
    public final ProductFragment2 fragment;

    public QuantityWatcher(ProductFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        Integer q = UriHelper.parseInteger(editable.toString().trim());
        ProductFragment2 productFragment = this.fragment;
        Product2 product = productFragment.product;
        if (product != null && q != null) {
            Product2.ProductVariant selectedVariant;
            // A variant is matched only when the product has options and variants and the
            // adapter's hasVariantImages() holds. Then the quantity is checked against that
            // variant and getQuantityErrorMessage supplies the stock message. Without a match,
            // only the quantity state is updated and the stock message is left as it was.
            if (product.getOptions() != null && !productFragment.product.getOptions().isEmpty() && productFragment.product.getVariants() != null && !productFragment.product.getVariants().isEmpty() && productFragment.variantAdapter.hasVariantImages()) {
                selectedVariant = ProductOptionUtils.findMatchingVariant(productFragment.variantAdapter.selectedIds, productFragment.variantAdapter.selectedOptions);
            } else {
                selectedVariant = null;
            }

            if (selectedVariant != null) {
                productFragment.updateQuantityState(q, selectedVariant, false);
                productFragment.setStockMessage(ProductFragment2.getQuantityErrorMessage(q, selectedVariant));
            } else {
                productFragment.updateQuantityState(q, null, false);
            }
        }
    }

    /**
     * Only the final text matters, so the before and on hooks are empty.
     */
    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
