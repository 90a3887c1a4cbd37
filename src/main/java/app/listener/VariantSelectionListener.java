package app.listener;

import contract.ProductPageContract;

/**
 * {@link ProductPageContract} under the name ProductDetailFragment4 implements it by.
 */
public interface VariantSelectionListener extends ProductPageContract {
}
