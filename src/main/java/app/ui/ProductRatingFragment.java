/*
 * Shows a screen for rating a product: a star rating bar, a comment field, a second text field and
 * a submit button, all localized and styled on creation. newInstance stores the product id in the
 * arguments; onCreate reads it from saved state if present, else from the arguments, and restores
 * the rating only from saved state. onCreateView needs the activity taken as callback in onAttach
 * to be a MainActivity, updates its drawer and toolbar, then builds the views. onSaveInstanceState
 * writes ratingValue with the product id, and onStop cancels the pending call and dismisses both
 * snackbars.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import actions.ActionCallback;
import app.listing.ItemClickListener;
import base.FragmentBase;
import callbacks.ProductRatingCallback;
import fonts.FontLoader;
import fonts.FontWeight;
import app.progress.LoadingView;
import app.network.ApiCall;
import nl.garlatro.app.R;
import nl.garlatro.app.activity.MainActivity;
import nl.garlatro.app.utils.AppConfigUtils;
import nl.garlatro.app.utils.StringResources;
import nl.garlatro.app.widget.apptonize.ApptonizeRatingBar;
import app.helpers.CrashReporter;
import snackbar.Snackbar;

public class ProductRatingFragment extends FragmentBase
{
    public static final int DEFAULT_ID = 0;
    public ProductRatingCallback callback;
    public LoadingView loadingView;

    public RelativeLayout rootLayout;
    public ImageButton backButton;

    public TextView titleView;

    public TextView subtitleView;

    public TextView hintView;

    public ApptonizeRatingBar ratingBar;
    /**
     * Starts at 5 and is replaced only from saved state; the bar is set to this value and this
     * value is what gets saved.
     */
    public float ratingValue = 5f;

    public TextView ratingLabel;

    public EditText commentInput;
    public TextView commentLabel;

    public EditText secondInput;

    public Button submitButton;

    public CoordinatorLayout coordinatorLayout;
    public long productId;

    // api calls
    public Snackbar requestTask;
    /**
     * Each snackbar is dismissed in onStop when present.
     */
    public Snackbar pendingRequest;
    public ApiCall pendingCall;

    public ProductRatingFragment()
    {
    }

    // Hides the loading view and makes the submit button usable again
    public static void hideLoadingView(ProductRatingFragment fragment)
    {
        View loading = fragment.loadingView;
        // Acts only while the loading view exists and is not GONE; it puts the submit label back
        // on the button and makes the button clickable again.
        if (loading != null && loading.getVisibility() != View.GONE)
        {
            fragment.loadingView.setVisibility(View.GONE);
            fragment.submitButton.setText(StringResources.get(R.string.OPINION_SUBMIT));
            fragment.submitButton.setClickable(true);
        }
    }

    public static ProductRatingFragment newInstance(long productId)
    {
        ProductRatingFragment fragment = new ProductRatingFragment();

        // Parameters
        Bundle args = new Bundle();
        // Stored under the key that onCreate reads on a fresh start.
        args.putLong("productId", productId);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public final void onAttach(Context context)
    {
        super.onAttach(context);

        try
        {
            // The host activity is always cast here; an activity of another type is recorded in
            // Crashlytics and the exception is rethrown with a message naming
            // ProductRatingCallback.
            callback = (ProductRatingCallback) getActivity();
        } catch (ClassCastException e)
        {
            FirebaseCrashlytics.getInstance().recordException(e);
            throw new ClassCastException(getActivity().toString() + " must implement " + ProductRatingCallback.class.getSimpleName());
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null)
        {
            productId = savedInstanceState.getLong("productId");
            // The rating key is ratingBarValue, matching onSaveInstanceState; on a fresh start
            // ratingValue keeps its default of 5.
            ratingValue = savedInstanceState.getFloat("ratingBarValue");
        } else
        {
            // Without saved state, the arguments set by newInstance are required, and creation
            // fails if they are missing.
            if (arguments == null)
            {
                throw new IllegalArgumentException("getArguments() == null");
            }

            productId = arguments.getLong("productId");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container)
    {
        // callback from onAttach is cast to MainActivity, so the host must be both a
        // ProductRatingCallback and a MainActivity, and onAttach must already have run; the drawer
        // and toolbar are updated before the layout is inflated.
        MainActivity activity = (MainActivity) callback;
        CrashReporter.configure(activity, false, false, 1);
        activity.selectNavDrawerItem(-1L, null);
        activity.updateToolbar(null);

        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_product_rating, container, false);

        coordinatorLayout = (CoordinatorLayout) getActivity().findViewById(R.id.coordinator_layout);

        rootLayout = (RelativeLayout) rootView.findViewById(R.id.toolbar_layout);

        backButton = (ImageButton) rootView.findViewById(R.id.back_button);

        titleView = (TextView) rootView.findViewById(R.id.title_label);

        // hintView gets its text below but is then set to GONE, so it never shows.
        hintView = (TextView) rootView.findViewById(R.id.editText2);
        subtitleView = (TextView) rootView.findViewById(R.id.subtitle_label);
        ratingBar = (ApptonizeRatingBar) rootView.findViewById(R.id.ratingBar);
        ratingLabel = (TextView) rootView.findViewById(R.id.rating_label);
        commentInput = (EditText) rootView.findViewById(R.id.comment_input);
        commentLabel = (TextView) rootView.findViewById(R.id.comment_label);
        secondInput = (EditText) rootView.findViewById(R.id.comment_first_name_input);

        submitButton = (Button) rootView.findViewById(R.id.submit_button);

        loadingView = (LoadingView) rootView.findViewById(R.id.loading_layout);

        Context context = inflater.getContext();
        rootLayout.setBackgroundColor(AppConfigUtils.getBackgroundColor(context));

        backButton.setImageResource(R.drawable.back_btn);

        // Localization
        context = inflater.getContext();
        titleView.setText(StringResources.get(R.string.OPINION_TITLE_ALTERNATIVE));
        hintView.setText(StringResources.get(R.string.OPINION_TITLE));
        ratingLabel.setText(StringResources.get(R.string.OPINION_SCORE));
        commentLabel.setText(StringResources.get(R.string.OPINION_REVIEW));
        subtitleView.setText(StringResources.get(R.string.OPINION_DESCRIPTION));
        submitButton.setText(StringResources.get(R.string.OPINION_SUBMIT));

        hintView.setVisibility(View.GONE);

        titleView.setTypeface(FontLoader.getTypeface(FontWeight.BOLD));
        subtitleView.setTypeface(FontLoader.getTypeface(FontWeight.SEMI_BOLD));
        ratingLabel.setTypeface(FontLoader.getTypeface(FontWeight.SEMI_BOLD));
        commentInput.setTypeface(FontLoader.getTypeface(FontWeight.REGULAR));
        commentLabel.setTypeface(FontLoader.getTypeface(FontWeight.SEMI_BOLD));
        secondInput.setTypeface(FontLoader.getTypeface(FontWeight.REGULAR));
        submitButton.setTypeface(FontLoader.getTypeface(FontWeight.REGULAR));

        // The bar starts at ratingValue, which is 5 or the restored value; onSaveInstanceState
        // saves that field and not the bar, so a change on the bar is kept only if the listener
        // registered next writes it back.
        ratingBar.setRating(ratingValue);
        ratingBar.setOnRatingChangeListener(new ActionCallback(14, this));

        // Back and submit clicks go to listener objects that are given this fragment and a mode
        // number.
        backButton.setOnClickListener(new NavClickListener2(this, 0));
        submitButton.setOnClickListener(new ItemClickListener(this, 5, context));

        return rootView;
    }

    @Override
    public final void onDetach()
    {
        super.onDetach();
        callback = null;
    }

    @Override
    public final void onStop()
    {
        super.onStop();
        // Each pending item is cancelled or dismissed only if present, so stopping before any
        // request does nothing.
        if (pendingCall != null)
        {
            pendingCall.cancel();
        }
        if (requestTask != null)
        {
            requestTask.dismiss(3);
        }
        if (pendingRequest != null)
        {
            pendingRequest.dismiss(3);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState)
    {
        // Only the product id and the rating are written, under the keys that onCreate reads back.
        outState.putLong("productId", productId);
        outState.putFloat("ratingBarValue", ratingValue);
    }
}
