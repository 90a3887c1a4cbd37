package app.product;

import android.view.View;

import java.util.ArrayList;

import app.listeners.HomeListener;
import app.model.Product;
import app.model.featured.FeaturedProduct.Position;
import app.ui.productvariants.ProductListType;
import app.ui.productvariants.ProductSource;

/**
 * What the product page base (ProductDetailFragment3) offers to its related-products list and to
 * the callbacks of its requests: the page type and recommendations of the shown product, the
 * product cards' callbacks under the page's names, and the top bar buttons.
 *
 * The cards' adapter calls the page through the home listener's names; those are mapped here onto
 * the page's own names (isFavorite, toggleFavorite, onProductClick, onVariantSelected).
 */
public interface ProductDetailCallbacks extends HomeListener {

    /**
     * The product page type this page is (the startup setting's page layout as a number).
     */
    int getProductPageType();

    /**
     * The recommended products of the shown product, or null.
     */
    ArrayList getRecommendations();

    boolean isFavorite(long productId);

    void toggleFavorite(Product product);

    /**
     * Opens the product page of a tapped related product; view is its card.
     */
    void onProductClick(Product product, String productImageUrl, int position, View view, ProductListType listType, Position featuredPosition);

    /**
     * A related product's card is bound again; runs the postponed return transition when it is
     * the one that was opened.
     */
    void onVariantSelected(int position, ProductListType listType, Position featuredPosition);

    void onDrawerClick();

    void onWishlistClick();

    void onMenuClick();

    void onSearchClick();

    void onBackClick();

    @Override
    default boolean isWishlisted(long productId) {
        return isFavorite(productId);
    }

    @Override
    default void onWishlistToggled(Product product) {
        toggleFavorite(product);
    }

    /**
     * The page's cards come from its one recommendations list, so the card source carries nothing
     * the page reads.
     */
    @Override
    default void onProductClick(Product product, String productImageUrl, int adapterPosition, View view, ProductSource productSource, Position featuredPosition) {
        onProductClick(product, productImageUrl, adapterPosition, view, ProductListType.RECOMMENDATION, featuredPosition);
    }

    @Override
    default void onItemOpened(int openedAdapterPosition, ProductSource openedProductSource, Position openedFeaturedPosition) {
        onVariantSelected(openedAdapterPosition, ProductListType.RECOMMENDATION, openedFeaturedPosition);
    }

    /**
     * A product page has no home rows to rebind.
     */
    @Override
    default void clearHomeItems() {
    }
}
