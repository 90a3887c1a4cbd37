package app.ui;

/**
 * What a category list screen (CartSheet) shows: the subcategories of one category, the brands or
 * the lookbooks of the shop.
 */
public enum ListContentType {
    CATEGORIES,
    BRANDS,
    LOOKBOOKS
}
