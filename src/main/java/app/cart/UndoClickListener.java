package app.cart;

import android.view.View;

import adapters.AdapterAction;

import app.ui.CartFragment;

import nl.garlatro.app.model.CartItem;

/**
 * The undo of the cart page's snackbar when removing a line emptied the cart (kind 2): the removed
 * line and the gift the emptied cart dropped go back into the cart, which shows them again.
 */
public final class UndoClickListener implements View.OnClickListener {
    public final CartFragment fragment;
    public final CartItem removedItem;
    public final CartItem giftItem;
    public final int kind;

    public UndoClickListener(CartFragment fragment, CartItem removedItem, CartItem giftItem, int kind) {
        this.fragment = fragment;
        this.removedItem = removedItem;
        this.giftItem = giftItem;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        fragment.cartDatabase.addItem(removedItem);
        fragment.cartDatabase.addItem(giftItem);
        fragment.lastDeletedProduct = null;
        AdapterAction.showCart(fragment);
    }
}
