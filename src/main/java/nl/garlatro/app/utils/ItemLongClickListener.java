package nl.garlatro.app.utils;

import android.view.View;

/**
 * Forwards any long press to holder.actionHandler, which must be set. Returning true marks the
 * event as consumed.
 */
public final class ItemLongClickListener implements View.OnLongClickListener {
    public final TopBarHolder topBarHolder;

    public ItemLongClickListener(TopBarHolder topBarHolder) {
        this.topBarHolder = topBarHolder;
    }

    @Override
    public final boolean onLongClick(View view) {
        TopBarHolder holder = this.topBarHolder;
        holder.actionHandler.onLongPress();
        return true;
    }
}
