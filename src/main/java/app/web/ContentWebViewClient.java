package app.web;

import android.content.Context;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The web client of a page of shop content: instead of following a tapped link in the page, it
 * hands the link to the screen's ContentActionListener by its kind. A link to the shop's own
 * website is a shop page, another web link is an outside link, and any other scheme (intent:,
 * mailto:, tel: ...) is an app link.
 */
public class ContentWebViewClient extends WebViewClient {

    public final Context context;
    public final ContentActionListener listener;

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
     * Hands the link to the listener; a missing link is left to the WebView.
     */
    public boolean handleUrl(String url) {
        if (url == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            if (isShopHost(uri.getHost())) {
                listener.openShopPage(url);
            } else {
                listener.openExternal(url);
            }
        } else {
            listener.openIntent(url);
        }
        return true;
    }

    private static boolean isShopHost(String host) {
        String website = config.AnalyticsTracker.getSettings().getGeneral().getWebsiteUrl();
        String shopHost = website != null ? Uri.parse(website).getHost() : null;
        return host != null && shopHost != null && host.equalsIgnoreCase(shopHost);
    }
}
