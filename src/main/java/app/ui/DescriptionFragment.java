/*
 * Fragment that shows an HTML description in a WebView, with a title and a close button. The HTML
 * comes from the arguments on first creation and from saved state afterwards, and c0 loads it into
 * the WebView. Actions from the page go to a ContentActionHandler. That handler may start a search
 * stored in pendingCall, which b0 cancels.
 */
package app.ui;

import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import fonts.FontLoader;
import fonts.FontWeight;
import app.home.rows.ClickAction;
import app.product.MainScreen;
import app.web.ContentActionListener;
import app.progress.LoadingView;
import nl.garlatro.app.utils.StringResources;
import nl.garlatro.app.widget.DescriptionWebView;
import v2.e_2;

public class DescriptionFragment extends e_2 {

    public static final int DEFAULT_MODE = 0;
    public String htmlText;

    public MainScreen mainScreen;
    public TextView titleView;
    public TextView closeButton;
    public WebView descriptionView;
    public LinearLayout contentLayout;
    public LoadingView loadingView;
    public Z6.d_2 pendingCall;

    @Override
    public final void V(Bundle savedInstanceState) {
        super.V(savedInstanceState);
        // Saved state takes precedence over the arguments, so the HTML kept by d0 is used after
        // recreation. Without saved state, q must be set or an IllegalArgumentException is thrown.
        if (savedInstanceState != null) {
            htmlText = savedInstanceState.getString("htmlText");
        } else {
            BaseBundle args = this.q;
            if (args == null) {
                throw new IllegalArgumentException("getArguments() == null");
            }
            htmlText = args.getString("htmlText");
        }
    }

    @Override
    public final View W(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(2131558459, container, false);

        // Bind views
        titleView = (TextView) view.findViewById(2131362916);
        closeButton = (TextView) view.findViewById(2131361995);
        descriptionView = (WebView) view.findViewById(2131362079);
        contentLayout = (LinearLayout) view.findViewById(2131362649);
        loadingView = (LoadingView) view.findViewById(2131362648);

        final Context ctx = inflater.getContext();

        closeButton.setText(StringResources.getString(2131886776));
        titleView.setText(StringResources.getString(2131886260));

        // Font weights (content + interaction)
        titleView.setTypeface(FontLoader.get(FontWeight.MEDIUM));
        closeButton.setTypeface(FontLoader.get(FontWeight.MEDIUM));

        // WebView link handling
        ContentActionListener listener = new ContentActionHandler(this, ctx);
        // The web view client routes page actions to the handler, which then works on this
        // fragment's mainScreen, loadingView, contentLayout and pendingCall.
        descriptionView.setWebViewClient(DescriptionWebView.createClient(ctx, listener));

        closeButton.setOnClickListener(new ClickAction(13, this));

        return view;
    }

    @Override
    public final void b0() {
        N = true;
        // pendingCall stays null until the handler starts a search, so there may be nothing to
        // cancel.
        if (pendingCall != null) {
            pendingCall.cancel();
        }
    }

    @Override
    public final void c0() {
        N = true;
        // The HTML is reloaded on every c0, with no base URL, as UTF-8 text/html.
        descriptionView.loadDataWithBaseURL(null, htmlText, "text/html", "UTF-8", null);
    }

    @Override
    public final void d0(Bundle outState) {
        super.d0(outState);
        outState.putString("htmlText", htmlText);
    }
}
