package app.callbacks;

import contract.ProductPageContract;

/**
 * {@link ProductPageContract} under the name ProductFragment3 implements it by.
 */
public interface VariantSelectionListener extends ProductPageContract {
}
