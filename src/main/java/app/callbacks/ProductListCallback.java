package app.callbacks;

/**
 * The host the filter overview (ProductListFragment2) needs: the filter screen (FilterActivity),
 * which the overview reaches through a FilterActivity cast for back, reset and apply.
 */
public interface ProductListCallback {
}
