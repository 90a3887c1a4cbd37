/*
 * Runnable that merges a batch of items into the host's recentlyPurchasedProducts list, then calls
 * the host adapter's d() and updates the empty message. Kind 0 inserts the batch at the front; any
 * other kind appends it at the end. The empty message is shown only when the list is still empty
 * and the host has set isOrdersByIdsListFinished, so an empty batch that arrives before loading
 * ends does not show it early.
 */
package app.ui;

import java.util.LinkedHashSet;

public final class AddItemsRunnable implements Runnable {
    public final int kind;
    public final RecentlyPurchasedFragment host;
    public final LinkedHashSet items;

    public AddItemsRunnable(RecentlyPurchasedFragment host, LinkedHashSet items, int kind) {
        this.kind = kind;
        this.host = host;
        this.items = items;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                RecentlyPurchasedFragment host = this.host;
                // addAll at index 0 inserts the whole set in its iteration order, so a
                // LinkedHashSet keeps its insertion order ahead of the existing entries.
                host.recentlyPurchasedProducts.addAll(0, this.items);
                host.adapter.d();
                if (!host.recentlyPurchasedProducts.isEmpty()) {
                    host.setEmptyMessageVisible(false);
                    break;
                } else {
                    // An empty list alone is not enough: without the finished flag the message
                    // state is left unchanged.
                    if (host.isOrdersByIdsListFinished) {
                        host.setEmptyMessageVisible(true);
                    }
                }
                break;
            default:
                RecentlyPurchasedFragment host3 = this.host;
                host3.recentlyPurchasedProducts.addAll(this.items);
                host3.adapter.d();
                if (!host3.recentlyPurchasedProducts.isEmpty()) {
                    host3.setEmptyMessageVisible(false);
                    break;
                } else {
                    if (host3.isOrdersByIdsListFinished) {
                        host3.setEmptyMessageVisible(true);
                    }
                }
                break;
        }
    }
}
