package listeners;

import java.util.ArrayList;

import app.model.Product.ProductVariant;

/**
 * What the on-page variant picker (app.ui.productvariants.VariantAdapter) tells its product page
 * when the chosen options change. The product pages implement it through their page contract
 * (contract.ProductPageContract), which hands each call on to the page's own hook.
 */
public interface VariantListener {

    /**
     * The selection was reset. The ids are those of the variants matched before and after ("" for
     * none); the lists are the option ids before and after and the chosen value names.
     */
    void onSelectionReset(String previousVariantId, String selectedVariantId, ArrayList previousSelection, ArrayList selectedOptions, ArrayList selectedValues);

    /**
     * Every attribute has a value: variant is the one they match, or null. fromPicker is true for a
     * change made on the page and false for one made in the option sheet.
     */
    void onVariantMatched(ProductVariant variant, boolean fromPicker);

    /**
     * One option changed: the matched variant (or null), the variant ids before and after ("" for
     * none), the option ids before and after and the chosen value names.
     */
    void onSelectionChanged(ProductVariant variant, String previousVariantId, String selectedVariantId, ArrayList previousSelection, ArrayList selectedOptions, ArrayList selectedValues, boolean fromPicker);
}
