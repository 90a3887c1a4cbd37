package app.ui;

/**
 * The parent of the wishlist's pages (WishlistFragment): the recently purchased page knows it by
 * this type (HostCallback), the wishlist page as a WishlistListener. The pages reach its members
 * through a WishlistFragment cast, so nothing is declared here.
 */
public interface BaseHostCallback extends WishlistListener {
}
