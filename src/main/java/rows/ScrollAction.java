package rows;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.productvariants.VariantListViewHolder;

/**
 * Keeps where the user scrolled a variant row's option list to: when the list comes to rest, its
 * scroll state is saved in the variant adapter under the row's position, so a rebound row opens
 * where it was left. kind only tells which list made it (2: the option list of a variant row).
 */
public final class ScrollAction extends RecyclerView.OnScrollListener {
    public final VariantListViewHolder holder;
    public final int position;
    public final int kind;

    public ScrollAction(VariantListViewHolder holder, int position, int kind) {
        this.holder = holder;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE && recyclerView.getLayoutManager() != null) {
            holder.adapter.scrollStates.put(position, recyclerView.getLayoutManager().onSaveInstanceState());
        }
    }
}
