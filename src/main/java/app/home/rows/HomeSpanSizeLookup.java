/*
 * Gives span sizes for one of two grids, chosen by kind when constructed. The owner must match the
 * kind, since getSpanSize casts it to a nested-list holder for 0 and to a grid adapter otherwise.
 */
package app.home.rows;

import app.ui.productvariants.ProductCardAdapter;
import app.recycler.SpanSizeLookupBase;
import recycler.ViewHolderBase;

import nl.garlatro.app.model.gson.startup.ContentBlocks.ContentBlock;

public final class HomeSpanSizeLookup extends SpanSizeLookupBase {

    public final int kind;
    public final ViewHolderBase owner;

    public HomeSpanSizeLookup(ViewHolderBase owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final int getSpanSize(int position) {
        // kind 0: owner is a nested content block list, otherwise a product variants grid
        switch (this.kind) {
            case 0:
                NestedListViewHolder holder = (NestedListViewHolder) this.owner;
                BlockAdapter adapter = holder.innerAdapter;
                // View type 0 takes one span; other items take their block style's span size.
                return adapter.getItemViewType(position) == 0 ? 1 : ((ContentBlock) adapter.items.get(position)).getContentBlockStyle().spanSize();
            default:
                GridAdapter gridAdapter = (GridAdapter) this.owner;
                ProductCardAdapter variants = gridAdapter.adapter2;
                // Headers span a width derived from the column count; cards take one span.
                if (variants.getItemViewType(position) == 1) return ProductCardAdapter.getHeaderSpanSize(variants.columnCount);
                return 1;
        }
    }
}
