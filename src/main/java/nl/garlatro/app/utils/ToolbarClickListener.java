/*
 * Maps a fixed click code to one ActionListener method on the shared holder's callbacks: onWish
 * for 0 and 4, onLike for 1, onNext for 2 and 5, and onEdit for 3. Any other code, including
 * negative ones, calls onHide.
 */
package nl.garlatro.app.utils;

import android.view.View;

public final class ToolbarClickListener implements View.OnClickListener {
    public final int id;
    public final TopBarHolder topBarHolder;

    public ToolbarClickListener(TopBarHolder topBarHolder, int i) {
        this.id = i;
        this.topBarHolder = topBarHolder;
    }

    @Override
    public final void onClick(View view) {
        TopBarHolder holder = this.topBarHolder;
        switch (this.id) {
            case 0:
                holder.callbacks.onWish();
                return;
            case 1:
                holder.callbacks.onLike();
                return;
            case 2:
                holder.callbacks.onNext();
                return;
            case 3:
                holder.callbacks.onEdit();
                return;
            case 4:
                holder.callbacks.onWish();
                return;
            case 5:
                holder.callbacks.onNext();
                return;
            // A new code lands here and calls onHide unless it gets its own case above.
            default:
                holder.callbacks.onHide();
                return;
        }
    }
}
