package recycler;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The layout manager of a list, whose children and padding a bounds check reads.
 */
public abstract class LayoutController extends RecyclerView.LayoutManager {
}
