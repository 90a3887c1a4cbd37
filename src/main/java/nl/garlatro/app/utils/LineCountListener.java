/*
 * Layout callback that checks whether the owner's title or subtitle fits on one line and, if it
 * does, queues a MinHeightRunnable on the owner's container. When mode is 0 it checks titleText;
 * any other value checks subtitleText.
 */
package nl.garlatro.app.utils;

import android.view.View;

import listeners.LayoutCallback;

public final class LineCountListener implements LayoutCallback {

    public final HeaderViewHolder2 owner;

    public LineCountListener(HeaderViewHolder2 owner, int mode) {
        this.mode = mode;
        this.owner=owner;
    }

    public final int mode;

    // Single-line text gets the container's minimum height
    @Override
    public final void onLaidOut() {
        // A line count of 0 passes the check, as does exactly 1.
        switch (mode) {
            case 0:
                if (owner.titleText.getLineCount() <= 1) {
                    View container = owner.container;
                    container.post(new MinHeightRunnable(owner, 0));
                }
                break;

            default:
                if (owner.subtitleText.getLineCount() <= 1) {
                    View container = owner.container;
                    container.post(new MinHeightRunnable(owner, 1));
                }
                break;
        }
    }
}
