package app.ui;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * The WebView progress of the payment page (kind 0, PaymentFragment2): the screen's progress bar,
 * which the page's web client shows when a page starts, goes away once the page has loaded.
 */
public final class PaymentWebChromeClient extends WebChromeClient {
    public final int kind;
    public final PaymentFragment2 fragment;

    public PaymentWebChromeClient(int kind, PaymentFragment2 fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (newProgress >= 100) {
            fragment.progressBar.setVisibility(View.GONE);
        }
    }
}
