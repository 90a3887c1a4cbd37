package app.listeners;

import android.view.View;

import app.model.Product;
import app.model.featured.FeaturedProduct.Position;
import app.ui.productvariants.ProductSource;

/**
 * What the product cards of the home page ask of their screen (HomeFragment): open a product,
 * report that the card of an opened product is on screen again, and read or toggle the wishlist.
 */
public interface HomeListener {

    /**
     * Opens the product page for a tapped card. The view is the card, which holds the product
     * image shared with the product page.
     */
    void onProductClick(Product product, String productImageUrl, int adapterPosition, View view, ProductSource productSource, Position featuredPosition);

    /** Called when a card is bound, so the screen can start its postponed return transition. */
    void onItemOpened(int openedAdapterPosition, ProductSource openedProductSource, Position openedFeaturedPosition);

    boolean isWishlisted(long productId);

    /** Adds the product to the wishlist, or removes it when it is there. */
    void onWishlistToggled(Product product);

    /** Rebinds every home row, after the wishlist or cart changed elsewhere. */
    void clearHomeItems();
}
