/*
 * Maps a shared-element name to the image view of the item last opened in a list screen chosen by
 * mode. Mode 0 reads OrderDetailFragment, 1 ProductListFragment, and 2 CartFragment. Any other
 * value reads WishlistFragment, whose selected page picks which child list to search.
 */
package app.ui;

import java.util.ArrayList;

import nl.garlatro.R;

public final  class SharedElementMapper extends G.c_2 {

	public final  int mode;

	public final m0.u_2 owner;

	public SharedElementMapper( int mode,m0.u_2 owner) {
		this.mode = mode;
		this.owner = owner;
	}

	@Override
	public final void d(ArrayList paramList, s.e_2 paramSharedElementMap) {

		A0.p0_2 viewHolder;

		switch (mode) {
			default: {
				// owner must be the fragment type that matches the mode, or the cast throws. A
				// selected page other than 0 or 1, or a missing page fragment, leaves no holder.
				WishlistFragment wishlistFragment = (WishlistFragment) owner;
				if (wishlistFragment.selectedPage == 0 && wishlistFragment.getFirstPageFragment() != null) {
					WishlistFragment2 firstPage = wishlistFragment.getFirstPageFragment();
					viewHolder = (A0.p0_2) firstPage.recyclerView.findViewHolderForAdapterPosition(firstPage.openedItemPosition);
				} else if (wishlistFragment.selectedPage == 1 && wishlistFragment.getSecondPageFragment() != null) {
					RecentlyPurchasedFragment secondPage = wishlistFragment.getSecondPageFragment();
					viewHolder = (A0.p0_2) secondPage.recyclerView.findViewHolderForAdapterPosition(secondPage.openedItemPosition);
				} else {
					viewHolder = null;
				}
				break;
			}
			case 1:
				viewHolder = (A0.p0_2) ((ProductListFragment)owner).productsRecyclerView.findViewHolderForAdapterPosition(((ProductListFragment)owner).openedItemAdapterPosition);
				break;
			case 2:
				viewHolder = (A0.p0_2) ((CartFragment)owner).cartRecyclerView.findViewHolderForAdapterPosition(((CartFragment)owner).openedItemAdapterPosition);
				break;
			case 0:
				viewHolder = (A0.p0_2) ((OrderDetailFragment)owner).productsRecyclerView.findViewHolderForAdapterPosition(((OrderDetailFragment)owner).openedItemPosition);
				break;
		}
		// Nothing is added when no holder exists at the stored position. Otherwise the first name
		// in paramList is used, so the list must not be empty.
		if (viewHolder != null)
			paramSharedElementMap.put((String)paramList.get(0), viewHolder.a.findViewById(R.id.itemImageView));
	}

}
