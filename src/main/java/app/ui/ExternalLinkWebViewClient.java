/*
 * Handles navigation inside a payment web view by handing each URL to an outside app instead of
 * loading it in place. Both shouldOverrideUrlLoading forms first append the URL to urlHistory
 * while recordUrls[0] is true, then call handleUrl. handleUrl tries a direct VIEW intent, then a
 * parsed intent URI, then that intent's browser_fallback_url, then the store listing for its
 * package. It shows an error dialog when every step fails. It returns false, letting the WebView
 * load the page, only for a null URL or one matching AppLinks.patterns.
 */
package app.ui;

import android.content.pm.PackageManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.activity.callbacks.ActionDialogListener;
import app.links.AppLinks;
import app.util.IntentUtil;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import nl.garlatro.app.R;
import nl.garlatro.app.utils.LogUtils;
import nl.garlatro.app.utils.StringResources;

import java.util.ArrayList;

public final class ExternalLinkWebViewClient extends WebViewClient {
    /**
     * A one-element array, so the flag can be switched through the same array reference held
     * elsewhere, such as the ActionDialogListener built below.
     */
    public final boolean[] recordUrls;
    public final Context context;
    public final ArrayList urlHistory;
    public final Uri uri;

    public final PaymentFragment2 host;

    public ExternalLinkWebViewClient(PaymentFragment2 paymentFragment, boolean[] recordUrls, ArrayList urlHistory,
            Context context, Uri uri) {
        this.host = paymentFragment;
        this.recordUrls = recordUrls;
        this.urlHistory = urlHistory;
        this.context = context;
        this.uri = uri;
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // The progress bar is shown on every page start; nothing in this class hides it again.
        host.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        if (recordUrls[0] && request.getUrl() != null) {
            urlHistory.add(request.getUrl());
        }
        String finalUrl = request.getUrl() == null ? null : request.getUrl().toString();
        return handleUrl(view, finalUrl);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String finalUrl) {
        if (recordUrls[0] && finalUrl != null) {
            urlHistory.add(Uri.parse(finalUrl));
        }
        return handleUrl(view, finalUrl);
    }

    public final boolean handleUrl(WebView view, String finalUrl) {
        Context context = this.context;
        PaymentFragment2 host = this.host;
        LogUtils.logCurrentState();
        if (finalUrl == null) {
            return false;
        }
        try {
            boolean wasOpened;
            if (Build.VERSION.SDK_INT >= 30) {
                // NEW_TASK | REQUIRE_NON_BROWSER: only a non-browser app may take the link
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(finalUrl))
                        .addCategory("android.intent.category.BROWSABLE")
                        .setFlags(268436480);
                // wasOpened turns true only when r0 returns without ActivityNotFoundException.
                wasOpened = false;
                try {
                    host.r0(intent);
                    wasOpened = true;
                } catch (ActivityNotFoundException ignored) {
                    // handled below as not opened
                }
            } else {
                wasOpened = PaymentFragment2.openBrowserChooser(host, context, finalUrl);
            }
            // A failed launch on either branch is turned into ActivityNotFoundException, so both
            // branches reach the same fallback chain.
            if (!wasOpened) {
                throw new ActivityNotFoundException();
            }
            // Set only after an app was actually started, either on this path or after the parsed
            // intent launches.
            host.isPaymentBankAppWasOpened = true;
        } catch (ActivityNotFoundException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
            // URLs matching the app-link patterns go back to the WebView instead of falling
            // through to intent parsing.
            if (AppLinks.patterns.matches(finalUrl)) {
                return false;
            }
            try {
                // Flag 1 is Intent.URI_INTENT_SCHEME, so intent: URIs are parsed with their
                // extras. Clearing component and selector leaves the handler to be chosen by
                // action, data and categories alone.
                Intent intent2 = Intent.parseUri(finalUrl, 1);
                intent2.addCategory(Intent.CATEGORY_BROWSABLE);
                intent2.setComponent(null);
                intent2.setSelector(null);
                intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (context.getPackageManager().resolveActivity(intent2, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                    host.r0(intent2);
                    host.isPaymentBankAppWasOpened = true;
                } else {
                    String fallback = intent2.getStringExtra("browser_fallback_url");
                    // A blank, whitespace-only or non-web (not http/https) fallback URL counts as missing.
                    String fallbackScheme = fallback == null ? null : Uri.parse(fallback.trim()).getScheme();
                    if (fallback != null && !fallback.trim().isEmpty()
                            && ("http".equalsIgnoreCase(fallbackScheme) || "https".equalsIgnoreCase(fallbackScheme))) {
                        view.loadUrl(fallback);
                    } else {
                        String pkg = intent2.getPackage();
                        // With no package to offer either, the thrown exception carries the URL
                        // and intent into the crash report and on to the error dialog.
                        if (pkg == null || pkg.trim().isEmpty()) {
                            StringBuilder sb = new StringBuilder();
                            sb.append("Unknown Link, unable to handle. Url=");
                            sb.append(finalUrl);
                            sb.append("; Intent=");
                            sb.append(intent2.toString());
                            sb.append("; Intent data=");
                            sb.append(intent2.getDataString());
                            throw new Exception(sb.toString());
                        }
                        IntentUtil.openStoreListing(context, pkg);
                    }
                }
            } catch (Exception error) {
                // Any failure in the fallback chain lands here, including a URI that parseUri
                // rejects. It stops loading and shows the bank-app error dialog, and returning
                // true keeps the WebView from loading the URL.
                FirebaseCrashlytics.getInstance().recordException(error);
                error.printStackTrace();
                view.stopLoading();
                String dialogTitle = StringResources.getString(R.string.error);
                String dialogMsg = StringResources.getString(R.string.unable_to_connect_with_bank_app);
                // When this listener fires, kind 0 sends a back press to the host activity. The
                // error_continue button gets an ActionDialogListener of kind 2 over the same view,
                // flag array, history and uri.
                DialogInterface.OnClickListener listener = new DialogActionListener(0, this);
                String listenerKey = StringResources.getString(R.string.error_continue);
                ActionDialogListener additionalListener = new ActionDialogListener(view, recordUrls, urlHistory, uri, 2);
                C2.b_2 builder = new C2.b_2(context);
                g.b_2 params = (g.b_2) builder.m;
                params.f = dialogTitle;
                params.i = dialogMsg;
                params.j = listener;
                builder.c(listenerKey, additionalListener);
                params.m = false;
                builder.b().show();
                return true;
            }
        }
        return true;
    }
}
