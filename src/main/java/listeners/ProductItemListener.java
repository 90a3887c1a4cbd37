package listeners;

import android.view.View;

import app.model.Product;

/**
 * What the product rows of the recently purchased list ask of their screen: add a product to the
 * cart again, open it, report that an opened product's row is on screen again, tell whether a
 * product is still listed, and remove a row.
 */
public interface ProductItemListener {

    /** Adds the product to the cart; needsDetails asks for its options to be loaded first. */
    void onProductQuantityChanged(Product product, boolean needsDetails);

    /** Opens the product page; the view is the row image shared with the page. */
    void onProductItemClick(Product product, String imageUrl, int position, View view);

    /** Called when a row is bound, so the screen can start its postponed return transition. */
    void onPositionReady(int position);

    boolean containsProduct(long productId);

    void onProductDelete(int position, Product product);
}
