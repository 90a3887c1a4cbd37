/*
 * Tells a grid how many columns each position of the product list spans, based on the adapter's
 * view type and its row layout. Header positions take a whole row, while the OVERVIEW_S_ROW_1
 * layout mixes full-width rows with single cells; every other case spans one column.
 */
package app.ui;

import nl.garlatro.app.model.gson.startup.OverviewLayout;

import app.recycler.SpanSizeLookupBase;

public final class ItemSpanSizeLookup extends SpanSizeLookupBase {
    public final ProductListFragment host;

    public ItemSpanSizeLookup(ProductListFragment categoryFragment) {
        super();
        this.host = categoryFragment;
    }

    @Override
    public final int getSpanSize(int position) {
        // An empty list still needs a valid span, so 1 is returned.
        if (this.host.productsAdapter.getItemCount() == 0) {
            return 1;
        }
        int n = this.host.productsAdapter.getItemViewType(position);
        if (n == 0 || this.host.productsAdapter.hasLocalHeader && position == 0) {
            return this.host.productsAdapter.rowType.spanCount();
        }
        if (this.host.productsAdapter.rowType == OverviewLayout.OverviewRowType.OVERVIEW_S_ROW_1) {
            if (this.host.productsAdapter.isFullWidthRow(position)) {
                return OverviewLayout.OverviewRowType.OVERVIEW_2_ROW_7.spanCount();
            }
            return OverviewLayout.OverviewRowType.OVERVIEW_1_ROW_1.spanCount();
        }
        return 1;
    }
}
