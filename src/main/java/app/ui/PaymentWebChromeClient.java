package app.ui;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * The WebView progress of the payment page (kind 0, PaymentFragment2) and of the in-app web page
 * (kind 1, WebPageFragment): the screen's progress bar, which the page's web client shows when a
 * page starts, goes away once the page has loaded.
 */
public final class PaymentWebChromeClient extends WebChromeClient {
    public final int kind;
    public final PaymentFragment2 fragment;
    public final WebPageFragment page;

    public PaymentWebChromeClient(int kind, PaymentFragment2 fragment) {
        this.kind = kind;
        this.fragment = fragment;
        this.page = null;
    }

    public PaymentWebChromeClient(int kind, WebPageFragment page) {
        this.kind = kind;
        this.fragment = null;
        this.page = page;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (newProgress >= 100) {
            if (kind == 0) {
                fragment.progressBar.setVisibility(View.GONE);
            } else {
                page.progressBar.setVisibility(View.GONE);
            }
        }
    }
}
