package nl.garlatro.app.utils;

import android.view.View;

/**
 * Click of the sort/filter bar of a product list. Each bar layout wires its sort side (the
 * "sort" label on the left) and its filter side (the "filter" label on the right) with its own
 * pair of ids; a sort id opens the sort screen, a filter id the filter screen.
 */
public final class HeaderClickListener implements View.OnClickListener {
    public final HeaderViewHolder holder;
    public final int id;

    public HeaderClickListener(HeaderViewHolder holder, int id) {
        this.holder = holder;
        this.id = id;
    }

    @Override
    public final void onClick(View view) {
        switch (id) {
            case 0:
            case 1:
            case 3:
            case 5:
            case 7:
            case 9:
            case 11:
            case 14:
                holder.host.openSortBy();
                return;
            default:
                holder.host.openFilters();
        }
    }
}
