/*
 * Click handler that calls loadOrdersByIds on the host with the id array, offset and customer data
 * captured at construction, so the same page request can be sent again on each tap.
 */
package app.ui;

import android.view.View;

public final class SearchClickListener implements View.OnClickListener {
    public final RecentlyPurchasedFragment host;
    public final String invoiceNo;
    public final String customerId;
    public final String[] ids;
    /**
     * Passed as the second argument of loadOrdersByIds, the position where ProductLoadCallback
     * passes ordersByIdsOffset.
     */
    public final int size;

    public SearchClickListener(RecentlyPurchasedFragment recentlyPurchasedFragment, String[] ids, int size, String customerId, String invoiceNo) {
        this.host = recentlyPurchasedFragment;
        this.customerId = customerId;
        this.invoiceNo = invoiceNo;
        this.ids = ids;
        this.size = size;
    }

    @Override
    public final void onClick(View issue) {
        host.loadOrdersByIds(ids, size, customerId, invoiceNo);
    }
}
