package app.ui;

/**
 * What the wishlist page (WishlistFragment2) needs of its parent fragment: it casts the parent to
 * this type when attached and fails with a message naming it otherwise. The parent is always
 * WishlistFragment, which the page reaches through a cast, so nothing is declared here.
 */
public interface WishlistListener {
}
