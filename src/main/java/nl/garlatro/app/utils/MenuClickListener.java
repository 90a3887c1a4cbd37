/*
 * Maps a fixed integer code, chosen at construction, to one action on a shared TopBarHolder when a
 * view is clicked. Most codes call an ActionListener method on holder.callbacks. Code 7 calls
 * holder.actionHandler.onLongPress, and codes 15, 18, 23 and 24 call
 * holder.storeInfo.openMessages. Whichever holder field a code uses must be set before the click,
 * or a NullPointerException is thrown.
 */
package nl.garlatro.app.utils;

import android.view.View;

public final class MenuClickListener implements View.OnClickListener {
    /**
     * onWish runs for 0, 3, 12, 14, 17 and 28. onLike runs for 2, 5, 10, 11, 13, 16, 20, 21, 25
     * and 27. onEdit runs for 1, 4, 6, 8, 9, 19, 22, 26 and any code outside 0 to 28. No code here
     * calls onNext or onHide.
     */
    public final int id;
    public final TopBarHolder topBarHolder;

    public MenuClickListener(TopBarHolder topBarHolder, int i) {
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
                holder.callbacks.onEdit();
                return;
            case 2:
                holder.callbacks.onLike();
                return;
            case 3:
                holder.callbacks.onWish();
                return;
            case 4:
                holder.callbacks.onEdit();
                return;
            case 5:
                holder.callbacks.onLike();
                return;
            case 6:
                holder.callbacks.onEdit();
                return;
            case 7:
                // The only code that sends a plain click through the long-press handler; it makes
                // the same call ItemLongClickListener makes.
                holder.actionHandler.onLongPress();
                return;
            case 8:
                holder.callbacks.onEdit();
                return;
            case 9:
                holder.callbacks.onEdit();
                return;
            case 10:
                holder.callbacks.onLike();
                return;
            case 11:
                holder.callbacks.onLike();
                return;
            case 12:
                holder.callbacks.onWish();
                return;
            case 13:
                holder.callbacks.onLike();
                return;
            case 14:
                holder.callbacks.onWish();
                return;
            case 15:
                // One of four codes (15, 18, 23, 24) that use holder.storeInfo instead of
                // holder.callbacks.
                holder.storeInfo.openMessages();
                return;
            case 16:
                holder.callbacks.onLike();
                return;
            case 17:
                holder.callbacks.onWish();
                return;
            case 18:
                holder.storeInfo.openMessages();
                return;
            case 19:
                holder.callbacks.onEdit();
                return;
            case 20:
                holder.callbacks.onLike();
                return;
            case 21:
                holder.callbacks.onLike();
                return;
            case 22:
                holder.callbacks.onEdit();
                return;
            case 23:
                holder.storeInfo.openMessages();
                return;
            case 24:
                holder.storeInfo.openMessages();
                return;
            case 25:
                holder.callbacks.onLike();
                return;
            case 26:
                holder.callbacks.onEdit();
                return;
            case 27:
                holder.callbacks.onLike();
                return;
            case 28:
                holder.callbacks.onWish();
                return;
            default:
                holder.callbacks.onEdit();
                return;
        }
    }
}
