/*
 * Removes the last product from the list fragment's loaded products and tells the adapter that
 * position is gone. Both kinds do the same.
 */
package app.ui;

import java.util.ArrayList;

public final class ListTrimTask implements Runnable {
    public final int kind;
    public final ProductListCallback loader;

    public ListTrimTask(ProductListCallback productListCallback, int kind) {
        this.kind = kind;
        this.loader = productListCallback;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        ProductListCallback productListCallback = this.loader;
        switch (kind) {
            case 0:
                ProductListFragment productListFragment = productListCallback.owner;
                ArrayList products = productListFragment.loadedProducts;
                // The list must not be empty, or remove(-1) throws; callers post this task only
                // after checking that loadedProducts is not empty. With 21 items, index 20 is
                // removed.
                products.remove(products.size() - 1);
                // The new size equals the removed item's former index, e.g. 20 after trimming from
                // 21.
                productListFragment.productsAdapter.notifyItemRemoved(productListFragment.loadedProducts.size());
                return;
            default:
                ProductListFragment productListFragment2 = productListCallback.owner;
                ArrayList products2 = productListFragment2.loadedProducts;
                products2.remove(products2.size() - 1);
                productListFragment2.productsAdapter.notifyItemRemoved(productListFragment2.loadedProducts.size());
                return;
        }
    }
}
