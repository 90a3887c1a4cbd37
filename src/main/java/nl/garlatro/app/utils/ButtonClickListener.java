package nl.garlatro.app.utils;

import android.view.View;

/**
 * Click of a top bar button by action id, as TopBarHolder wires its back, cart, wishlist,
 * primary and menu buttons: the actions of ActionClickListener2, which takes the same
 * (TopBarHolder, id) pair.
 */
public final class ButtonClickListener implements View.OnClickListener {
    private final ActionClickListener2 action;

    public ButtonClickListener(TopBarHolder topBarHolder, int id) {
        this.action = new ActionClickListener2(topBarHolder, id);
    }

    @Override
    public final void onClick(View view) {
        action.onClick(view);
    }
}
