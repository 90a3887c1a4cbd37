package app.ui;

import android.view.View;

import java.util.ArrayList;

/**
 * The reload action of the wishlist page: kind 0 after the offline prompt, kind 1 after a failed
 * load. Both load the same ids again.
 */
public final class RetryListener implements View.OnClickListener {
    public final WishlistFragment2 fragment;
    public final ArrayList<Long> ids;
    public final int kind;

    public RetryListener(WishlistFragment2 fragment, ArrayList<Long> ids, int kind) {
        this.fragment = fragment;
        this.ids = ids;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        fragment.loadProducts(ids);
    }
}
