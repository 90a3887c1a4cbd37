package callbacks;

import contract.ProductPageContract;

/**
 * {@link ProductPageContract} under the name ProductDetailFragment implements it by.
 */
public interface ViewAware extends ProductPageContract {
}
