package app.ui;

import android.content.Context;
import android.view.View;

/**
 * The retry action of a content page that did not load: kind 0 after the offline prompt, kind 1
 * after an error reply. Both load the page again.
 */
public final class PageRetryListener implements View.OnClickListener {
    public final PageDetailFragment fragment;
    public final Context context;
    public final long pageId;
    public final int kind;

    public PageRetryListener(PageDetailFragment fragment, Context context, long pageId, int kind) {
        this.fragment = fragment;
        this.context = context;
        this.pageId = pageId;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        fragment.loadPage(context, pageId);
    }
}
