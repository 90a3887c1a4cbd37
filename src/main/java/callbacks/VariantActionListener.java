package callbacks;

import contract.ProductPageContract;

/**
 * {@link ProductPageContract} under the name ProductFragment implements it by.
 */
public interface VariantActionListener extends ProductPageContract {
}
