/*
 * Gathers order detail responses for the recently purchased list and turns them into products once
 * a batch is complete. Each response is stored under its key in a map on
 * RecentlyPurchasedFragment, and every response that leaves an order of the batch unloaded returns
 * there. The response that completes the batch builds products from all of its orders and skips
 * ids listed as deleted in CustomerPreferences. It also drops products already shown, then posts
 * an AddItemsRunnable to the recycler view. Mode 0 handles a page of up to five ids from
 * ordersByIdsOffset and advances that offset; other modes wait for every id in ordersIdsSilent.
 */
package app.ui;

import java.util.ArrayList;
import java.util.LinkedHashSet;

import app.helpers.CrashReporter;
import app.model.Product;
import app.model.PaymentResponse;

import nl.garlatro.app.utils.CustomerPreferences;
import nl.garlatro.app.utils.ListParser;
import nl.garlatro.app.utils.LogUtils;

/**
 * Callback for the order detail requests that feed the recently purchased products list.
 * Mode 0 handles the paged orders, any other mode the silently loaded orders.
 */
public final class ProductLoadCallback2 implements Z6.g_2 {
    public final int mode;
    public final RecentlyPurchasedFragment owner;
    /**
     * Order id of this response. It is used as the map key, so it has to match an entry in
     * ordersIds or ordersIdsSilent for the completion checks to pass.
     */
    public final String key;

    public ProductLoadCallback2(
        RecentlyPurchasedFragment owner,
        String key,
        int mode
    ) {
        this.mode = mode;
        this.owner = owner;
        this.key = key;
    }

    @Override
    public final void e(final Z6.d_2 call, final Z6.P_2 response) {
        switch (mode) {
            case 0:
                // Ensure the request has not been canceled
                if (!call.r()) {
                    LogUtils.logResponse();
                    boolean successful = response.a.e();
                    RecentlyPurchasedFragment owner = this.owner;
                    if (successful) {
                        Object body = response.body();
                        if (body != null) {
                            PaymentResponse details = (PaymentResponse) body;
                            // Store the order and wait until every order of the current page (5) is loaded
                            owner.loadedOrderIds.put(key, details);
                            // Example: with 12 ids and an offset of 10, positions 10 and 11 are
                            // checked and the loop stops at 12. Any unloaded entry means another
                            // response is still pending, so this one returns.
                            for (int index = 0; index < 5; index++) {
                                int position = owner.ordersByIdsOffset + index;
                                String[] ids = owner.ordersIds;
                                if (position >= ids.length) {
                                    break;
                                }
                                if (owner.loadedOrderIds.get(ids[position]) == null) {
                                    return;
                                }
                            }

                            // Set the loading state to false
                            owner.isOrdersByIdsLoading = false;

                            // With products already on screen, ListUpdateRunnable mode 1 is
                            // posted; with none, the loader state is updated directly.
                            if (!owner.recentlyPurchasedProducts.isEmpty()) {
                                owner.recyclerView.post(new ListUpdateRunnable(owner, 1));
                            } else {
                                owner.updateLoaderState();
                            }

                            // Determine the data to be added to the list
                            LinkedHashSet newProducts = new LinkedHashSet<>();
                            ArrayList deletedIds;
                            // The deleted-ids list is read under the CustomerPreferences class
                            // lock; a null result turns off the deleted filter below.
                            synchronized (CustomerPreferences.class) {
                                deletedIds = ListParser.parseList(CustomerPreferences.getString("deleted_recently_purchased_products",
                                        null));
                            }

                            for (int index = 0; index < 5; index++) {
                                int position = owner.ordersByIdsOffset + index;
                                String[] ids = owner.ordersIds;
                                if (position >= ids.length) {
                                    break;
                                }
                                // The map lookup is cast without a null check, which is sound
                                // because the first loop returned unless every id in the page had
                                // an entry.
                                if (((PaymentResponse) owner.loadedOrderIds.get(ids[position])).getProducts() != null) {
                                    for (PaymentResponse.OrderProduct item : ((PaymentResponse) owner.loadedOrderIds.get(owner.ordersIds[owner.ordersByIdsOffset + index])).getProducts()) {
                                        // Skip deleted products
                                        if (deletedIds != null && deletedIds.contains(item.getId())) {
                                            continue;
                                        }
                                        // The LinkedHashSet keeps the first-seen order and drops
                                        // products equal to one already added from an earlier
                                        // order.
                                        newProducts.add(new Product(item));
                                    }
                                }
                            }

                            // Remove existing products from the set to prevent duplicates
                            newProducts.removeAll(owner.recentlyPurchasedProducts);

                            // Advance to the next page and check if the orders list is finished
                            owner.isOrdersByIdsListFinished = (owner.ordersByIdsOffset += 5) >= owner.ordersIds.length;

                            // The offset was just advanced by 5: with 12 ids, 10 becomes 15 and
                            // the list counts as finished. loadedProductsSize is the shown count
                            // plus the new products, for example 8 shown and 3 new give 11.
                            int size = owner.recentlyPurchasedProducts.size();
                            owner.loadedProductsSize = newProducts.size() + size;

                            // The paged path posts AddItemsRunnable mode 1; the silent path below
                            // posts mode 0.
                            owner.recyclerView.post(new AddItemsRunnable(owner, newProducts, 1));
                            return;
                        }
                    }
                    // Any unsuccessful or empty response aborts the page through
                    // onOrdersByIdsFailed.
                    RecentlyPurchasedFragment.onOrdersByIdsFailed(owner);
                }
                return;
            // Silent mode stores into failedOrderIds and waits for the whole ordersIdsSilent list,
            // with no page limit and no offset change.
            default:
                // Ensure the request has not been canceled
                if (!call.r()) {
                    LogUtils.logResponse();
                    boolean successful = response.a.e();
                    RecentlyPurchasedFragment owner = this.owner;
                    if (successful) {
                        Object body = response.body();
                        if (body != null) {
                            PaymentResponse details = (PaymentResponse) body;
                            // Store the order and wait until every silent order is loaded
                            owner.failedOrderIds.put(key, details);
                            // An empty ordersIdsSilent lets the first response pass this check
                            // immediately.
                            for (String id : owner.ordersIdsSilent) {
                                if (owner.failedOrderIds.get(id) == null) {
                                    return;
                                }
                            }

                            // Determine the data to be added to the list
                            LinkedHashSet newProducts = new LinkedHashSet<>();
                            ArrayList deletedIds;
                            synchronized (CustomerPreferences.class) {
                                deletedIds = ListParser.parseList(CustomerPreferences.getString("deleted_recently_purchased_products",
                                        null));
                            }

                            for (String id : owner.ordersIdsSilent) {
                                if (((PaymentResponse) owner.failedOrderIds.get(id)).getProducts() != null) {
                                    for (PaymentResponse.OrderProduct item : ((PaymentResponse) owner.failedOrderIds.get(id)).getProducts()) {
                                        // Skip deleted products
                                        if (deletedIds != null && deletedIds.contains(item.getId())) {
                                            continue;
                                        }
                                        newProducts.add(new Product(item));
                                    }
                                }
                            }

                            // Remove existing products from the set to prevent duplicates
                            newProducts.removeAll(owner.recentlyPurchasedProducts);

                            int size = owner.recentlyPurchasedProducts.size();
                            owner.loadedProductsSize = newProducts.size() + size;

                            // Unlike mode 0, the loading flag and the offset are left untouched
                            // here.
                            owner.recyclerView.post(new AddItemsRunnable(owner, newProducts, 0));
                            return;
                        }
                    }
                    // A failed or empty silent response goes to cancelPendingCalls instead of
                    // onOrdersByIdsFailed.
                    RecentlyPurchasedFragment.cancelPendingCalls(owner);
                }
                return;
        }
    }

    /**
     * Transport failures are logged and routed to the same per-mode handler as failed responses,
     * unless the call was canceled.
     */
    @Override
    public final void q(final Z6.d_2 call, final Throwable throwable) {
        RecentlyPurchasedFragment owner = this.owner;
        switch (mode) {
            case 0:
                if (!call.r()) {
                    CrashReporter.logError(throwable, throwable);
                    RecentlyPurchasedFragment.onOrdersByIdsFailed(owner);
                }
                return;
            default:
                if (!call.r()) {
                    CrashReporter.logError(throwable, throwable);
                    RecentlyPurchasedFragment.cancelPendingCalls(owner);
                }
                return;
        }
    }
}
