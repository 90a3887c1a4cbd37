package app.ui;

import nl.garlatro.app.utils.ActionListener;

/**
 * The top-bar actions of the wishlist screen: the shared ones of ActionListener plus going back.
 * The wishlist icon leads to this screen itself, so onNext does nothing here.
 */
public interface WishlistView extends ActionListener {
    @Override
    default void onNext() {}

    void onBack();
}
