package app.listing;

/**
 * The adapter of the search screen's title rows (TitleHolder). The rows reach it only as their
 * owner; it gets its members with the screen that lists the titles.
 */
public final class SearchTitleAdapter {
}
