package app.web;

import app.model.CategoryListModel.CategoryItem;

/**
 * What a page of shop content (a description, a web page) does with the links the user taps. A
 * link is one of four kinds: a category of the shop, a page of the shop's own website, an outside
 * link, and an intent or other app link. Each screen overrides the hooks of its own names; the
 * web client calls the four dispatch methods, which reach every name of their kind, and the hooks
 * a screen does not override do nothing.
 */
public interface ContentActionListener {

    default void openCategory(CategoryItem category) {
        onCartLoaded(category);
        onLinkSelected(category);
        onCategorySelected(category);
        onItemSelected(category);
        onCategoryClick(category);
        onResultReady(category);
    }

    default void openShopPage(String url) {
        onSearch(url);
        onPageLoaded(url);
        onSearchRequested(url);
        onSearchSubmitted(url);
        onTextInput(url);
        onInternalLink(url);
        onMessage(url);
    }

    default void openExternal(String url) {
        onShare(url);
        onExternalUrl(url);
        onOpenLink(url);
        onOpenUrl(url);
        onExternalLink(url);
    }

    default void openIntent(String uri) {
        onNavigate(uri);
        onErrorMessage(uri);
        onOpenIntentUri(uri);
        onOpenUri(uri);
        onDeepLink(uri);
        onLinkOpened(uri);
        onIntentLink(uri);
        onRedirect(uri);
    }

    default void onCartLoaded(CategoryItem category) {
    }

    default void onLinkSelected(CategoryItem category) {
    }

    default void onCategorySelected(CategoryItem category) {
    }

    default void onItemSelected(CategoryItem category) {
    }

    default void onCategoryClick(CategoryItem category) {
    }

    default void onResultReady(CategoryItem category) {
    }

    default void onSearch(String url) {
    }

    default void onPageLoaded(String url) {
    }

    default void onSearchRequested(String url) {
    }

    default void onSearchSubmitted(String url) {
    }

    default void onTextInput(String url) {
    }

    default void onInternalLink(String url) {
    }

    default void onMessage(String url) {
    }

    default void onShare(String url) {
    }

    default void onExternalUrl(String url) {
    }

    default void onOpenLink(String url) {
    }

    default void onOpenUrl(String url) {
    }

    default void onExternalLink(String url) {
    }

    default void onNavigate(String uri) {
    }

    default void onErrorMessage(String uri) {
    }

    default void onOpenIntentUri(String uri) {
    }

    default void onOpenUri(String uri) {
    }

    default void onDeepLink(String uri) {
    }

    default void onLinkOpened(String uri) {
    }

    default void onIntentLink(String uri) {
    }

    default void onRedirect(String uri) {
    }
}
