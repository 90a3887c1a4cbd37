package listener;

/**
 * The host a product list screen needs: the main activity, which the list reaches for navigation,
 * the top bar and the filter and sort screens.
 */
public interface ProductListListener {
}
