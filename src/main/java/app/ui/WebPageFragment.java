/*
 * Shows a web page inside the app, loading the stored URL into a WebView whose CustomWebViewClient
 * reports back through WebViewCallback. V reads url and urlTitle from saved state or q, and W
 * builds the views and wires the clients. c0 sets the title and loads the page, and d0 saves both
 * strings. b0 cancels any pending fetch, stops loading and calls a(3) on the snackbar.
 * loadDescription either shows a retry snackbar when the app config is not ready or fetches the
 * URL for a ResultHandler.
 */
package app.ui;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.home.rows.ClickAction;
import app.listing.ItemClickListener;
import app.network.HttpClient;
import fonts.FontLoader;
import fonts.FontWeight;
import app.host.WebPageHost;
import app.menu.MenuHelper;
import app.util.DialogBuilder;
import app.util.FavoriteIcons;
import app.util.UriHelper;
import app.web.ContentActionListener;
import app.web.CustomWebViewClient;

import nl.garlatro.ApptonizeApplication;
import nl.garlatro.R;
import nl.garlatro.app.activity.MainActivity;
import nl.garlatro.app.utils.StringResources;

public class WebPageFragment extends m0.u_2 {

	public static final int DEFAULT_VALUE = 0;
	/**
	 * Set in U and cleared in Z; W and WebViewCallback cast it to MainActivity.
	 */
	public  WebPageHost host;

	public WebView webView;
	public ImageButton backButton;
	public TextView titleView;
	public TextView closeButton;
	public LinearLayout progressContainer;
	public M2.v_2 progressBar;
	public String url;
	public String urlTitle;
	public CoordinatorLayout toolbarLayout;
	/**
	 * Created only by loadDescription when the config is not ready, and null until then.
	 */
	public T2.h snackbar;

	public CustomWebViewClient webClient;

	/**
	 * The fetch most recently started by loadDescription; b0 cancels it.
	 */
	public Z6.d_2 pendingLoad;

	@Override
	public void U(final Context context)  {
		super.U(context);

		// The host must implement WebPageHost; otherwise the failure is reported to Crashlytics
		// and rethrown with a message naming the object and the interface.
		try {
			host = (WebPageHost)E();
		}
		catch (final ClassCastException exception){
			FirebaseCrashlytics.getInstance().recordException(exception);
			throw new ClassCastException(E().toString() + " must implement " + WebPageHost.class.getSimpleName());
		}

	}


	@Override
	public void V( Bundle savedInstanceState) {

		super.V(savedInstanceState);

		// Saved state wins over q; on first creation q must be present.
		if (savedInstanceState != null) {
			this.url = savedInstanceState.getString("url");
			this.urlTitle = savedInstanceState.getString("urlTitle");
		} else {
			if (this.q == null) {
				throw new IllegalArgumentException("getArguments() == null");
			}

			this.url = this.q.getString("url");
			this.urlTitle = this.q.getString("urlTitle");

		}

	}


	@Override
	public View W( LayoutInflater inflater,  ViewGroup container) {

		MainActivity activity = (MainActivity) host;
		MenuHelper.setMenuSpacing(activity, false, false, 1);
		activity.setSelectedItem(-1L, null);
		activity.setSelectedTab(null);

		final View view = inflater.inflate(R.layout.fragment_web_page, container, false);

		// Looked up in the activity rather than this view, so the retry snackbar attaches to the
		// activity's layout.
		toolbarLayout = (CoordinatorLayout) E().findViewById(R.id.main_coordinator_layout);

		backButton = (ImageButton) view.findViewById(R.id.backImageView);
		titleView = (TextView) view.findViewById(R.id.titleTextView);

		closeButton = (TextView) view.findViewById(R.id.headerActionTextView);
		webView = (WebView) view.findViewById(R.id.fragmentBrowserWebView);

		progressContainer = (LinearLayout) view.findViewById(R.id.fragmentBrowserProgressLayout);
		progressBar = (M2.v_2) view.findViewById(R.id.fragmentBrowserProgressView);

		backButton.setImageResource(FavoriteIcons.getBackIconRes());
		final Context context = inflater.getContext();

		// Left empty here and filled in c0, which runs after the view exists.
		titleView.setText("");

		closeButton.setText(StringResources.getString(R.string.browser_close_btn));
		closeButton.setVisibility(View.GONE);

		titleView.setTypeface(FontLoader.getTypeface(FontWeight.BOLD));
		closeButton.setTypeface(FontLoader.getTypeface(FontWeight.SEMI_BOLD));


		// Back taps go to ClickAction with code 25, and the chrome client is a
		// PaymentWebChromeClient with code 1.
		backButton.setOnClickListener(new ClickAction(25,this));
		webView.setWebChromeClient(new PaymentWebChromeClient(1, this));

		ContentActionListener contentActionListener = new WebViewCallback(this);
		// progressBar is shared with the web client and with loadDescription, which also makes it
		// visible.
		webClient = new CustomWebViewClient(context, contentActionListener, progressBar);
		webView.setWebViewClient(webClient);



		return view;
	}

	@Override
	public void Z() {
		N = true;
		this.host = null;
	}

	@Override
	public void b0() {
		N = true;

		// Each step is null-guarded, so b0 works even when no fetch, view or snackbar was created.
		if (pendingLoad != null)
			pendingLoad.cancel();

		if (webView != null)
			webView.stopLoading();

		if (snackbar != null)
			snackbar.a(3);

	}

	@Override
	public void c0() {
		N = true;

		final String url = this.url;
		final String urlTitle = this.urlTitle;

		// A null or blank title shows nothing; otherwise it is trimmed. For example, "  Terms "
		// shows "Terms".
		titleView.setText(urlTitle != null && !urlTitle.trim().isEmpty() ?  urlTitle.trim() : "");

		// The page is reloaded on every c0 call from the URL as parsed by UriHelper.parseUrl.
		final  Uri uri = UriHelper.parseUrl(url);
		webView.loadUrl((uri != null ? uri.toString() : ""));

	}

	@Override
	public void d0( final Bundle outState) {
		outState.putString("url", this.url);
		outState.putString("urlTitle", this.urlTitle);
	}

	public final void loadDescription(final String url) {

		// While the config is not ready, no request is sent; the snackbar's retry action is an
		// ItemClickListener with code 18 that carries the same url.
		if (!ApptonizeApplication.config.isReady()) {
			// -2: shown until dismissed
			snackbar =
					DialogBuilder.createSnackbar(toolbarLayout, StringResources.getString(R.string.no_internet_message), -2);

			snackbar.f(StringResources.getString(R.string.retry_btn),
					new ItemClickListener(this, 18, url));

			snackbar.g();
		}
		else {
			// Both progress views are shown before the fetch, and the response goes to a
			// ResultHandler with code 13 along with the url.
			progressContainer.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.VISIBLE);

			pendingLoad = HttpClient.create(DEFAULT_VALUE,false).fetch(url);
			pendingLoad.q(new ResultHandler(this, url, 13));
		}
	}



}
