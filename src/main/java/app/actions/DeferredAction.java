package app.actions;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import app.listing.GiftViewHolder;
import app.ui.ItemSearchDialogFragment;

/**
 * Work a screen posts to run a moment later, by kind:
 * <ul>
 * <li>5: a gift row's add button was pressed for the user (target the row): the button is shown
 * released again;</li>
 * <li>9: the searchable picker has its view (target the picker): the search field takes the focus
 * and the keyboard opens.</li>
 * </ul>
 * The other kinds belong to the search, exit-confirmation and wishlist screens and come with them.
 */
public class DeferredAction implements Runnable {
    public final int kind;
    public final Object target;

    public DeferredAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 5:
                ((GiftViewHolder) target).cartButton.setPressed(false);
                return;
            case 9: {
                ItemSearchDialogFragment picker = (ItemSearchDialogFragment) target;
                picker.searchInput.requestFocus();
                InputMethodManager keyboard = (InputMethodManager) picker.searchInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                keyboard.showSoftInput(picker.searchInput, InputMethodManager.SHOW_IMPLICIT);
                return;
            }
            default:
                throw new UnsupportedOperationException("deferred kind " + kind + " comes with " + target.getClass().getName());
        }
    }
}
