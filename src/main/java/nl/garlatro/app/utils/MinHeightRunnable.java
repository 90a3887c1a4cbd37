/*
 * Runnable, posted to a HeaderViewHolder2's container, that sets the container's minimum height to
 * the nav_item_min_height dimension. Both modes run identical code, so mode only records which
 * text's line count caused the post. getDimension returns pixels as a float, which the int cast
 * truncates.
 */
package nl.garlatro.app.utils;

import android.view.View;

import nl.garlatro.app.R;

public final class MinHeightRunnable implements Runnable {

    public final int mode;

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                View container = owner.container;
                container.setMinimumHeight((int) container.getContext().getResources().getDimension(R.dimen.nav_item_min_height));
                break;
            default:
                container = owner.container;
                container.setMinimumHeight((int) container.getContext().getResources().getDimension(R.dimen.nav_item_min_height));
                break;
        }
    }


    public MinHeightRunnable(HeaderViewHolder2 owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    public final HeaderViewHolder2 owner;
}
