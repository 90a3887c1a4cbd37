package app.home.rows;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Scroll listener of the nested product lists on the home page. After each scroll it stores the
 * list's layout state in the page adapter's savedScrollStates under the row's position, so a
 * rebound row (and a restored home page) opens at the same scroll offset. Kind 0: the holder is a
 * featured products row (GridAdapter); any other kind: a recently viewed row.
 */
public final class ViewAttachListener extends RecyclerView.OnScrollListener {
    public final Object holder;
    public final int position;
    public final int kind;

    public ViewAttachListener(Object holder, int position, int kind) {
        this.holder = holder;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        HomePageAdapter pageAdapter;
        if (kind == 0) {
            pageAdapter = ((GridAdapter) holder).adapter;
        } else {
            pageAdapter = ((RecentlyViewedViewHolder) holder).parentAdapter;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager != null) {
            pageAdapter.savedScrollStates.put(position, layoutManager.onSaveInstanceState());
        }
    }
}
