package app.listing;

import java.util.ArrayList;

import app.adapters.WishlistProductAdapter;
import app.model.Product;
import listeners.ProductItemListener;

/**
 * {@link WishlistProductAdapter} under the name the recently purchased list creates it by (kind 2,
 * its page a ProductItemListener).
 */
public final class ProductListAdapter extends WishlistProductAdapter {
    public ProductListAdapter(ArrayList<Product> products, int kind, ProductItemListener listener) {
        super(products, kind, listener);
    }
}
