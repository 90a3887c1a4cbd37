/*
 * Callback for the order-list requests of the recently purchased screen, acting in one of two
 * modes chosen by type. Type 0 handles the first load. It sorts the returned orders, resets the
 * host's paging state and loads orders by id, or shows the empty message when none come back.
 * After a successful response it issues a second orders request handled by a type 1 instance.
 * Every other type is a silent refresh that loads only order ids the host does not hold yet, each
 * through its own call kept in pendingCalls. Only type 0 reports failures to the host.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;

import item.BaseItem;
import app.activity.callbacks.DateAddComparator;
import dates.DateProvider;
import app.dates.DateUtils;
import app.helpers.CrashReporter;
import app.network.HttpClient;
import app.util.ErrorMessageExtractor;
import nl.garlatro.app.R;
import nl.garlatro.app.utils.LogUtils;
import nl.garlatro.app.utils.StringResources;

public final class ProductLoadCallback implements Z6.g_2 {
    public final String customerId;
    public final String invoiceNo;
    public final RecentlyPurchasedFragment host;
    public final int type;


    public ProductLoadCallback(RecentlyPurchasedFragment recentlyPurchasedFragment, String customerId, String invoiceNo, int i) {
        this.type = i;
        this.host = recentlyPurchasedFragment;
        this.customerId = customerId;
        this.invoiceNo = invoiceNo;
    }

    @Override
    public final void e(Z6.d_2 call, Z6.P_2 response) {
        switch (this.type) {

            default:
                // Silent refresh: only orders that are not listed yet get loaded
                if (!call.r()) {

                    LogUtils.onRequestFinished();
                    // A failing or empty response ends the silent refresh without any message to
                    // the user.
                    if (!response.a.e() || response.b == null) {
                        return;
                    }
                    DateProvider dateProvider = DateUtils.forPattern("yyyy-MM-dd'T'HH:mm:ssZ");
                    ArrayList items = (ArrayList) response.b;
                    // Sorting in reverse of DateAddComparator's order, on dates parsed with this
                    // pattern, sets the id order that paging follows.
                    Collections.sort(items, Collections.reverseOrder(new DateAddComparator(dateProvider, 2)));
                    ArrayList<Object> unresolvedListOrder = new ArrayList<>();

                    Iterator iterator = items.iterator();
                    while (iterator.hasNext()) {
                        BaseItem item = (BaseItem) iterator.next();
                        unresolvedListOrder.add(item.getId());
                    }

                    if (!unresolvedListOrder.isEmpty()) {

                        String[] loadedIds = host.ordersIds;
                        // When the host has no ids yet, the refresh acts like a first load:
                        // counters and flags are reset, the list is cleared and loading starts at
                        // offset 0.
                        if (loadedIds == null || loadedIds.length == 0) {
                            host.loadedProductsSize = 0;
                            host.recentlyPurchasedProducts.clear();
                            host.ordersByIdsOffset = 0;
                            host.isOrdersByIdsLoading = false;
                            host.isOrdersByIdsLoadingFailed = false;
                            host.isOrdersByIdsListFinished = false;
                            host.ordersIds = (String[]) unresolvedListOrder.toArray(new String[0]);
                            host.setEmptyMessageVisible(false);
                            host.loadOrdersByIds(host.ordersIds, host.ordersByIdsOffset, customerId, invoiceNo);
                        } else {
                            // Only ids missing from the host's current array remain; for example,
                            // server ids [a, b, c] against loaded [b, c] leave [a].
                            unresolvedListOrder.removeAll(Arrays.asList(loadedIds));
                            if (!unresolvedListOrder.isEmpty()) {
                                String[] idsToLoad = (String[]) unresolvedListOrder.toArray(new String[0]);
                                // ordersIdsSilent holds only the new ids, while ordersIds is left
                                // as it was.
                                host.ordersIdsSilent = idsToLoad;

                                // Each new id gets a null entry in failedOrderIds and its own
                                // getOrder call, stored in pendingCalls under that id; q is then
                                // called on that call with a ProductLoadCallback2 for the id.
                                for (String id : idsToLoad) {
                                    host.failedOrderIds.put(id, null);
                                    host.pendingCalls
                                            .put(id,
                                                    HttpClient.create(525600, false).getOrder(id, customerId, invoiceNo));

                                    ((Z6.d_2) host.pendingCalls.get(id))
                                            .q(new ProductLoadCallback2(host, id, 1));
                                }


                            }
                        }
                    }
                }

                return;

            case 0:

                if (!call.r()) {
                    LogUtils.onRequestFinished();
                    // updateLoaderState runs for every type 0 response that reaches here, before
                    // the outcome is checked.
                    host.updateLoaderState();
                    if (response.a.e() && response.b != null) {
                        DateProvider dateProvider = DateUtils.forPattern("yyyy-MM-dd'T'HH:mm:ssZ");
                        ArrayList<BaseItem> users = (ArrayList) response.b;
                        Collections.sort(
                                users,
                                Collections.reverseOrder(new DateAddComparator(dateProvider, 2))
                        );

                        ArrayList<Object> unresolvedListOrder = new ArrayList<>();

                        for (BaseItem user : users) {
                            unresolvedListOrder.add(user.getId());
                        }

                        if (!unresolvedListOrder.isEmpty()) {
                            host.loadedProductsSize = 0;
                            host.recentlyPurchasedProducts.clear();
                            host.ordersByIdsOffset = 0;
                            host.isOrdersByIdsLoading = false;
                            host.isOrdersByIdsLoadingFailed = false;
                            host.isOrdersByIdsListFinished = false;
                            host.ordersIds = (String[]) unresolvedListOrder.toArray(new String[0]);
                            host.setEmptyMessageVisible(false);
                            host.loadOrdersByIds(host.ordersIds, host.ordersByIdsOffset, this.customerId, this.invoiceNo);
                        } else {
                            // An empty result sets ordersIds to null and shows the empty message
                            // instead of loading.
                            host.ordersIds = null;
                            host.setEmptyMessageVisible(true);
                        }

                        // The follow-up request is made after any successful response, with or
                        // without orders, and its type 1 callback takes the silent-refresh path.
                        host.ordersByIdsRequest = HttpClient.create(525600, true).getOrders(this.customerId, this.invoiceNo);
                        host.ordersByIdsRequest.q(new ProductLoadCallback(host, this.customerId, this.invoiceNo, 1));
                    } else {
                        // no_order_found is passed to the extractor with the response, and the
                        // resulting messages go to onOrdersLoadFailed.
                        RecentlyPurchasedFragment.onOrdersLoadFailed(host, this.customerId, this.invoiceNo, ErrorMessageExtractor.extract(response, StringResources.get(R.string.no_order_found)).getErrorMessage());
                    }
                }

                return;
        }

    }

    @Override
    public final void q(Z6.d_2 call, Throwable issue) {
        switch (this.type) {
            default:
                // For the silent refresh, a thrown failure is only recorded; the list and the
                // loader are not touched.
                if (!call.r()) {
                    CrashReporter.recordError(issue, issue);
                }

                return;

            case 0:
                if (!call.r()) {
                    CrashReporter.recordError(issue, issue);
                    host.updateLoaderState();
                    // Type 0 passes null as the message list, because a thrown failure has no
                    // response to extract messages from.
                    RecentlyPurchasedFragment.onOrdersLoadFailed(host, this.customerId, this.invoiceNo, null);
                }

                return;

        }

    }
}
