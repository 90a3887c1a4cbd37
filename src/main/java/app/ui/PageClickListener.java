package app.ui;

import android.view.View;

import app.callbacks.PageDetailCallback;

import nl.garlatro.app.activity.MainActivity;

/**
 * The buttons of a content page: kind 0 the back button, kind 1 the "continue" button of the
 * messages page's bottom panel. Both leave the page; without a host the click does nothing.
 */
public final class PageClickListener implements View.OnClickListener {
    public final PageDetailFragment fragment;
    public final int kind;

    public PageClickListener(PageDetailFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        PageDetailCallback callback = fragment.callback;
        if (callback != null) {
            ((MainActivity) callback).onBackPressed();
        }
    }
}
