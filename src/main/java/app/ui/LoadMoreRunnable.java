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
		// Every type does the same thing. A null entry is appended and the adapter is told about
		// the new last position, for example size 5 notifies position 4.
		switch (type) {
			case 0: {
				ProductListFragment fragment = this.fragment;
				fragment.loadedBrands.add(null);
				fragment.productsAdapter.notifyItemAdded(fragment.loadedBrands.size() - 1);
				return;
			}
			case 1: {
				ProductListFragment fragment2 = this.fragment;
				fragment2.loadedBrands.add(null);
				fragment2.productsAdapter.notifyItemAdded(fragment2.loadedBrands.size() - 1);
				return;
			}
			case 2: {
				ProductListFragment fragment3 = this.fragment;
				fragment3.loadedBrands.add(null);
				fragment3.productsAdapter.notifyItemAdded(fragment3.loadedBrands.size() - 1);
				return;
			}
			default: {
				ProductListFragment fragment4 = this.fragment;
				fragment4.loadedBrands.add(null);
				fragment4.productsAdapter.notifyItemAdded(fragment4.loadedBrands.size() - 1);
				return;
			}
		}
	}
}
