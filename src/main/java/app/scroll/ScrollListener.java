package app.scroll;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.ui.RecentlyPurchasedFragment;
import app.ui.WishlistFragment2;

import nl.garlatro.app.utils.CustomerPreferences;

/**
 * Loads the next part of a paged list once its last row is on screen, by kind: 1 the recently
 * purchased page (the next batch of orders from ordersByIdsOffset), 2 the wishlist page (the
 * stored ids that are not loaded yet). Nothing starts while a load runs, after a failed one (the
 * snackbar's retry takes over) or when the list is finished.
 */
public class ScrollListener extends A0.b0_2 {
    public final int kind;
    public final Object owner;

    public ScrollListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void b(RecyclerView recyclerView, int dx, int dy) {
        int lastVisible = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
        int itemCount = recyclerView.getAdapter() == null ? 0 : recyclerView.getAdapter().getItemCount();
        if (itemCount == 0 || lastVisible < itemCount - 1) {
            return;
        }
        switch (kind) {
            case 1: {
                RecentlyPurchasedFragment page = (RecentlyPurchasedFragment) owner;
                if (!page.isOrdersByIdsLoading && !page.isOrdersByIdsLoadingFailed && !page.isOrdersByIdsListFinished
                        && page.ordersIds != null && page.ordersByIdsOffset < page.ordersIds.length) {
                    page.loadOrdersByIds(page.ordersIds, page.ordersByIdsOffset, CustomerPreferences.getCustomerId(), CustomerPreferences.getCustomerIdentifier());
                }
                return;
            }
            default: {
                WishlistFragment2 page = (WishlistFragment2) owner;
                if (!page.productsLoading && !page.productsLoadingFailed && !page.productsListFinished) {
                    ArrayList rest = WishlistFragment2.excludeProducts(page, page.wishlistStore.getItems(), page.loadedProducts);
                    if (!rest.isEmpty()) {
                        page.loadProducts(rest);
                    }
                }
                return;
            }
        }
    }
}
