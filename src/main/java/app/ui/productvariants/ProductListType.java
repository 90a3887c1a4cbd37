package app.ui.productvariants;

/**
 * The card layout of a product card list on the home page: one constant per featured products
 * style (FeaturedProductStyle.toProductType gives the constant of the same name) and one for the
 * recently viewed row. ProductCardAdapter reads it for the span count and the card size.
 */
public enum ProductListType {
    FEATURED_PRODUCT_1,
    FEATURED_PRODUCT_2,
    FEATURED_PRODUCT_3,
    FEATURED_PRODUCT_4,
    FEATURED_PRODUCT_5,
    FEATURED_PRODUCT_6,
    FEATURED_PRODUCT_7,
    FEATURED_PRODUCT_8,
    FEATURED_PRODUCT_9,
    RECENTLY_VIEWED
}
