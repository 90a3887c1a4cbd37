package nl.garlatro.app.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;

import app.web.ContentActionListener;
import app.web.ContentWebViewClient;

/**
 * Sets up the WebViews that show shop content (descriptions, pages, the payment page).
 */
public final class DescriptionWebView {

    private DescriptionWebView() {
    }

    /**
     * The web client that hands the links of the content to the listener.
     */
    public static ContentWebViewClient createClient(Context context, ContentActionListener listener) {
        return new ContentWebViewClient(context, listener);
    }

    public static ContentWebViewClient createWebViewClient(Context context, ContentActionListener listener) {
        return createClient(context, listener);
    }

    public static ContentWebViewClient create(Context context, ContentActionListener listener) {
        return createClient(context, listener);
    }

    /**
     * Lets the WebView run the scripts and keep the storage a shop's web pages need.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public static void configure(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
    }
}
