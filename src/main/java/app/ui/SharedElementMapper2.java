/*
 * Shared element callback for the home screen. In d, it finds the home row that holds the product
 * last opened and maps the first transition name to that product's image view. It reads the opened
 * item's source, featured position and index from the host fragment, scans homeItems for the
 * matching row, and then looks up view holders in two nested RecyclerViews.
 */
package app.ui;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.model.featured.FeaturedProduct;
import app.home.rows.GridAdapter;
import app.home.rows.RecentlyViewedViewHolder;
import app.ui.productvariants.ProductSource;
import nl.garlatro.app.R;
import nl.garlatro.app.model.homepage.FeaturedProductsItem;
import nl.garlatro.app.model.homepage.HomeItem;

// Maps the image of the opened product back to its row on the home screen
public final class SharedElementMapper2
        extends G.c_2 {
    public final HomeFragment host;

    public SharedElementMapper2(HomeFragment homeFragment) {
        this.host = homeFragment;
    }

    @Override
    public final void d(ArrayList names, s.e_2 sharedElements) {
        HomeFragment fragment = this.host;
        RecyclerView recyclerView = fragment.recyclerView;
        ProductSource itemType = fragment.openedItemProductType;
        FeaturedProduct.Position position = fragment.openedItemFeaturedPosition;
        int i = 0;

        // The loop stops at the first RECENTLY_PRODUCTS row for recently viewed products, or at
        // the first FEATURED_PRODUCTS row whose position equals the opened one. With no match, i
        // is reset to 0, so row 0 is tried.
        while (true) {
            int size = fragment.homeItems.size();
            HomeItem.HomeItemType targetType;

            if (itemType == ProductSource.RECENTLY_VIEWED) {
                targetType = HomeItem.HomeItemType.RECENTLY_PRODUCTS;
            } else {
                targetType = HomeItem.HomeItemType.FEATURED_PRODUCTS;
            }

            if (i >= size) {
                i = 0;
                break;
            }

            if ((itemType == ProductSource.RECENTLY_VIEWED ? ((HomeItem) fragment.homeItems.get(i)).getHomeItemType() == targetType : ((HomeItem) fragment.homeItems.get(i)).getHomeItemType() == targetType && (((FeaturedProductsItem) fragment.homeItems.get(i)).getPosition() == position))) {
                break;
            }

            i = i + 1;
        }

        // A row that is not laid out yields a null holder, and then no shared element is mapped.
        A0.p0_2 viewHolder = (A0.p0_2) recyclerView.findViewHolderForAdapterPosition(i);

        if (viewHolder != null) {
            A0.p0_2 holder = null;

            // The holder cast must match the row type picked above, RecentlyViewedViewHolder for recently viewed
            // and GridAdapter otherwise.
            if (fragment.openedItemProductType == ProductSource.RECENTLY_VIEWED) {
                holder = (A0.p0_2) ((RecentlyViewedViewHolder) viewHolder).recyclerView.findViewHolderForAdapterPosition(fragment.openedItemPosition);
            } else {
                holder = (A0.p0_2) ((GridAdapter) viewHolder).recyclerView.findViewHolderForAdapterPosition(fragment.openedItemPosition);
            }

            if (holder != null) {
                // Only the first name in names is mapped; the inner holder is found by
                // openedItemPosition within the row's own list.
                sharedElements.put((String) names.get(0), holder.a.findViewById(R.id.iv_img));
            }
        }
    }
}
