package app.activity.callbacks;

import java.util.ArrayList;

import shop.cart.response.CheckoutResult;

import functions.ActionHandler;

import lang.KotlinUnit;

import nl.garlatro.app.activity.MainActivity;

/**
 * Hands a checkout result to the UI thread unless a load is pending.
 */
public final class CartUpdateAction implements ActionHandler {

    public final MainActivity activity;
    public final ArrayList products;
    public final ArrayList gifts;

    public CartUpdateAction(MainActivity enclosing, ArrayList products, ArrayList gifts) {
        this.activity = enclosing;
        this.products = products;
        this.gifts = gifts;
    }

    @Override
    public final Object invoke(Object p) {
        CheckoutResult result = (CheckoutResult) p;
        MainActivity activity = this.activity;
        // Once the cart request is cancelled, the result is dropped: nothing is posted and no
        // dialog is shown.
        if (!activity.pendingLoad.cancelled) {
            // Mode 0 of ActionRunner handles the checkout result, and it touches views, so it has
            // to run on the UI thread.
            activity.runOnUiThread(new ActionRunner(activity, result, this.products, this.gifts, 0));
        }
        return KotlinUnit.INSTANCE;
    }
}
