package app.web;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;

/**
 * The web client of a full web page screen: links go to the listener as on every content page,
 * and the page's progress bar shows while a page loads.
 */
public class CustomWebViewClient extends ContentWebViewClient {

    public final View progressBar;

    public CustomWebViewClient(Context context, ContentActionListener listener, View progressBar) {
        super(context, listener);
        this.progressBar = progressBar;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        progressBar.setVisibility(View.GONE);
    }
}
