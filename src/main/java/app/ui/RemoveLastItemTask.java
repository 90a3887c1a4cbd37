package app.ui;

import java.util.ArrayList;

/**
 * Removes the last loaded item from the product list and notifies the adapter.
 */
public final class RemoveLastItemTask implements Runnable {
    public final int mode;
    public final LoadMoreCallback owner;

    public RemoveLastItemTask(LoadMoreCallback owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        ProductListFragment fragment = (ProductListFragment) owner.target;
        ArrayList list = fragment.loadedProducts;
        // The list must not be empty, because remove(-1) throws IndexOutOfBoundsException. With 5
        // items, index 4 is removed and g() receives 4.
        list.remove(list.size() - 1);
        fragment.productsAdapter.notifyItemRemoved(fragment.loadedProducts.size());
    }
}
