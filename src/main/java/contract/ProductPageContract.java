package contract;

import java.util.ArrayList;

import app.model.Product.ProductVariant;
import listeners.VariantListener;

/**
 * The contract between the variant picker and a product page. Each page type names its three
 * variant hooks in its own way (updateProduct, onProductUpdated, updateFromLoadedProduct or
 * bindLoadedVariants for a reset; applyVariant, onVariantSelected or onVariantChanged for a
 * matched variant; onVariantChanged, onVariantImageChanged or onVariantSelected for a changed
 * option). Every hook is a default that does nothing, and each picker call runs every hook of its
 * kind, so exactly the one the page overrides takes effect.
 *
 * The page types reach it under five names: this one, callbacks.ViewAware,
 * callbacks.VariantActionListener, app.listener.VariantSelectionListener and
 * app.callbacks.VariantSelectionListener.
 */
public interface ProductPageContract extends VariantListener {

    @Override
    default void onSelectionReset(String previousVariantId, String selectedVariantId, ArrayList previousSelection, ArrayList selectedOptions, ArrayList selectedValues) {
        updateProduct(previousVariantId, selectedVariantId, previousSelection, selectedOptions, selectedValues);
        onProductUpdated(previousVariantId, selectedVariantId, previousSelection, selectedOptions, selectedValues);
        updateFromLoadedProduct(previousVariantId, selectedVariantId, previousSelection, selectedOptions, selectedValues);
        bindLoadedVariants(previousVariantId, selectedVariantId, previousSelection, selectedOptions, selectedValues);
    }

    @Override
    default void onVariantMatched(ProductVariant variant, boolean fromPicker) {
        applyVariant(variant, fromPicker);
        onVariantSelected(variant, fromPicker);
        onVariantChanged(variant, fromPicker);
    }

    @Override
    default void onSelectionChanged(ProductVariant variant, String previousVariantId, String selectedVariantId, ArrayList previousSelection, ArrayList selectedOptions, ArrayList selectedValues, boolean fromPicker) {
        onVariantChanged(variant, previousVariantId, selectedVariantId, previousSelection, selectedOptions, selectedValues, fromPicker);
        onVariantImageChanged(variant, previousVariantId, selectedVariantId, previousSelection, selectedOptions, selectedValues, fromPicker);
        onVariantSelected(variant, previousVariantId, selectedVariantId, previousSelection, selectedOptions, selectedValues, fromPicker);
    }

    default void updateProduct(String previousVariantId, String selectedVariantId, ArrayList previousSelection, ArrayList selectedOptions, ArrayList selectedValues) {
    }

    default void onProductUpdated(String previousVariantId, String selectedVariantId, ArrayList previousSelection, ArrayList selectedOptions, ArrayList selectedValues) {
    }

    default void updateFromLoadedProduct(String previousVariantId, String selectedVariantId, ArrayList previousSelection, ArrayList selectedOptions, ArrayList selectedValues) {
    }

    default void bindLoadedVariants(String previousVariantId, String selectedVariantId, ArrayList previousSelection, ArrayList selectedOptions, ArrayList selectedValues) {
    }

    default void applyVariant(ProductVariant variant, boolean fromPicker) {
    }

    default void onVariantSelected(ProductVariant variant, boolean fromPicker) {
    }

    default void onVariantChanged(ProductVariant variant, boolean fromPicker) {
    }

    default void onVariantChanged(ProductVariant variant, String previousVariantId, String selectedVariantId, ArrayList previousSelection, ArrayList selectedOptions, ArrayList selectedValues, boolean fromPicker) {
    }

    default void onVariantImageChanged(ProductVariant variant, String previousVariantId, String selectedVariantId, ArrayList previousSelection, ArrayList selectedOptions, ArrayList selectedValues, boolean fromPicker) {
    }

    default void onVariantSelected(ProductVariant variant, String previousVariantId, String selectedVariantId, ArrayList previousSelection, ArrayList selectedOptions, ArrayList selectedValues, boolean fromPicker) {
    }
}
