/*
 * Appends a null entry to the fragment's loaded product list and tells the adapter a row was
 * inserted at the new last index. For example, with 20 loaded products the null lands at index 20.
 * Every value of type, including unlisted ones, takes the same steps.
 */
package app.ui;

public final class LoadMoreRunnable implements Runnable {

	public final int type;
	public final ProductListFragment fragment;

	public LoadMoreRunnable(ProductListFragment owner, int type) {
		this.type = type;
		this.fragment = owner;
	}

	@Override
	public final void run() {
		switch (type) {
			case 0: {
				ProductListFragment fragment = this.fragment;
				// The add must come before the notify call, because the inserted position is
				// computed from the list's new size.
				fragment.loadedProducts.add(null);
				fragment.productsAdapter.notifyItemInserted(fragment.loadedProducts.size() - 1);
				return;
			}
			case 1: {
				ProductListFragment fragment2 = this.fragment;
				fragment2.loadedProducts.add(null);
				fragment2.productsAdapter.notifyItemInserted(fragment2.loadedProducts.size() - 1);
				return;
			}
			case 2: {
				ProductListFragment fragment3 = this.fragment;
				fragment3.loadedProducts.add(null);
				fragment3.productsAdapter.notifyItemInserted(fragment3.loadedProducts.size() - 1);
				return;
			}
			default: {
				ProductListFragment fragment4 = this.fragment;
				fragment4.loadedProducts.add(null);
				fragment4.productsAdapter.notifyItemInserted(fragment4.loadedProducts.size() - 1);
				return;
			}
		}
	}
}
