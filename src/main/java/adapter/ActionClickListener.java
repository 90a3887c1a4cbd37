package adapter;

import android.view.View;

import app.ui.ProductListFragment;

/**
 * Snackbar action of the product list that repeats a request made while offline. Kind 13: look
 * the shop's link up again (runSearchRequest with the link kept in value).
 */
public final class ActionClickListener implements View.OnClickListener {
    public final ProductListFragment fragment;
    public final int kind;
    public final String value;

    public ActionClickListener(ProductListFragment fragment, int kind, String value) {
        this.fragment = fragment;
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final void onClick(View view) {
        fragment.runSearchRequest(value);
    }
}
