/*
 * Shows the reviews of one product and keeps them in step with the fragment lifecycle. onCreate
 * takes the product id from saved state or arguments, onCreateView binds the views and an empty
 * review adapter, and each onResume calls loadProduct, which either offers a retry bar when
 * offline or shows the loading view and enqueues a reviews request. onPause cancels that request
 * and dismisses both message bars, so the next resume starts afresh. The static showError and
 * hideLoading move the screen from loading to either the error message or the review list.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.network.HttpClient;

import app.listing.ReviewAdapter;
import app.util.DialogBuilder;

import base.FragmentBase;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import config.AnalyticsTracker;

import decoration.DividerDecoration;
import app.decoration.ItemDecorConfig;

import fonts.FontLoader;
import fonts.FontWeight;

import app.helpers.CrashReporter;

import java.util.ArrayList;

import listeners.ProductListener;

import app.network.ApiCall;

import nl.garlatro.ApptonizeApplication;
import nl.garlatro.app.activity.MainActivity;
import nl.garlatro.app.utils.AppConfigUtils;
import nl.garlatro.app.utils.StringResources;

import notice.MessageBar;

import app.progress.LoadingView;

import support.ResultCallback;

public class ProductFragment extends FragmentBase {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Set in onAttach from the hosting activity and cleared in onDetach; onCreateView and the
     * click listeners cast it to MainActivity.
     */
    public ProductListener listener;
    public CoordinatorLayout rootLayout;
    public RelativeLayout contentLayout;
    public ImageButton backButton;
    public TextView titleView;
    public TextView subtitleView;
    public TextView messageView;
    public LoadingView loadingView;
    public RecyclerView reviewsList;
    public ReviewAdapter reviewsAdapter;
    public LinearLayout addReviewsContainer;
    public Button actionButton;
    public View reviewsDivider;
    /**
     * Bar offering a retry after a failed load; dismissed in onPause.
     */
    public MessageBar retrySnackbar;
    /**
     * The reviews call in flight, kept so onPause can cancel it.
     */
    public ApiCall request;
    /**
     * Bar shown when the device is offline; dismissed in onPause.
     */
    public MessageBar pendingSnackbar;
    /**
     * The only state written to the saved bundle, and read first in onCreate.
     */
    public long productId;

    public static void showError(ProductFragment productFragment, long productId, String[] message) {
        // A null array falls back to a generic string resource; otherwise the entries are joined
        // one per line, e.g. {"Not found", "Try later"} becomes "Not found,\nTry later".
        if (message == null) {
            productFragment.messageView.setText(StringResources.getString(2131886702));
        } else {
            productFragment.messageView.setText(TextUtils.join(",\n", message));
        }
        // The list and the add-review area are hidden so only the message shows.
        productFragment.addReviewsContainer.setVisibility(View.GONE);
        productFragment.reviewsDivider.setVisibility(View.GONE);
        productFragment.reviewsList.setVisibility(View.GONE);
        productFragment.messageView.setVisibility(View.VISIBLE);
        MessageBar snackbar = DialogBuilder.make(productFragment.rootLayout, StringResources.getString(2131886748), -2);
        // The retry action carries the product id and type 1, where the offline bar in loadProduct
        // uses type 0.
        snackbar.setAction(StringResources.getString(2131886749), new RetryClickListener(productFragment, productId, 1));
        productFragment.retrySnackbar = snackbar;
        snackbar.show();
    }

    public static void hideLoading(ProductFragment productFragment) {
        View loadingView = productFragment.loadingView;
        // Acts only while the loading view is showing, so a second call changes nothing; the
        // add-review area comes back only if the product page config enables it.
        if (loadingView != null && loadingView.getVisibility() != View.GONE) {
            productFragment.loadingView.setVisibility(View.GONE);
            productFragment.reviewsList.setVisibility(View.VISIBLE);
            if (AnalyticsTracker.getConfig().getProductPage().isAddReviews()) {
                productFragment.addReviewsContainer.setVisibility(View.VISIBLE);
                productFragment.reviewsDivider.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement ProductListener; otherwise the cast error is reported
        // to Crashlytics and rethrown with a message naming the activity.
        try {
            this.listener = (ProductListener) this.requireActivity();
            return;
        }
        catch (ClassCastException classCastException) {
            FirebaseCrashlytics.getInstance().recordException(classCastException);
            throw new ClassCastException(this.requireActivity().toString() + " must implement " + ProductListener.class.getSimpleName());
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state wins over arguments so a recreated fragment keeps its id; with neither,
        // creation fails.
        if (savedInstanceState != null) {
            this.productId = savedInstanceState.getLong("productId");
        } else if (this.arguments != null) {
            this.productId = this.arguments.getLong("productId");
        } else {
            throw new IllegalArgumentException("getArguments() == null");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        CrashReporter.configureActivity((MainActivity) this.listener, false, false, 1);
        ((MainActivity) this.listener).setSelectedMenu(-1L, null);
        ((MainActivity) this.listener).setSelectedTab(null);
        View view = inflater.inflate(2131558457, container, false);
        // The root layout comes from the activity, not from this view, so message bars are made on
        // the activity's coordinator layout.
        this.rootLayout = (CoordinatorLayout) this.requireActivity().findViewById(2131362234);
        this.contentLayout = (RelativeLayout) view.findViewById(2131362589);
        this.backButton = (ImageButton) view.findViewById(2131362301);
        this.titleView = (TextView) view.findViewById(2131362930);
        this.subtitleView = (TextView) view.findViewById(2131361863);
        this.messageView = (TextView) view.findViewById(2131362154);
        this.loadingView = (LoadingView) view.findViewById(2131362648);
        this.reviewsList = (RecyclerView) view.findViewById(2131362693);
        this.addReviewsContainer = (LinearLayout) view.findViewById(2131361875);
        this.reviewsDivider = view.findViewById(2131361877);
        this.actionButton = (Button) view.findViewById(2131361874);
        Context context = inflater.getContext();
        this.contentLayout.setBackgroundColor(AppConfigUtils.getBackgroundColor(context));
        this.addReviewsContainer.setBackgroundColor(AppConfigUtils.getBackgroundColor(context));
        this.backButton.setImageResource(2131232086);
        // With add-reviews enabled the list is kept above the add-review container (rule 2 is
        // RelativeLayout.ABOVE); with it disabled the rule is removed so the list can take the
        // freed space.
        if (AnalyticsTracker.getConfig().getProductPage().isAddReviews()) {
            this.addReviewsContainer.setVisibility(View.VISIBLE);
            this.reviewsDivider.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.reviewsList.getLayoutParams();
            layoutParams.addRule(2, 2131361875);
            this.reviewsList.setLayoutParams(layoutParams);
        } else {
            this.addReviewsContainer.setVisibility(View.GONE);
            this.reviewsDivider.setVisibility(View.GONE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.reviewsList.getLayoutParams();
            layoutParams.removeRule(2);
            this.reviewsList.setLayoutParams(layoutParams);
        }
        Context context2 = inflater.getContext();
        this.titleView.setText(StringResources.getString(2131886236));
        this.subtitleView.setText(StringResources.getString(2131886777));
        this.actionButton.setText(StringResources.getString(2131886119));
        this.subtitleView.setVisibility(View.GONE);
        this.titleView.setTypeface(FontLoader.getTypeface(FontWeight.BOLD));
        this.subtitleView.setTypeface(FontLoader.getTypeface(FontWeight.SEMI_BOLD));
        this.messageView.setTypeface(FontLoader.getTypeface(FontWeight.REGULAR));
        this.actionButton.setTypeface(FontLoader.getTypeface(FontWeight.REGULAR));
        ArrayList reviews = new ArrayList<>();
        ReviewAdapter reviewAdapter = new ReviewAdapter(1);
        reviewAdapter.items = reviews;
        this.reviewsAdapter = reviewAdapter;
        reviewAdapter.r(true);
        this.reviewsList.setAdapter(this.reviewsAdapter);
        // A null item animator turns off change animations, so list updates redraw without them.
        this.reviewsList.setItemAnimator(null);
        CrashReporter.setupLinearLayout(1, this.reviewsList);
        RecyclerView recyclerView = this.reviewsList;
        // Dividers use the default decoration colour, with the same margin on both sides.
        ItemDecorConfig itemDecorConfig2 = ItemDecorConfig.DEFAULT;
        int color = itemDecorConfig2.color;
        float margin = itemDecorConfig2.margin;
        recyclerView.addItemDecoration(new DividerDecoration(context2, color, margin, margin));
        // Both buttons share one listener class; type 0 goes back and type 1 opens the review
        // flow.
        this.backButton.setOnClickListener(new ItemClickListener(this, 0));
        this.actionButton.setOnClickListener(new ItemClickListener(this, 1));
        return view;
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // listener is null from here on, so anything that casts it must run only while the
        // fragment is attached.
        this.listener = null;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Cancelling stops the reviews request while the fragment is paused; onResume requests
        // again.
        if (this.request != null) {
            this.request.cancel();
        }
        if (this.pendingSnackbar != null) {
            this.pendingSnackbar.dismiss(3);
        }
        if (this.retrySnackbar != null) {
            this.retrySnackbar.dismiss(3);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every resume, not just the first, so returning to the screen reloads the
        // reviews.
        this.loadProduct(this.productId);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        outState.putLong("productId", this.productId);
    }

    public final void loadProduct(long productId) {
        // When offline no request is made: a retry bar is shown and the method returns.
        if (!ApptonizeApplication.connectivity.isConnected()) {
            MessageBar snackbar = DialogBuilder.make(this.rootLayout, StringResources.getString(2131886746), -2);
            snackbar.setAction(StringResources.getString(2131886749), new RetryClickListener(this, productId, 0));
            this.pendingSnackbar = snackbar;
            snackbar.show();
            return;
        }
        View loadingView = this.loadingView;
        // Switches to the loading state only if it is not already in it.
        if (loadingView != null && loadingView.getVisibility() != View.VISIBLE) {
            this.addReviewsContainer.setVisibility(View.GONE);
            this.reviewsDivider.setVisibility(View.GONE);
            this.reviewsList.setVisibility(View.GONE);
            this.messageView.setVisibility(View.GONE);
            this.loadingView.setVisibility(View.VISIBLE);
        }
        // The call is stored before enqueueing so onPause can cancel it; the callback gets this
        // fragment, the product id and type 2.
        this.request = HttpClient.create(0, false).getReviews(productId);
        this.request.enqueue(new ResultCallback(this, productId, 2));
    }
}
