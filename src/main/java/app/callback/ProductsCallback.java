package app.callback;

import app.model.Product;

/**
 * What the rows of a product list (ProductsAdapter) ask of their screen: whether a product is
 * already taken, to add a product, and that a row was removed.
 */
public interface ProductsCallback {
    boolean containsProduct(long productId);

    /** Adds the product; toCart adds it to the cart rather than to the list. */
    void addProduct(Product product, boolean toCart);

    /** The row at position was removed; it showed product. */
    void onProductRemoved(int position, Product product);
}
