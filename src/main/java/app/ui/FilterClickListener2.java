/*
 * Stores an id list, index, label, category id and selection flag, and on click passes them
 * unchanged, with the stored context, to the owning fragment's loadProductsByIds.
 */
package app.ui;

import android.content.Context;
import android.view.View;

public final class FilterClickListener2 implements View.OnClickListener {
    public final Context context;
    public final long[] ids;
    public final int index;
    public final Long categoryId;
    /**
     * A nullable Boolean, forwarded as is and never unboxed here.
     */
    public final Boolean flag;
    public final ProductListFragment owner;
    public final String label;
    public final int kind;

    public FilterClickListener2(ProductListFragment fragment, Context context, long[] ids, int index, String adapterLabel, Long id, Boolean selected, int kind) {
        this.kind = kind;
        this.owner = fragment;
        this.context = context;
        this.ids = ids;
        this.index = index;
        this.label = adapterLabel;
        this.categoryId = id;
        this.flag = selected;
    }

    @Override
    public final void onClick(View v) {
        int kind = this.kind;
        long[] ids = this.ids;
        int index = this.index;
        String adapterLabel = this.label;
        Long categoryId = this.categoryId;
        Boolean selected = this.flag;
        // Kind 0 and all other kinds run the same call, so kind does not change what a click does.
        switch (kind) {
            case 0:
                this.owner.loadProductsByIds(this.context, ids, index, adapterLabel, categoryId, selected);
                return;
            default:
                this.owner.loadProductsByIds(this.context, ids, index, adapterLabel, categoryId, selected);
                return;
        }
    }
}
