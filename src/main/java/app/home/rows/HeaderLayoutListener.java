package app.home.rows;

import android.view.View;

import listeners.LayoutCallback;
import nl.garlatro.app.R;

/**
 * Watches one text of a home text header after layout: kind 0 the title, any other kind the
 * subtitle. When the watched text fits on one line, the header row gets the navigation item
 * minimum height, posted so it runs after the current layout pass (as LineCountListener does for
 * the section headers).
 */
public final class HeaderLayoutListener implements LayoutCallback {
    public final HeaderTextViewHolder holder;
    public final int kind;

    public HeaderLayoutListener(HeaderTextViewHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public final void onLaidOut() {
        int lineCount = kind == 0 ? holder.text1.getLineCount() : holder.text2.getLineCount();
        if (lineCount <= 1) {
            View container = holder.a;
            container.post(() -> container.setMinimumHeight((int) container.getContext().getResources().getDimension(R.dimen.nav_item_min_height)));
        }
    }
}
