package app.actions;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import app.listing.GiftViewHolder;
import app.ui.CountryPickerDialog;
import app.ui.ExitConfirmDialog;
import app.ui.PromoCodeDialog;
import app.ui.ShopIdFragment;
import app.ui.ItemSearchDialogFragment;
import app.ui.SearchFragment;
import app.ui.WishlistFragment2;

/**
 * Work a screen posts to run a moment later, by kind:
 * <ul>
 * <li>5: a gift row's add button was pressed for the user (target the row): the button is shown
 * released again;</li>
 * <li>9: the searchable picker has its view (target the picker): the search field takes the focus
 * and the keyboard opens;</li>
 * <li>10: the search screen has its view (target the screen): its search field takes the focus and
 * the keyboard opens;</li>
 * <li>12, 13, 14: two seconds have passed since a back press on the splash's country picker, access
 * code or shop id dialog (target the dialog's ExitConfirmDialog): the next back press warns again
 * instead of closing the app.</li>
 * <li>15: the wishlist page loads more products while some are on screen (target the page): an
 * empty entry at the end of its list stands for the loading row until the reply comes.</li>
 * </ul>
 * The other kinds belong to the exit-confirmation and wishlist screens and come with them.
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
            case 10: {
                SearchFragment search = (SearchFragment) target;
                search.searchInput.requestFocus();
                InputMethodManager keyboard = (InputMethodManager) search.searchInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                keyboard.showSoftInput(search.searchInput, InputMethodManager.SHOW_IMPLICIT);
                return;
            }
            case 12:
                ((CountryPickerDialog) ((ExitConfirmDialog) target).owner).backPressEnabled = false;
                return;
            case 13:
                ((PromoCodeDialog) ((ExitConfirmDialog) target).owner).backPressEnabled = false;
                return;
            case 14:
                ((ShopIdFragment) ((ExitConfirmDialog) target).owner).backPressEnabled = false;
                return;
            case 15: {
                WishlistFragment2 wishlist = (WishlistFragment2) target;
                wishlist.loadedProducts.add(null);
                wishlist.adapter.f(wishlist.loadedProducts.size() - 1);
                return;
            }
            default:
                throw new UnsupportedOperationException("deferred kind " + kind + " comes with " + target.getClass().getName());
        }
    }
}
