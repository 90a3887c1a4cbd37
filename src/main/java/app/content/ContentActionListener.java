package app.content;

import app.model.CategoryListModel.CategoryItem;

/**
 * What a tapped link inside shop content (a category text, a product description, a CMS or web
 * page) asks of the screen showing it. There are five kinds of link: a category, a product link or
 * search term, an external URL, an intent URI (deep link) and a text to share.
 *
 * Each screen overrides the hook of each kind under its own name, so every hook is a default that
 * does nothing, and the link handler calls the five open... methods below: each calls every hook
 * of its kind, which runs the one the screen overrides.
 */
public interface ContentActionListener {

    /** A link to a product category. */
    default void openCategoryLink(CategoryItem category) {
        onCartLoaded(category);
        onCategorySelected(category);
        onItemSelected(category);
        onLinkSelected(category);
        onCategoryClick(category);
        onResultReady(category);
    }

    /** A link to resolve in the shop: a product URL or a search term. */
    default void openProductLink(String link) {
        onSearch(link);
        onSearchRequested(link);
        onSearchSubmitted(link);
        onPageLoaded(link);
        onTextInput(link);
        onInternalLink(link);
        onMessage(link);
    }

    /** A link to open outside the app. */
    default void openExternalLink(String url) {
        onNavigate(url);
        onOpenLink(url);
        onOpenUrl(url);
        onExternalUrl(url);
        onExternalLink(url);
        onRedirect(url);
    }

    /** An intent URI, handled as a deep link. */
    default void openIntentLink(String uri) {
        onOpenIntentUri(uri);
        onDeepLink(uri);
        onErrorMessage(uri);
        onLinkOpened(uri);
        onIntentLink(uri);
        onOpenUri(uri);
    }

    /** A text to share. */
    default void openShareLink(String text) {
        onShare(text);
    }

    default void onCartLoaded(CategoryItem category) {
    }

    default void onCategorySelected(CategoryItem category) {
    }

    default void onItemSelected(CategoryItem category) {
    }

    default void onLinkSelected(CategoryItem category) {
    }

    default void onCategoryClick(CategoryItem category) {
    }

    default void onResultReady(CategoryItem category) {
    }

    default void onSearch(String link) {
    }

    default void onSearchRequested(String link) {
    }

    default void onSearchSubmitted(String link) {
    }

    default void onPageLoaded(String link) {
    }

    default void onTextInput(String link) {
    }

    default void onInternalLink(String link) {
    }

    default void onMessage(String link) {
    }

    default void onNavigate(String url) {
    }

    default void onOpenLink(String url) {
    }

    default void onOpenUrl(String url) {
    }

    default void onExternalUrl(String url) {
    }

    default void onExternalLink(String url) {
    }

    default void onRedirect(String url) {
    }

    default void onOpenIntentUri(String uri) {
    }

    default void onDeepLink(String uri) {
    }

    default void onErrorMessage(String uri) {
    }

    default void onLinkOpened(String uri) {
    }

    default void onIntentLink(String uri) {
    }

    default void onOpenUri(String uri) {
    }

    default void onShare(String text) {
    }
}
