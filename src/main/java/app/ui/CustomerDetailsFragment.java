/*
 * Builds a screen with a title, an action text and two text inputs. Its CustomerInfo is restored
 * from saved state or, on first creation, from the arguments. The hosting activity must implement
 * LoginListener, and it is also cast to MainActivity to adjust the toolbar, menu and tabs. A
 * pending ApiCall is cancelled and a pending snackbar dismissed in onPause. The static
 * hideProgress lets CustomerLoginCallback swap the progress view back to the action text when a
 * call ends.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.customer.CustomerInfo;
import app.customer.CustomerInfo;
import fonts.FontLoader;
import fonts.FontWeight;
import app.fragment.FragmentBase;
import app.listeners.LoginListener;
import app.network.ApiCall;
import app.snackbar.SnackbarHandle;
import app.helpers.CrashReporter;
import app.progress.LoadingView;

import nl.garlatro.app.R;
import nl.garlatro.app.activity.MainActivity;
import nl.garlatro.app.utils.AppConfigUtils;
import nl.garlatro.app.utils.StringResources;

public class CustomerDetailsFragment extends FragmentBase {

    /**
     * Holds the in-flight request so onPause can cancel it.
     */
    public ApiCall<CustomerInfo> pendingRequest;

    /**
     * Dismissed in onPause when set.
     */
    public SnackbarHandle pendingDialog;

    public CoordinatorLayout coordinatorLayout;

    /**
     * Set in onAttach and cleared in onDetach, so it is null outside that window.
     */
    public LoginListener listener;

    public RelativeLayout rootLayout;

    public ImageButton closeButton;

    public TextView titleText;

    public TextView actionText;

    public LoadingView progressView;

    public TextView subtitleText;

    public EditText emailInput;

    public TextView passwordLabel;

    public EditText passwordInput;

    /**
     * Round-trips through the bundle under the USER_DATA key.
     */
    public CustomerInfo userData;

    public CustomerDetailsFragment() {
        // Required empty public constructor
    }

    /**
     * A ClassCastException is recorded to Crashlytics and rethrown with the activity's name.
     * Attaching to an activity that lacks LoginListener therefore fails immediately.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        try {
            this.listener = (LoginListener) getActivity();
        } catch (final ClassCastException ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
            throw new ClassCastException(getActivity().toString() + " must implement " + LoginListener.class.getSimpleName());
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state takes precedence; the arguments are read only on first creation.
        if (savedInstanceState != null) {
            userData = savedInstanceState.getParcelable(USER_DATA);
            return;
        }
        Bundle args = this.arguments;
        // Arguments are required the first time, and a missing bundle fails fast.
        if (args == null) {
            throw new IllegalArgumentException("getArguments() == null");
        }
        userData = args.getParcelable(USER_DATA);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // Besides implementing LoginListener, the activity must also be a MainActivity, or this
        // cast throws.
        final MainActivity activity = ((MainActivity) this.listener);

        CrashReporter.configureToolbar(activity, false, false, 1);

        // Clears any highlighted menu entry and tab while this screen is shown.
        activity.setSelectedMenu(-1L, null);
        activity.setSelectedTab(null);

        final View view = inflater.inflate(2131558456, container, false);

        // Looked up on the activity rather than on the inflated view.
        coordinatorLayout = getActivity().findViewById(R.id.coordinatorLayout);
        rootLayout = view.findViewById(R.id.rootLayout);
        closeButton = view.findViewById(R.id.back_btn);
        titleText = view.findViewById(R.id.toolbarTitle);
        actionText = view.findViewById(R.id.actionText);
        progressView = view.findViewById(R.id.progressView);
        subtitleText = view.findViewById(R.id.subtitleText);
        emailInput = view.findViewById(R.id.emailInput);
        passwordLabel = view.findViewById(R.id.passwordText);
        passwordInput = view.findViewById(R.id.passwordInput);

        final Context context = inflater.getContext();
        rootLayout.setBackgroundColor(AppConfigUtils.getBackgroundColor(context));

        closeButton.setImageResource(2131232086);

        final Context context1 = inflater.getContext();

        titleText.setText(StringResources.get(2131886181));
        actionText.setText(StringResources.get(2131886778));
        subtitleText.setText(StringResources.get(2131886604));
        passwordLabel.setText(StringResources.get(2131886219));

        titleText.setTypeface(FontLoader.getTypeface(FontWeight.BOLD));
        actionText.setTypeface(FontLoader.getTypeface(FontWeight.SEMI_BOLD));

        subtitleText.setTypeface(FontLoader.getTypeface(FontWeight.SEMI_BOLD));
        emailInput.setTypeface(FontLoader.getTypeface(FontWeight.REGULAR));
        passwordLabel.setTypeface(FontLoader.getTypeface(FontWeight.SEMI_BOLD));
        passwordInput.setTypeface(FontLoader.getTypeface(FontWeight.REGULAR));

        closeButton.setOnClickListener(new app.home.rows.ClickAction(12,this));
        actionText.setOnClickListener(new app.listing.ItemClickListener(this,7,context1));

        return view;
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public final void onPause() {
        super.onPause();

        // CustomerLoginCallback returns early on a cancelled call, so cancelling here keeps its
        // result from touching a paused screen.
        if (pendingRequest != null) {
            pendingRequest.cancel();
        }

        if (pendingDialog != null) {
            pendingDialog.dismiss(3);
        }
    }

    @Override
    public final void onSaveInstanceState(@NonNull final Bundle outState) {
        // Stores userData under the same key that onCreate reads back.
        outState.putParcelable(USER_DATA, userData);
    }

    public static final int DEFAULT_VALUE = 0;

    private static final String USER_DATA = "userData";

    /**
     * Called by CustomerLoginCallback on both response and failure. It acts only when the progress
     * view is bound and not GONE: it hides the view and makes the action text visible and
     * clickable again. When the view was never bound, it does nothing.
     */
    public static void hideProgress(final CustomerDetailsFragment fragment) {
        if (fragment.progressView != null && fragment.progressView.getVisibility() != View.GONE) {
            fragment.progressView.setVisibility(View.GONE);
            fragment.actionText.setVisibility(View.VISIBLE);
            fragment.actionText.setClickable(true);
        }
    }

}
