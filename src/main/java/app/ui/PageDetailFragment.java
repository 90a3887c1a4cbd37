/*
 * Shows one content page, chosen by pageId, in a WebView, and can also run a page search. V takes
 * pageId from the arguments or the saved state. W inflates and styles the views and wires up the
 * web client and the back and action buttons. Each c0 call fetches the page again through
 * loadPage. Requests are kept in pageCall and searchCall so b0 can cancel them and dismiss open
 * snackbars. When offline or after errors, a snackbar offers a retry. The host activity must
 * implement PageDetailCallback and is used as MainActivity.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import app.callbacks.PageDetailCallback;
import app.data.PageData;
import fonts.FontLoader;
import fonts.FontWeight;
import app.helpers.CrashReporter;
import app.listing.ItemClickListener;
import app.network.HttpClient;
import app.storage.AnalyticsTracker;
import app.util.DialogBuilder;
import app.util.DialogFactory;
import app.util.FavoriteIcons;
import app.web.ContentWebViewClient;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import nl.garlatro.ApptonizeApplication;
import nl.garlatro.app.activity.MainActivity;
import nl.garlatro.app.utils.AppConfigUtils;
import nl.garlatro.app.utils.StringResources;
import nl.garlatro.app.widget.DescriptionWebView;

public class PageDetailFragment extends m0.u_2 {
    /**
     * 0 serves as a View visibility here (View.VISIBLE is 0) and as the mode argument passed to
     * RawEventTask.
     */
    public static final int MODE_DEFAULT = 0;
    public PageDetailCallback callback;
    public M2.i loadingIndicator;
    public T2.h retrySnackbar;
    public T2.h errorSnackbar;
    public CoordinatorLayout rootLayout;
    public ImageButton backButton;
    public LinearLayout container;
    public TextView titleView;
    public TextView emptyLabel;
    public FrameLayout bottomPanel;
    public Button actionButton;
    public NestedScrollView scrollView;
    public WebView webView;
    public ContentWebViewClient webViewClient;
    /**
     * Id of the page to fetch: taken from the arguments on a fresh start, from saved state on
     * recreation, and written back in d0.
     */
    public long pageId;
    /**
     * Restored in V and saved in d0 under the key loadedPage.
     */
    public PageData loadedPage;
    /**
     * Kept so that b0 can cancel a request still in flight; null until the first request.
     */
    public Z6.d_2 pageCall;
    public Z6.d_2 searchCall;

    /**
     * Joins the error strings with a comma and newline into a dialog, or uses a generic string
     * when errors is null; e.g. {"A", "B"} shows "A,\nB". It then hides the web view and shows a
     * retry snackbar whose action is a PageRetryListener for the same context and pageId.
     */
    public static void showErrors(PageDetailFragment fragment, Context context, long pageId, String[] errors) {
        fragment.getClass();
        String errorText = errors == null ? StringResources.get(2131886288) : TextUtils.join(",\n", errors);
        DialogFactory.create(context, errorText).show();
        fragment.webView.setVisibility(View.GONE);
        T2.h retry = DialogBuilder.make(fragment.rootLayout, StringResources.get(2131886748), -2);
        retry.f(StringResources.get(2131886749), new PageRetryListener(fragment, context, pageId, 1));
        fragment.retrySnackbar = retry;
        fragment.retrySnackbar.g();
    }

    /**
     * The only shown way to give the fragment arguments; V throws IllegalArgumentException when a
     * fresh instance has none.
     */
    public static PageDetailFragment newInstance(long pageId) {
        PageDetailFragment detailFragment = new PageDetailFragment();
        Bundle arguments = new Bundle();
        arguments.putLong("pageId", pageId);
        detailFragment.o0(arguments);
        return detailFragment;
    }

    /**
     * Takes the host from E() as the callback. A host that lacks PageDetailCallback is reported to
     * Crashlytics and fails with a ClassCastException that names the missing interface.
     */
    @Override
    public final void U(Context context) {
        super.U(context);
        try {
            this.callback = (PageDetailCallback) E();
        } catch (ClassCastException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            throw new ClassCastException(E().toString() + " must implement " + PageDetailCallback.class.getSimpleName());
        }
    }

    @Override
    public final void V(Bundle savedInstanceState) {
        super.V(savedInstanceState);
        // Saved state takes precedence over arguments, so a recreated fragment keeps its pageId
        // and loadedPage.
        if (savedInstanceState != null) {
            this.pageId = savedInstanceState.getLong("pageId");
            this.loadedPage = (PageData) savedInstanceState.getParcelable("loadedPage");
            return;
        }
        Bundle arguments = this.q;
        if (arguments == null) {
            throw new IllegalArgumentException("getArguments() == null");
        }
        this.pageId = arguments.getLong("pageId");
    }

    @Override
    public final View W(LayoutInflater inflater, ViewGroup container) {
        // Depends on U having set callback; the cast to MainActivity is used to reset the toolbar
        // and clear the menu and tab selection.
        MainActivity mainActivity = (MainActivity) this.callback;
        CrashReporter.configureToolbar(mainActivity, false, false, 1);
        mainActivity.setSelectedMenu(-1L, null);
        mainActivity.setSelectedTab(null);
        View root = inflater.inflate(2131558477, container, false);
        // rootLayout is looked up in the activity, not in the inflated view, so every snackbar
        // attaches to the activity's coordinator layout.
        this.rootLayout = (CoordinatorLayout) E().findViewById(2131362234);
        this.backButton = (ImageButton) root.findViewById(2131362301);
        this.titleView = (TextView) root.findViewById(2131362930);
        this.emptyLabel = (TextView) root.findViewById(2131361863);
        this.scrollView = (NestedScrollView) root.findViewById(2131362715);
        this.webView = (WebView) root.findViewById(2131362583);
        this.bottomPanel = (FrameLayout) root.findViewById(2131362858);
        this.actionButton = (Button) root.findViewById(2131362857);
        this.container = (LinearLayout) root.findViewById(2131362649);
        this.loadingIndicator = (M2.i) root.findViewById(2131362648);
        this.backButton.setImageResource(FavoriteIcons.getBackIcon());
        Context context = inflater.getContext();
        this.titleView.setText("");
        this.emptyLabel.setText(StringResources.get(2131886776));
        this.actionButton.setText(StringResources.get(2131886529));
        this.emptyLabel.setVisibility(View.GONE);
        this.titleView.setTypeface(FontLoader.load(FontWeight.BOLD));
        this.emptyLabel.setTypeface(FontLoader.load(FontWeight.SEMI_BOLD));
        this.actionButton.setTypeface(FontLoader.load(FontWeight.REGULAR));
        // The bottom panel shows only when the messages page is enabled in settings and the
        // configured messages page id equals pageId. Otherwise the scroll view gets a fixed bottom
        // padding from resources and the panel is hidden.
        if (!AnalyticsTracker.getSettings().getGeneral().isShowMessagesPage() || AppConfigUtils.getPageIdMessages2() == null || AppConfigUtils.getPageIdMessages2().longValue() != this.pageId) {
            NestedScrollView nestedScrollView = this.scrollView;
            nestedScrollView.setPaddingRelative(nestedScrollView.getPaddingLeft(), this.scrollView.getPaddingTop(), this.scrollView.getPaddingRight(), (int) K().getDimension(2131165266));
            this.bottomPanel.setVisibility(View.GONE);
        } else {
            NestedScrollView nestedScrollView2 = this.scrollView;
            // Bottom padding equals the button height plus the panel's top and bottom padding, so
            // the last content stays clear of the panel; e.g. 48 + 8 + 8 = 64 pixels.
            nestedScrollView2.setPaddingRelative(nestedScrollView2.getPaddingLeft(), this.scrollView.getPaddingTop(), this.scrollView.getPaddingRight(), this.actionButton.getLayoutParams().height + this.bottomPanel.getPaddingTop() + this.bottomPanel.getPaddingBottom());
            this.bottomPanel.setVisibility(View.VISIBLE);
        }
        // Actions from links in the web content are routed back to this fragment through
        // FilterActionHandler.
        this.webViewClient = DescriptionWebView.createClient(context, new FilterActionHandler(this));
        this.webView.setWebViewClient(this.webViewClient);
        this.backButton.setOnClickListener(new PageClickListener(this, 0));
        this.actionButton.setOnClickListener(new PageClickListener(this, 1));
        return root;
    }

    /**
     * Drops the activity reference; W casts callback, so it needs U to run again before any new
     * view is made.
     */
    @Override
    public final void Z() {
        this.N = true;
        this.callback = null;
    }

    @Override
    public final void b0() {
        this.N = true;
        // Cancelling both calls keeps their handlers from touching the views after b0.
        Z6.d_2 apiCall = this.pageCall;
        if (apiCall != null) {
            apiCall.cancel();
        }
        Z6.d_2 apiCall2 = this.searchCall;
        if (apiCall2 != null) {
            apiCall2.cancel();
        }
        T2.g_2 snackbarHandle = this.errorSnackbar;
        if (snackbarHandle != null) {
            snackbarHandle.a(3);
        }
        T2.g_2 snackbarHandle2 = this.retrySnackbar;
        if (snackbarHandle2 != null) {
            snackbarHandle2.a(3);
        }
    }

    /**
     * The page is fetched again on every c0, with G() as the context.
     */
    @Override
    public final void c0() {
        this.N = true;
        loadPage(G(), this.pageId);
    }

    @Override
    public final void d0(Bundle outState) {
        outState.putLong("pageId", this.pageId);
        outState.putParcelable("loadedPage", this.loadedPage);
    }

    /**
     * Runs a page search for query. When offline, it shows a retry snackbar that carries the query
     * instead of sending a request.
     */
    public final void search(String query) {
        if (!ApptonizeApplication.connectivity.isConnected()) {
            T2.h snackbarHandle = DialogBuilder.make(this.rootLayout, StringResources.get(2131886746), -2);
            snackbarHandle.f(StringResources.get(2131886749), new ItemClickListener(this, 11, query));
            this.errorSnackbar = snackbarHandle;
            this.errorSnackbar.g();
            return;
        }
        // The spinner and container are made visible only if the spinner is not already showing; 0
        // is View.VISIBLE.
        if (this.loadingIndicator != null && this.loadingIndicator.getVisibility() != MODE_DEFAULT) {
            this.container.setVisibility(MODE_DEFAULT);
            this.loadingIndicator.setVisibility(MODE_DEFAULT);
        }
        this.searchCall = HttpClient.getService(0, false).searchPages(query);
        this.searchCall.q(new ResultHandler(this, query, 6));
    }

    /**
     * Fetches the page with the given id, or, when offline, shows a retry snackbar bound to the
     * same context and pageId.
     */
    public final void loadPage(Context context, long pageId) {
        if (!ApptonizeApplication.connectivity.isConnected()) {
            T2.h snackbarHandle = DialogBuilder.make(this.rootLayout, StringResources.get(2131886746), -2);
            snackbarHandle.f(StringResources.get(2131886749), new PageRetryListener(this, context, pageId, 0));
            this.errorSnackbar = snackbarHandle;
            this.errorSnackbar.g();
            return;
        }
        // Unlike search, which shows the container, a page load hides the web view while the
        // spinner is shown.
        if (this.loadingIndicator != null && this.loadingIndicator.getVisibility() != MODE_DEFAULT) {
            this.webView.setVisibility(View.GONE);
            this.loadingIndicator.setVisibility(MODE_DEFAULT);
        }
        this.pageCall = HttpClient.getService(0, false).getPage(pageId);
        this.pageCall.q(new RawEventTask(this, context, pageId, MODE_DEFAULT));
    }
}
