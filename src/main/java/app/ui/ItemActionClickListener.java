/*
 * A click handler that stores an action code together with an order id, index and label. On each
 * click it passes those same four values and the context to one of two ProductListFragment
 * loaders, picked by the code.
 */
package app.ui;

import android.content.Context;
import android.view.View;

public final class ItemActionClickListener implements View.OnClickListener {
    public final int action;
    public final Context context;
    public final int index;
    public final String label;
    public final long orderId;

    public final ProductListFragment fragment;

    public ItemActionClickListener(ProductListFragment productListFragment, Context context, long orderId, int index, String label, int action) {
        this.action = action;
        this.fragment = productListFragment;
        this.context = context;
        this.orderId = orderId;
        this.index = index;
        this.label = label;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                this.fragment.loadCategoryProducts(this.context, this.orderId, this.index, this.label);
                break;
            // Codes 1 and 2 do the same thing: both load brand products with identical arguments.
            case 1:
                this.fragment.loadBrandProducts(this.context, this.orderId, this.index, this.label);
                break;
            case 2:
                this.fragment.loadBrandProducts(this.context, this.orderId, this.index, this.label);
                break;
            // Code 0 and any code not listed above load category products, so an unexpected value
            // still produces a category load.
            default:
                this.fragment.loadCategoryProducts(this.context, this.orderId, this.index, this.label);
                break;
        }
    }
}
