/*
 * Shows the guest checkout form. Its input fields are built from the configured guest customer
 * field layout and prefilled from the stored billing address, with a checkout button and a close
 * button below them. The fragment's host must implement CheckoutFormListener and is used as the
 * MainActivity to reset the toolbar and the menu and tab selection when the view is built. Field
 * values and error texts survive recreation: they are written to the saved-state bundle, read back
 * before the view is built, and then take the place of the defaults. While the view exists, the
 * FormFieldManager owns the live values and errors.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.HashMap;

import actions.ActionCallback;
import config.AnalyticsTracker;
import fonts.FontLoader;
import fonts.FontWeight;
import listeners.CheckoutFormListener;
import app.helpers.CrashReporter;

import nl.garlatro.R;
import nl.garlatro.app.activity.MainActivity;
import nl.garlatro.app.model.gson.startup.Settings.StartupField;
import nl.garlatro.app.utils.AdapterState;
import nl.garlatro.app.utils.AppConfigUtils;
import nl.garlatro.app.utils.CustomerPreferences;
import nl.garlatro.app.utils.FormFieldManager;
import nl.garlatro.app.utils.ResourceStrings;

public class CheckoutFormFragment extends m0.u_2 {
    public Button checkoutButton;
    public ImageButton closeButton;
    public LinearLayout formContainer;
    public TextView subtitleText;
    public TextView orderCommentText;
    public RelativeLayout topLayout;

    /**
     * Holds the values and errors the user edits. It is rebuilt each time the view is created.
     */
    public FormFieldManager formGenerator;
    /**
     * Restored from the saved state. It is null on a fresh start, which makes the view build
     * default values.
     */
    public ArrayList savedInputs = null;
    public ArrayList savedErrors = null;

    public CheckoutFormListener listener;

    public CheckoutFormFragment() {
    }

    @Override
    public final void U(Context context) {
        super.U(context);
        try {
            // The host object returned by E() must implement CheckoutFormListener. If it does not,
            // the failure is recorded and rethrown with a message naming that interface.
            this.listener = (CheckoutFormListener) E();
        } catch (ClassCastException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            throw new ClassCastException(E().toString() + " must implement " + CheckoutFormListener.class.getSimpleName());
        }
    }

    @Override
    public final void V(Bundle savedInstanceState) {
        super.V(savedInstanceState);
        // The bundle is null on first creation, so both saved lists stay null and the defaults are
        // used.
        if (savedInstanceState != null) {
            this.savedInputs = savedInstanceState.getStringArrayList("savedInputs");
            this.savedErrors = savedInstanceState.getStringArrayList("savedErrors");
        }
    }

    @Override
    public final View W(LayoutInflater inflater, ViewGroup container) {
        // The listener is used as the MainActivity, so the casting step in U must already have
        // run.
        MainActivity mainActivity = (MainActivity) this.listener;
        CrashReporter.setToolbarState(mainActivity, false, false, 1);
        mainActivity.setSelectedMenu(-1L, null);
        mainActivity.setSelectedTab(null);
        View view = inflater.inflate(R.layout.fragment_checkout_form, container, false);
        this.topLayout = (RelativeLayout) view.findViewById(R.id.top_layout);
        this.closeButton = (ImageButton) view.findViewById(R.id.closeButton);
        this.subtitleText = (TextView) view.findViewById(R.id.subtitleText);
        this.orderCommentText = (TextView) view.findViewById(2131361863);
        this.formContainer = (LinearLayout) view.findViewById(R.id.formContainer);
        this.checkoutButton = (Button) view.findViewById(R.id.checkoutButton);
        M2.i loadingView = (M2.i) view.findViewById(R.id.loading2);
        final Context context = inflater.getContext();
        this.topLayout.setBackgroundColor(AppConfigUtils.getBackgroundColor(context));
        this.closeButton.setImageResource(R.drawable.ic_navigation_close);
        // A manager left from an earlier view clears its fields before a new manager replaces it.
        FormFieldManager formFieldManager = this.formGenerator;
        if (formFieldManager != null) {
            formFieldManager.clearFields();
        }
        AdapterState ModernFormAdapter = new AdapterState();
        ModernFormAdapter.container = this.formContainer;
        ModernFormAdapter.inflater = H();
        ModernFormAdapter.context = inflater.getContext();
        ModernFormAdapter.items = AppConfigUtils.resolveCustomerFields(AnalyticsTracker.getConfig().getCustomerFieldLayouts().getGuest());
        // The guest layout is resolved again to build the country/region map, so items and itemMap
        // describe the same fields.
        ModernFormAdapter.itemMap = FormFieldManager.buildCountryRegionMap(AppConfigUtils.resolveCustomerFields(AnalyticsTracker.getConfig().getCustomerFieldLayouts().getGuest()));
        ArrayList inputs = this.savedInputs;
        // Saved inputs take priority over any prefill, so text the user typed survives recreation.
        if (inputs == null) {
            inflater.getContext();
            ArrayList guestFields = AppConfigUtils.resolveCustomerFields(AnalyticsTracker.getConfig().getCustomerFieldLayouts().getGuest());
            // The default values line up by index with guestFields, and the loop below relies on
            // that to overwrite them.
            inputs = FormFieldManager.buildDefaultValues(guestFields);
            HashMap parameters = CustomerPreferences.getGuestAddress(AddressType.BILLING).getParameters();
            // Prefill the form with the stored billing address where a value is known
            for (int i = 0; i < guestFields.size(); i++) {
                // The stored billing value is looked up by the field's API name and turned into a
                // display name for the field's type. A null or blank result keeps the default for
                // that index.
                String nameByCode = StartupField.FieldType.getNameByCode((String) parameters.get(((StartupField) guestFields.get(i)).getApiFieldName()), ((StartupField) guestFields.get(i)).getFieldType());
                if (nameByCode != null && !nameByCode.trim().isEmpty()) {
                    inputs.set(i, nameByCode);
                }
            }
        }
        ModernFormAdapter.values = inputs;
        // The saved error texts, or null on a fresh start, are handed to the manager along with
        // the values.
        ModernFormAdapter.fieldViews = this.savedErrors;
        // ActionCallback with code 13 receives this form's field events on behalf of this
        // fragment.
        ModernFormAdapter.listener = new ActionCallback(13, this);
        ModernFormAdapter.dataSource = F();
        this.formGenerator = new FormFieldManager(ModernFormAdapter);
        Context context2 = inflater.getContext();
        this.subtitleText.setText(ResourceStrings.get(R.string.title_guest_checkout));
        this.orderCommentText.setText(ResourceStrings.get(R.string.hint_ordercomment));
        this.checkoutButton.setText(ResourceStrings.get(R.string.action_checkout));
        // The order comment label is given its text but stays hidden.
        this.orderCommentText.setVisibility(View.GONE);
        this.subtitleText.setTypeface(FontLoader.getTypeface(FontWeight.BOLD));
        this.orderCommentText.setTypeface(FontLoader.getTypeface(FontWeight.SEMI_BOLD));
        this.checkoutButton.setTypeface(FontLoader.getTypeface(FontWeight.REGULAR));
        // Close uses the single-argument NavigationClickListener3 constructor, while checkout uses
        // the one that also takes the inflater's context.
        this.closeButton.setOnClickListener(new NavigationClickListener3(this));
        this.checkoutButton.setOnClickListener(new NavigationClickListener3(this, context2));
        return view;
    }

    @Override
    public final void Z() {
        this.N = true;
        // Drops the host reference, so the fragment keeps no listener after this step.
        this.listener = null;
    }

    @Override
    public final void d0(Bundle outState) {
        FormFieldManager formFieldManager = this.formGenerator;
        ArrayList<String> arrayList = null;
        // Without a manager, null lists are written; they read back as null and lead to default
        // values again.
        outState.putStringArrayList("savedInputs", formFieldManager == null ? null : formFieldManager.values);
        FormFieldManager formFieldManager2 = this.formGenerator;
        if (formFieldManager2 != null) {
            arrayList = formFieldManager2.errors;
        }
        outState.putStringArrayList("savedErrors", arrayList);
    }
}
