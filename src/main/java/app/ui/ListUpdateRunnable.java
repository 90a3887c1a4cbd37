/*
 * Runnable that adds or removes a trailing entry in the host fragment's recently purchased list
 * and passes that single position to the adapter.
 */
package app.ui;

public final class ListUpdateRunnable implements Runnable {
    public final RecentlyPurchasedFragment host;
    public final int type;

    public ListUpdateRunnable(RecentlyPurchasedFragment recentlyPurchasedFragment, int i) {
        this.type = i;
        this.host = recentlyPurchasedFragment;
    }

    @Override
    public final void run() {
        // Type 0 appends null and calls f with the new last index. Any other type removes the last
        // entry and calls g with the old last index, so five entries become four and g receives 4.
        // Removing from an empty list throws IndexOutOfBoundsException.
        switch (this.type) {
            case 2:
            default:
                host.recentlyPurchasedProducts.remove(host.recentlyPurchasedProducts.size() - 1);
                host.adapter.g(host.recentlyPurchasedProducts.size());
                break;
            case 1:
                host.recentlyPurchasedProducts.remove(host.recentlyPurchasedProducts.size() - 1);
                host.adapter.g(host.recentlyPurchasedProducts.size());
                break;
            case 0:
                // Placeholder entry at the end of the list
                host.recentlyPurchasedProducts.add(null);
                host.adapter.f(host.recentlyPurchasedProducts.size() - 1);
                break;
        }
    }
}
