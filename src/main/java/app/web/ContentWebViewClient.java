package app.web;

import android.content.Context;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.ArrayList;
import java.util.List;

import app.model.CategoryListModel.CategoryItem;
import app.store.CategoryStore;

/**
 * The web client of a page of shop content: instead of following a tapped link in the page, it
 * hands the link to the screen's ContentActionListener by its kind. A link to one of the shop's
 * categories is a category, another link to the shop's own website is a shop page, another web
 * link is an outside link, and any other scheme (intent:, mailto:, tel: ...) is an app link. A
 * shop page that turned out not to be a product is put in
 * history and opened in the WebView itself, which then follows it like any page.
 */
public class ContentWebViewClient extends WebViewClient {

    public final Context context;
    public final ContentActionListener listener;

    /** The pages opened in the WebView, oldest first. */
    public final ArrayList<String> history = new ArrayList<>();

    public ContentWebViewClient(Context context, ContentActionListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return handleUrl(request.getUrl() != null ? request.getUrl().toString() : null);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return handleUrl(url);
    }

    /**
     * Hands the link to the listener; a missing link, or one of the pages in history, is left to
     * the WebView.
     */
    public boolean handleUrl(String url) {
        if (url == null || history.contains(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            CategoryItem category = findCategory(url, CategoryStore.getProductCategories());
            if (category != null) {
                listener.openCategory(category);
            } else if (isShopHost(uri.getHost())) {
                listener.openShopPage(url);
            } else {
                listener.openExternal(url);
            }
        } else {
            listener.openIntent(url);
        }
        return true;
    }

    /**
     * The category whose page the link is, searched through the whole tree, or null.
     */
    private static CategoryItem findCategory(String url, List<CategoryItem> categories) {
        if (categories != null) {
            for (CategoryItem category : categories) {
                if (url.equals(category.getUrl())) {
                    return category;
                }
                CategoryItem below = findCategory(url, category.getSubCategories());
                if (below != null) {
                    return below;
                }
            }
        }
        return null;
    }

    private static boolean isShopHost(String host) {
        String website = config.AnalyticsTracker.getSettings().getGeneral().getWebsiteUrl();
        String shopHost = website != null ? Uri.parse(website).getHost() : null;
        return host != null && shopHost != null && host.equalsIgnoreCase(shopHost);
    }
}
