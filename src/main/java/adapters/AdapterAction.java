package adapters;

import android.view.View;

import java.util.TreeSet;

import app.ui.CartFragment;

import nl.garlatro.app.model.CartItem;

/**
 * An action on a list of a screen, kept with the screen and the item it is for; kind 15 is the undo
 * of the cart page's "removed" snackbar: the removed line goes back into the cart, which shows it
 * again.
 */
public final class AdapterAction implements View.OnClickListener {
    public final Object target;
    public final int kind;
    public final Object value;

    public AdapterAction(Object target, int kind, Object value) {
        this.target = target;
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final void onClick(View view) {
        CartFragment fragment = (CartFragment) target;
        fragment.cartDatabase.addItem((CartItem) value);
        fragment.lastDeletedProduct = null;
        showCart(fragment);
    }

    /**
     * Shows the cart page's lines again once removed lines are back in the cart: from the products
     * and gifts the page already loaded, else loaded anew.
     */
    public static void showCart(CartFragment fragment) {
        fragment.setCartEmpty(false);
        if (fragment.loadedProductVariants != null && fragment.loadedGifts != null) {
            fragment.syncCartProducts(fragment.loadedProductVariants, fragment.loadedGifts);
            return;
        }
        TreeSet ids = new TreeSet<>();
        for (CartItem product : fragment.cartDatabase.getProducts()) {
            ids.add(product.getId());
        }
        fragment.loadProductDetails(ids);
    }
}
