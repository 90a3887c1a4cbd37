/*
 * Merges one page of product results into a ProductListFragment, then refreshes its list, item
 * count, title and empty state. When append is true, the products in the response are reordered to
 * follow the ids array for this page's window. Otherwise the body is appended in the order it
 * arrived.
 */
package app.ui;

import java.util.ArrayList;

import app.network.ApiResponse;
import app.model.Product;
import app.tasks.TaskOwner;

/**
 * Applies one page of product results to a ProductListFragment. owner.target must be a
 * ProductListFragment.
 */
public final class AppendProductsRunnable implements Runnable {

    public final TaskOwner owner;

    /**
     * Boxed flag: null is treated the same as false, so the response order is kept.
     */
    public final Boolean append;

    /**
     * Index into ids where this page's window starts.
     */
    public final int offset;

    public final long[] ids;

    public final ApiResponse<ArrayList<Product>> response;

    public AppendProductsRunnable(final TaskOwner owner, Boolean append, int offset, long[] ids, final ApiResponse<ArrayList<Product>> response) {
        this.owner = owner;
        this.append = append;
        this.offset = offset;
        this.ids = ids;
        this.response = response;
    }

    @Override
    public final void run() {
        /*
        The response holds products for part of the ids, unsorted
         */
        final ProductListFragment fragment = (ProductListFragment) owner.target;
        final ApiResponse<ArrayList<Product>> response = this.response;
        final Boolean append = this.append;
        final long[] ids = this.ids;

        final ArrayList<Product> result = response.body;
        if (append != null && append) {
            final ArrayList<Product> sortedProducts = new ArrayList<>();
            // The window covers at most 100 ids and stops early at the end of ids. For example,
            // offset 100 with 130 ids visits indexes 100 to 129.
            for (int j = 0; j < 100; j++) {
                final int productIndex = offset + j;
                if (productIndex >= ids.length) break;

                final long id = ids[productIndex];
                // Linear search for the product with this id. Ids with no matching product are
                // skipped, so the sorted list can be shorter than the window. With ids [5, 3, 9]
                // and a body of [9, 5], the result is [5, 9].
                for (final Product product : result) {
                    if (id == product.getId()) {
                        sortedProducts.add(product);
                        break;
                    }
                }
            }

            fragment.loadedProducts.addAll(sortedProducts);
        } else {
            fragment.loadedProducts.addAll(result);
        }

        // notify adapter
        fragment.productsAdapter.notifyDataSetChanged();

        // update items count
        fragment.totalItemsCount = ids.length;
        // The total follows the full ids array, not the number of products loaded so far.
        fragment.updateSearchTitle(fragment.toolbarTitle);
        fragment.updateItemCount(fragment.totalItemsCount);

        // The empty state is shown only when the list is marked finished and nothing has been
        // loaded.
        if (fragment.loadedProducts.isEmpty() && fragment.isProductsListFinished) {
            fragment.setEmptyState(true);
        }
    }


}
