/*
 * Shows the checkout login screen: a form of customer fields built from the login field layout, a
 * submit button, and labels for registering, ordering as a guest and getting help. onAttach takes
 * the parent fragment as a NavigationTabsFragment callback. onCreate reads the drawer id, the next
 * step and the guest flag from saved state, or else from the arguments. onCreateView builds the
 * views and a FormFieldManager over those fields, and onSaveInstanceState writes the form's values
 * and errors back into savedInputs and savedErrors, which seed the next form. onStop cancels the
 * pending call and dismisses the pending snackbar; hideLoadingView resets the submit button while
 * the loading view is showing.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;

import analytics.AnalyticsTracker;
import app.listing.ItemClickListener;
import base.FragmentBase;
import fonts.FontLoader;
import fonts.FontWeight;
import forms.FieldChangeListener;
import app.progress.LoadingView;
import app.network.ApiCall;
import nl.garlatro.app.R;
import nl.garlatro.app.model.gson.startup.Settings;
import nl.garlatro.app.utils.ActionType;
import nl.garlatro.app.utils.AdapterState;
import nl.garlatro.app.utils.AppConfigUtils;
import nl.garlatro.app.utils.FormFieldManager;
import nl.garlatro.app.utils.StringResources;
import snackbar.Snackbar;

public class CheckoutLoginFragment extends FragmentBase
{
    public static final int DEFAULT_ID = 0;
    // fragment callback
    public NavigationTabsFragment callback;
    public LoadingView loadingView;

    // view references
    public RelativeLayout rootLayout;

    public CoordinatorLayout coordinatorLayout;
    public Button submitButton;
    public TextView registerLabel;
    public TextView guestLoginLabel;
    public TextView helpLabel;
    public LinearLayout fieldsContainer;
    public FormFieldManager inputForm;
    /**
     * Raw lists read from the Bundle as string lists and handed to the next form as its starting
     * values and errors; both are null on a fresh start.
     */
    public ArrayList savedInputs;
    public ArrayList savedErrors;
    public ActionType nextStep;
    /**
     * Read from the arguments or from saved state; it decides whether the guest label is shown and
     * clickable.
     */
    public boolean isOrderAsAGuestPossible;

    // data
    public long selectedNavDrawerId;

    // api calls
    public ApiCall pendingCall;
    /**
     * Checked for null and dismissed in onStop, together with pendingCall.
     */
    public Snackbar pendingRequest;

    public CheckoutLoginFragment()
    {
    }

    // Hides the loading view and makes the submit button usable again
    public static void hideLoadingView(CheckoutLoginFragment fragment)
    {
        View loading = fragment.loadingView;
        // Acts only while the loading view exists and is not already GONE, so repeated calls do
        // nothing and a fragment whose view was never created is left alone; the button text goes
        // back to the login label.
        if (loading != null && loading.getVisibility() != View.GONE)
        {
            fragment.loadingView.setVisibility(View.GONE);
            fragment.submitButton.setText(StringResources.get(R.string.LOGIN));
            fragment.submitButton.setClickable(true);
        }
    }

    @Override
    public final void onAttach(Context context)
    {
        super.onAttach(context);

        // The cast runs only when a parent fragment is present, otherwise callback stays null; a
        // parent of the wrong type is recorded in Crashlytics and rethrown with a message naming
        // the required type, so attaching under any other parent fails at once.
        if (parentFragment != null)
        {
            try
            {
                callback = (NavigationTabsFragment) parentFragment;
            } catch (ClassCastException e)
            {
                FirebaseCrashlytics.getInstance().recordException(e);
                throw new ClassCastException(parentFragment.toString() + " must implement " + NavigationTabsFragment.class.getSimpleName());
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Saved state takes priority over the arguments so values survive recreation; the keys
        // here must match the ones written in onSaveInstanceState.
        if (savedInstanceState != null)
        {
            savedInputs = savedInstanceState.getStringArrayList("savedInputs");
            savedErrors = savedInstanceState.getStringArrayList("savedErrors");
            selectedNavDrawerId = savedInstanceState.getLong("selectedNavDrawerId");
            // getSerializable returns null when the key is absent, so nextStep may be null; a
            // missing boolean reads as false and a missing long as 0.
            nextStep = (ActionType) savedInstanceState.getSerializable("nextStep");
            isOrderAsAGuestPossible = savedInstanceState.getBoolean("isOrderAsAGuestPossible");
        } else
        {
            // A fresh instance must have an arguments bundle; without one, creation fails instead
            // of running on default values.
            if (arguments == null) throw new IllegalArgumentException("getArguments() == null");

            selectedNavDrawerId = arguments.getLong("selectedNavDrawerId");
            nextStep = (ActionType) arguments.getSerializable("nextStep");
            isOrderAsAGuestPossible = arguments.getBoolean("isOrderAsAGuestPossible");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container)
    {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_checkout_login, container, false);

        coordinatorLayout = (CoordinatorLayout) getActivity().findViewById(R.id.coordinator_layout);

        rootLayout = (RelativeLayout) rootView.findViewById(R.id.toolbar_layout);

        fieldsContainer = (LinearLayout) rootView.findViewById(R.id.login_input_container);

        submitButton = (Button) rootView.findViewById(R.id.submit_btn);

        loadingView = (LoadingView) rootView.findViewById(R.id.loading_layout);

        registerLabel = (TextView) rootView.findViewById(R.id.new_customer_label);

        guestLoginLabel = (TextView) rootView.findViewById(R.id.guest_login_label);

        helpLabel = (TextView) rootView.findViewById(R.id.help_label);

        Context context = inflater.getContext();
        rootLayout.setBackgroundColor(AppConfigUtils.getBackgroundColor(context));
        // A manager left over from an earlier view creation has its fields cleared before a new
        // manager replaces it below.
        FormFieldManager form = inputForm;
        if (form != null)
        {
            form.clearFields();
        }

        AdapterState formConfig = new AdapterState();
        formConfig.container = fieldsContainer;
        formConfig.inflater = getLayoutInflater();
        formConfig.context = inflater.getContext();
        // items and itemMap come from the same login field layout, which is resolved twice; the
        // map is built by FormFieldManager.buildCountryRegionMap over those resolved items.
        formConfig.items = AppConfigUtils.resolveCustomerFields(AnalyticsTracker.getInstance().getCustomerFieldLayouts().getLogin());
        formConfig.itemMap = FormFieldManager.buildCountryRegionMap(AppConfigUtils.resolveCustomerFields(AnalyticsTracker.getInstance()
                .getCustomerFieldLayouts()
                .getLogin()));
        // These are the restored input and error lists, or null on a fresh start, so the form
        // begins empty unless state was saved.
        formConfig.values = savedInputs;
        formConfig.fieldViews = savedErrors;
        formConfig.selectedPosition = 2;
        formConfig.listener = new FieldChangeListener(21, this);
        formConfig.dataSource = F();
        inputForm = new FormFieldManager(formConfig);
        context = inflater.getContext();
        submitButton.setText(StringResources.get(R.string.LOGIN));
        registerLabel.setText(StringResources.get(R.string.REGISTER));
        guestLoginLabel.setText(StringResources.get(R.string.ORDER_AS_A_GUEST));
        helpLabel.setText(StringResources.get(R.string.HELP));

        submitButton.setTypeface(FontLoader.getTypeface(FontWeight.REGULAR));
        registerLabel.setTypeface(FontLoader.getTypeface(FontWeight.REGULAR));
        guestLoginLabel.setTypeface(FontLoader.getTypeface(FontWeight.REGULAR));
        helpLabel.setTypeface(FontLoader.getTypeface(FontWeight.REGULAR));

        // The guest label is shown and given a click handler (mode 0) only when guest ordering is
        // allowed; otherwise it is GONE and takes no space.
        if (isOrderAsAGuestPossible)
        {
            guestLoginLabel.setVisibility(View.VISIBLE);
            guestLoginLabel.setOnClickListener(new CheckoutClickListener(this, 0));
        } else
        {
            guestLoginLabel.setVisibility(View.GONE);
        }
        // Help is shown when the opening page is custom or uses the OPENINGPAGE_7 style, and is
        // hidden in every other case.
        helpLabel.setVisibility(AppConfigUtils.isOpeningPageCustom() || AppConfigUtils.getOpeningPageLayout2() == Settings.AppConfig.OpeningPageStyle.OPENINGPAGE_7 ? View.VISIBLE : View.GONE);

        // Submit and register clicks go to listener objects that are given this fragment and a
        // mode number.
        submitButton.setOnClickListener(new ItemClickListener(this, 10, context));
        registerLabel.setOnClickListener(new CheckoutClickListener(this, 1));

        return rootView;
    }

    @Override
    public final void onDetach()
    {
        super.onDetach();
        // Cleared so the detached fragment keeps no reference to its former parent.
        callback = null;
    }

    @Override
    public final void onStop()
    {
        super.onStop();
        // Each pending item is cancelled or dismissed only if present, so neither outlives the
        // stopped screen and stopping before any request does nothing.
        if (pendingCall != null) pendingCall.cancel();
        if (pendingRequest != null) pendingRequest.dismiss(3);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState)
    {
        FormFieldManager form;
        ArrayList inputValues;
        form = inputForm;
        inputValues = null;
        // inputValues is reused for both keys: with a form, its values and then its errors are
        // saved; without one, both keys get null. For example, values [a, b] and errors [x] write
        // savedInputs=[a, b] and savedErrors=[x].
        if (form != null)
        {
            inputValues = form.values;
        }

        outState.putStringArrayList("savedInputs", inputValues);

        form = inputForm;
        if (form != null)
        {
            inputValues = form.errors;
        }

        outState.putStringArrayList("savedErrors", inputValues);
        outState.putLong("selectedNavDrawerId", selectedNavDrawerId);
        outState.putSerializable("nextStep", nextStep);
        outState.putBoolean("isOrderAsAGuestPossible", isOrderAsAGuestPossible);
    }
}
