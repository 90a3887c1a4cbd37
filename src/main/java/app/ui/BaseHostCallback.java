package app.ui;

/**
 * The host of the wishlist screen's pages (the wishlist and the recently purchased list), as the
 * pages keep it; they reach the host's members through WishlistFragment, which implements it.
 */
public interface BaseHostCallback {
}
