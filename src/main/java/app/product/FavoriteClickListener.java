/*
 * Handles clicks on the product detail screen. Action 0 toggles the shown product in favorites;
 * any other action opens the favorites screen through the hosting MainActivity. After a toggle,
 * the icon, the top bar's favorite state, and the cart and favorite badge counts in both the top
 * bar and the activity are refreshed.
 */
package app.product;

import android.view.View;

import app.util.FavoriteIcons;

import nl.garlatro.app.activity.MainActivity;

public final class FavoriteClickListener implements View.OnClickListener {
    public final int action;
    public final ProductDetailFragment2 fragment;

    public FavoriteClickListener(ProductDetailFragment2 productDetailFragment2, int action) {
        this.action = action;
        this.fragment = productDetailFragment2;
    }

    @Override
    public final void onClick(View view) {
        ProductDetailFragment2 productDetailFragment2 = this.fragment;
        switch (this.action) {
            case 0:
                // With no product loaded, the tap does nothing.
                if (productDetailFragment2.product != null) {
                    // The stored state decides the direction: removal goes by product id, while
                    // adding stores the whole product object.
                    if (productDetailFragment2.favoritesDb.isFavorite(productDetailFragment2.product.getId())) {
                        productDetailFragment2.favoritesDb.removeFavorite(productDetailFragment2.product.getId());
                        productDetailFragment2.favoriteButton.setImageResource(FavoriteIcons.getUnfavoriteIcon());
                        productDetailFragment2.topBarController.setFavorite(false);
                    } else {
                        productDetailFragment2.favoritesDb.addFavorite(productDetailFragment2.product);
                        productDetailFragment2.favoriteButton.setImageResource(FavoriteIcons.getFavoriteIcon());
                        productDetailFragment2.topBarController.setFavorite(true);
                    }
                    // Counts are read back from favoritesDb after the write, so both badges match
                    // what was just stored.
                    productDetailFragment2.topBarController.setBadgeCounts(productDetailFragment2.favoritesDb.getCartCount(), productDetailFragment2.favoritesDb.getFavoriteCount());
                    ((MainActivity) productDetailFragment2.listener).updateBadgeCounts(productDetailFragment2.favoritesDb.getCartCount(), productDetailFragment2.favoritesDb.getFavoriteCount());
                    return;
                }
                return;
            default:
                ((MainActivity) productDetailFragment2.listener).openFavorites();
                return;
        }
    }
}
