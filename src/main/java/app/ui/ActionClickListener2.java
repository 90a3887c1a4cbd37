/*
 * Stores the arguments for a product search and replays them unchanged into the owning fragment's
 * loadSearchProducts, with the stored context, when the view is clicked.
 */
package app.ui;

import android.content.Context;
import android.view.View;

public final class ActionClickListener2 implements View.OnClickListener {
    public final Context context;
    public final Long categoryId;
    public final Long brandId;
    /**
     * Passed straight through to loadSearchProducts; the constructor receives it as the price
     * argument.
     */
    public final Double[] values;
    public final int position;
    public final String tag;
    public final ProductListFragment owner;
    public final String label;
    public final int kind;

    public ActionClickListener2(ProductListFragment fragment, Context context, String adapterLabel, Long categoryId, Long brandId, Double[] price, int position, String tag, int kind) {
        this.kind = kind;
        this.owner = fragment;
        this.context = context;
        this.label = adapterLabel;
        this.categoryId = categoryId;
        this.brandId = brandId;
        this.values = price;
        this.position = position;
        this.tag = tag;
    }

    @Override
    public final void onClick(View v) {
        int kind = this.kind;
        int position = this.position;
        String tag = this.tag;
        // Kind 0 and every other kind make the identical call, so kind does not change what a
        // click does.
        switch (kind) {
            case 0:
                this.owner.loadSearchProducts(this.context, this.label, this.categoryId, this.brandId, this.values, position, tag);
                return;
            default:
                this.owner.loadSearchProducts(this.context, this.label, this.categoryId, this.brandId, this.values, position, tag);
                return;
        }
    }
}
