package app.listeners;

import android.view.View;

import app.model.Product;

/**
 * What the product cards of the wishlist ask of their screen: add a product to the cart, open it,
 * report that an opened product's card is on screen again, tell whether a product is wishlisted,
 * and remove a card.
 */
public interface WishlistActionListener {

    /** Adds the product to the cart; loadOptions asks for its options to be loaded first. */
    void onCartChanged(Product product, boolean loadOptions);

    /** Opens the product page; the view is the card image shared with the page. */
    void openProductDetails(Product product, String sharedImageTransitionName, int pos, View view);

    /** Called when a card is bound, so the screen can start its postponed return transition. */
    void onEnterTransitionReady(int pos);

    boolean isInWishlist(long productId);

    void onItemRemoved(int position, Product product);
}
