package app.product;

/**
 * {@link HeaderNavCallback} under the name ProductFragment2 creates it by.
 */
public final class NavigationCallback extends HeaderNavCallback {
    public NavigationCallback(ProductDetailFragment3 fragment) {
        super(fragment);
    }
}
