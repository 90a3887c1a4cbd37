/*
 * Shows a form for adding a customer address, with checkboxes for default billing and default
 * delivery, and posts the new address together with the customer's other addresses as one JSON
 * request. newInstance packs the customer, the other addresses and the next step into a Bundle
 * under fixed keys. V restores those keys from saved state or from the arguments, and d0 writes
 * the same keys back. W builds the views, sets the checkboxes from the configured default-address
 * support and creates a FormFieldManager seeded with any restored inputs and errors.
 * submitCustomer validates the form, swaps both buttons for progress indicators and starts a call
 * handled by AddressCallback; the two static helpers undo those swaps, and b0 cancels a running
 * call and dismisses a pending message.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.util.DialogBuilder;
import app.util.FavoriteIcons;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.UUID;
import java.util.regex.Pattern;

import nl.garlatro.ApptonizeApplication;
import nl.garlatro.R;
import nl.garlatro.app.activity.MainActivity;
import nl.garlatro.app.utils.AddressUtils;
import nl.garlatro.app.utils.AppConfigUtils;
import nl.garlatro.app.utils.CustomerPreferences;
import nl.garlatro.app.utils.StringResources;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomerAddressFragment extends m0.u_2 {

    public static final int INITIAL_STEP = 0;

    /**
     * Set in U from E() and cleared in Z. W also casts it to MainActivity, so the host has to be
     * both a CustomerAddressListener and a MainActivity.
     */
    public app.callbacks.CustomerAddressListener listener;
    /**
     * Request started by submitCustomer, kept here so b0 can cancel it; a second submit replaces
     * the reference.
     */
    public Z6.d_2 call;
    public CoordinatorLayout coordinatorLayout;
    public RelativeLayout contentLayout;
    public ImageButton backButton;
    public TextView titleText;
    /**
     * Header save action. It shares its label string with nextButton, and submitCustomer hides it
     * behind progressView while a request runs.
     */
    public TextView saveButton;
    /**
     * Takes the save button's place during a request; showSaveButton swaps them back.
     */
    public M2.i progressView;
    public LinearLayout inputsContainer;
    public LinearLayout checkboxContainer;
    public CheckBox billingCheckBox;
    public CheckBox deliveryCheckBox;
    public Button nextButton;
    /**
     * Shown over the cleared next button during a request; hideLoadingButton hides it again and
     * restores the label.
     */
    public M2.i loadingView;
    /**
     * Message created in submitCustomer when there is no connection, kept so b0 can dismiss it.
     */
    public T2.h pendingTask;
    /**
     * Builds the input rows from the configured address fields and supplies validation, the JSON
     * address, and the live values and errors that d0 saves.
     */
    public nl.garlatro.app.utils.FormFieldManager formHelper;
    /**
     * Restored only from saved state in V, so both lists are null on first creation; W passes them
     * into the form state so re-created fields show the earlier input.
     */
    public ArrayList savedInputs;
    public ArrayList savedErrors;
    /**
     * Sent as the "customer" object of the request body; submitCustomer calls toJson on it, so it
     * must not be null by then.
     */
    public app.customer.CustomerInfo.Customer customer;
    /**
     * Existing addresses. W uses them to decide which default checkboxes are forced on, and
     * submitCustomer re-sends them with their default flags possibly cleared.
     */
    public ArrayList mOtherAddresses;
    /**
     * Carried unchanged through the arguments and the saved state.
     */
    public nl.garlatro.app.utils.ActionType nextStep;

    /**
     * Reverses the next-button half of submitCustomer. The visibility check makes repeated calls
     * do nothing, and a null loadingView skips the reset entirely.
     */
    public static void hideLoadingButton(CustomerAddressFragment fragment) {
        View loadingView = fragment.loadingView;
        if (loadingView != null && loadingView.getVisibility() != View.GONE) {
            fragment.loadingView.setVisibility(View.GONE);
            fragment.nextButton.setText(StringResources.getString(2131886778));
            fragment.nextButton.setClickable(true);
        }
    }

    /**
     * Reverses the save-button half of submitCustomer, guarded the same way as hideLoadingButton
     * so that repeated calls are harmless.
     */
    public static void showSaveButton(CustomerAddressFragment fragment) {
        View progressView = fragment.progressView;
        if (progressView != null && progressView.getVisibility() != View.GONE) {
            fragment.progressView.setVisibility(View.GONE);
            fragment.saveButton.setVisibility(View.VISIBLE);
            fragment.saveButton.setClickable(true);
        }
    }

    /**
     * The keys written here have to match the ones V reads from q and the ones d0 writes, or
     * restoration finds nulls.
     */
    public static CustomerAddressFragment newInstance(app.customer.CustomerInfo.Customer customer, ArrayList otherAddresses, nl.garlatro.app.utils.ActionType nextStep) {
        CustomerAddressFragment fragment = new CustomerAddressFragment();

        Bundle extras = new Bundle();
        extras.putParcelable("customer", customer);
        extras.putParcelableArrayList("otherAddresses", otherAddresses);
        extras.putSerializable("nextStep", nextStep);

        fragment.o0(extras);

        return fragment;
    }

    /**
     * A host that does not implement the listener fails here. The cast error is first recorded
     * with Crashlytics, then replaced by a ClassCastException whose message names the required
     * interface.
     */
    @Override
    public final void U(Context context) {
        super.U(context);
        // Verify that the host activity implements the callback interface
        try {
            listener = (app.callbacks.CustomerAddressListener) E();
        } catch (ClassCastException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            throw new ClassCastException(E().toString() + " must implement " + app.callbacks.CustomerAddressListener.class.getSimpleName());
        }
    }

    /**
     * Saved state takes priority over the arguments, so fields that changed survive recreation. On
     * first creation, missing arguments throw IllegalArgumentException instead of leaving customer
     * null.
     */
    @Override
    public final void V(Bundle savedInstanceState) {
        super.V(savedInstanceState);
        if (savedInstanceState != null) {
            savedInputs = savedInstanceState.getStringArrayList("savedInputs");
            savedErrors = savedInstanceState.getStringArrayList("savedErrors");
            customer = (app.customer.CustomerInfo.Customer) savedInstanceState.getParcelable("customer");
            mOtherAddresses = savedInstanceState.getParcelableArrayList("otherAddresses");
            nextStep = (nl.garlatro.app.utils.ActionType) savedInstanceState.getSerializable("nextStep");
        } else {
            if (q != null) {
                customer = (app.customer.CustomerInfo.Customer) q.getParcelable("customer");
                mOtherAddresses = q.getParcelableArrayList("otherAddresses");
                nextStep = (nl.garlatro.app.utils.ActionType) q.getSerializable("nextStep");
            } else {
                throw new IllegalArgumentException("getArguments() == null");
            }
        }
    }

    /**
     * Besides inflating the layout, resets the host's selected menu and tab. It depends on U
     * having set listener, because the cast to MainActivity happens first.
     */
    @Override
    public final View W(LayoutInflater inflater, ViewGroup parent) {
        MainActivity activity = (MainActivity) listener;
        app.helpers.CrashReporter.configure(activity, false, false, 1);
        activity.setSelectedMenu(-1L, null);
        activity.setSelectedTab(null);
        View view = inflater.inflate(R.layout.fragment_customer_address, parent, false);

        // Snackbar anchor in the hosting activity
        coordinatorLayout = (CoordinatorLayout) E().findViewById(R.id.coordinator);

        // Find the main content layout
        contentLayout = (RelativeLayout) view.findViewById(R.id.rootLayout);

        // Find the header layout
        backButton = (ImageButton) view.findViewById(R.id.back_button);
        titleText = (TextView) view.findViewById(R.id.fragment_title);
        saveButton = (TextView) view.findViewById(R.id.save_button);

        // Get a reference to the progress view
        progressView = (M2.i) view.findViewById(R.id.progress_view);

        // Get a reference to the inputs container
        inputsContainer = (LinearLayout) view.findViewById(R.id.inputs_container);

        // Find and assign the checkbox container layout
        checkboxContainer = (LinearLayout) view.findViewById(R.id.fragment_customer_address_checkbox_container);

        // Get the default billing address checkbox
        billingCheckBox = (CheckBox) view.findViewById(R.id.fragment_customer_address_default_billing_check_box);

        // Get the default delivery address checkbox
        deliveryCheckBox = (CheckBox) view.findViewById(R.id.fragment_customer_address_default_delivery_check_box);

        // Find the next button
        nextButton = (Button) view.findViewById(R.id.button_next);
        loadingView = (M2.i) view.findViewById(R.id.loading_view);

        Context context = inflater.getContext();
        contentLayout.setBackgroundColor(AppConfigUtils.getBackgroundColor(context));

        backButton.setImageResource(FavoriteIcons.getIconResource());

        // Show or hide the checkboxes
        if (AppConfigUtils.getSupportDefaultAddress2() == nl.garlatro.app.model.gson.startup.Settings.AppConfig.DefaultAddressSupport.NONE) {
            // With no default-address support, the choice is hidden and both flags are locked on,
            // so every address saved here is sent as default billing and default delivery.
            checkboxContainer.setVisibility(View.GONE);

            billingCheckBox.setChecked(true);
            billingCheckBox.setClickable(false);

            deliveryCheckBox.setChecked(true);
            deliveryCheckBox.setClickable(false);
        } else if (AppConfigUtils.getSupportDefaultAddress2() == nl.garlatro.app.model.gson.startup.Settings.AppConfig.DefaultAddressSupport.ONE) {
            // In ONE mode only the billing box is shown, and submitCustomer copies its state into
            // the delivery flag.
            checkboxContainer.setVisibility(View.VISIBLE);

            billingCheckBox.setVisibility(View.VISIBLE);
            deliveryCheckBox.setVisibility(View.GONE);

            // The box is locked on when there are no other addresses or when either default is
            // missing among them. Example: two addresses where only one is default billing lock
            // the box on, so the new address takes both roles.
            if (mOtherAddresses == null || mOtherAddresses.isEmpty() ||
                    AddressUtils.findDefaultBillingAddress(mOtherAddresses) == null ||
                    AddressUtils.findDefaultDeliveryAddress(mOtherAddresses) == null) {
                billingCheckBox.setChecked(true);
                billingCheckBox.setClickable(false);
            }
        } else if (AppConfigUtils.getSupportDefaultAddress2() == nl.garlatro.app.model.gson.startup.Settings.AppConfig.DefaultAddressSupport.BOTH) {
            // In BOTH mode the boxes are independent, but a missing default is forced onto the new
            // address.
            checkboxContainer.setVisibility(View.VISIBLE);

            billingCheckBox.setVisibility(View.VISIBLE);
            deliveryCheckBox.setVisibility(View.VISIBLE);

            // If addresses exist and at least one default is present, the branches below lock on
            // only the missing one. Example: a default billing address exists but no default
            // delivery, so delivery is locked on and billing stays free. If both defaults exist,
            // neither box is changed; with no addresses or no defaults at all, both are locked on.
            if (mOtherAddresses != null && !mOtherAddresses.isEmpty() &&
                    (AddressUtils.findDefaultBillingAddress(mOtherAddresses) != null ||
                            AddressUtils.findDefaultDeliveryAddress(mOtherAddresses) != null)) {
                if (AddressUtils.findDefaultBillingAddress(mOtherAddresses) == null) {
                    billingCheckBox.setChecked(true);
                    billingCheckBox.setClickable(false);

                    deliveryCheckBox.setChecked(false);
                    deliveryCheckBox.setClickable(true);
                } else if (AddressUtils.findDefaultDeliveryAddress(mOtherAddresses) == null) {
                    deliveryCheckBox.setChecked(true);
                    deliveryCheckBox.setClickable(false);

                    billingCheckBox.setChecked(false);
                    billingCheckBox.setClickable(true);
                }
            } else {
                billingCheckBox.setChecked(true);
                billingCheckBox.setClickable(false);

                deliveryCheckBox.setChecked(true);
                deliveryCheckBox.setClickable(false);
            }
        }

        // Clears the rows left by an earlier W before a fresh FormFieldManager replaces it.
        if (formHelper != null) {
            formHelper.clearFields();
        }

        // Form state: items are the configured address fields, itemMap is derived from the same
        // list by buildCountryRegionMap, and values and fieldViews receive the restored inputs and
        // errors.
        nl.garlatro.app.utils.AdapterState state = new nl.garlatro.app.utils.AdapterState();
        state.container = inputsContainer;
        state.inflater = H();
        state.context = inflater.getContext();
        state.items = AppConfigUtils.getAddressEditFields();
        state.itemMap = nl.garlatro.app.utils.FormFieldManager.buildCountryRegionMap(AppConfigUtils.getAddressEditFields());
        state.values = savedInputs;
        state.fieldViews = savedErrors;

        state.listener = new app.actions.ActionCallback(12, this);

        state.dataSource = F();

        formHelper = new nl.garlatro.app.utils.FormFieldManager(state);

        Context context2 = inflater.getContext();
        // Assign the title
        titleText.setText(StringResources.getString(2131886118));

        // Set the labels
        saveButton.setText(StringResources.getString(2131886778));
        // BOTH mode gives each box its own label; the other modes use one shared string for both
        // boxes.
        billingCheckBox.setText(AppConfigUtils.getSupportDefaultAddress2() == nl.garlatro.app.model.gson.startup.Settings.AppConfig.DefaultAddressSupport.BOTH ? StringResources.getString(2131886241) : StringResources.getString(2131886240));
        deliveryCheckBox.setText(AppConfigUtils.getSupportDefaultAddress2() == nl.garlatro.app.model.gson.startup.Settings.AppConfig.DefaultAddressSupport.BOTH ? StringResources.getString(2131886243) : StringResources.getString(2131886240));
        nextButton.setText(StringResources.getString(2131886778));

        titleText.setTypeface(app.typeface.FontLoader.load(app.typeface.FontWeight.BOLD));
        saveButton.setTypeface(app.typeface.FontLoader.load(app.typeface.FontWeight.SEMI_BOLD));
        billingCheckBox.setTypeface(app.typeface.FontLoader.load(app.typeface.FontWeight.SEMI_BOLD));
        deliveryCheckBox.setTypeface(app.typeface.FontLoader.load(app.typeface.FontWeight.SEMI_BOLD));
        nextButton.setTypeface(app.typeface.FontLoader.load(app.typeface.FontWeight.REGULAR));

        // Save and next share one listener class, told apart by modes 0 and 1, and both hold the
        // inflater's context.
        backButton.setOnClickListener(new app.home.rows.ClickAction(10, this));
        saveButton.setOnClickListener(new CustomerAddressClickListener(this, context2, 0));
        nextButton.setOnClickListener(new CustomerAddressClickListener(this, context2, 1));

        return view;
    }

    /**
     * Drops the listener reference; any later W needs U to have set it again.
     */
    @Override
    public final void Z() {
        N = true;
        listener = null;
    }

    /**
     * Cancels a request started by submitCustomer that is still running.
     */
    @Override
    public final void b0() {
        N = true;
        Z6.d_2 call = this.call;
        if (call != null) {
            call.cancel();
        }
        // Dismiss a snackbar that is still showing
        T2.g_2 pendingTask = this.pendingTask;
        if (pendingTask != null) {
            pendingTask.a(3);
        }
    }

    /**
     * Inputs and errors come from formHelper's live lists, or are null if W never built it.
     */
    @Override
    public final void d0(Bundle outState) {
        outState.putStringArrayList("savedInputs", formHelper == null ? null : formHelper.values);
        outState.putStringArrayList("savedErrors", formHelper == null ? null : formHelper.errors);
        outState.putParcelable("customer", customer);
        outState.putParcelableArrayList("otherAddresses", mOtherAddresses);
        outState.putSerializable("nextStep", nextStep);
    }

    /**
     * Needs W to have run, because formHelper and the checkboxes are dereferenced without null
     * checks. Order of work: validation, connectivity check, locking both buttons, building the
     * body, then starting the call.
     */
    public final void submitCustomer(Context context) {
        // Invalid input stops here, before any button changes or network work.
        if (!formHelper.validateFields(null)) {
            return;
        }

        // Verify that the device has a network connection
        if (!ApptonizeApplication.connectivity.isConnected()) {
            // With no connection, a message is shown on the activity's coordinator layout and
            // nothing is sent; the buttons are not locked.
            pendingTask = DialogBuilder.create(coordinatorLayout, StringResources.getString(2131886746), -1);
            pendingTask.g();
            return;
        }

        String customerId = CustomerPreferences.getCustomerId();
        String customerIdentifier = CustomerPreferences.getCustomerIdentifier();

        app.customer.CustomerInfo.Customer editCustomer = customer;
        JSONObject editAddress = formHelper.toJson();
        boolean isDefaultBillingAddress = billingCheckBox.isChecked();
        // In BOTH and NONE modes the delivery flag reads its own box, which NONE mode has locked
        // on. In ONE mode the delivery box is hidden, so the flag copies billing; for example,
        // billing checked sends both flags as true.
        boolean isDefaultDeliveryAddress = (AppConfigUtils.getSupportDefaultAddress2() == nl.garlatro.app.model.gson.startup.Settings.AppConfig.DefaultAddressSupport.BOTH || AppConfigUtils.getSupportDefaultAddress2() == nl.garlatro.app.model.gson.startup.Settings.AppConfig.DefaultAddressSupport.NONE) ? deliveryCheckBox.isChecked() : billingCheckBox.isChecked();
        ArrayList otherAddresses = mOtherAddresses;

        // Both swaps check visibility first, so a repeated submit while loading leaves the views
        // as they are.
        if (progressView != null && progressView.getVisibility() != View.VISIBLE) {
            saveButton.setVisibility(View.INVISIBLE);
            saveButton.setClickable(false);
            progressView.setVisibility(View.VISIBLE);
        }

        if (loadingView != null && loadingView.getVisibility() != View.VISIBLE) {
            nextButton.setText("");
            nextButton.setClickable(false);
            loadingView.setVisibility(View.VISIBLE);
        }

        JSONObject data = new JSONObject();
        try {
            JSONArray jsonArray = new JSONArray();

            // The new address gets a fresh random UUID and is placed first in the addresses array.
            editAddress.put("id", UUID.randomUUID().toString());
            editAddress.put("isdefaultbilling", isDefaultBillingAddress);
            editAddress.put("isdefaultdelivery", isDefaultDeliveryAddress);
            jsonArray.put(editAddress);

            // Example: the new address is default billing but not default delivery. An existing
            // address that held both flags is then sent with billing false and delivery true, so
            // each flag stays on a single address.
            if (otherAddresses != null && !otherAddresses.isEmpty()) {
                Iterator i = otherAddresses.iterator();

                while (i.hasNext()) {
                    app.customer.CustomerInfo.Address address = (app.customer.CustomerInfo.Address) i.next();
                    // Other addresses keep their default flags only where the edited address does not take them over
                    boolean keepDefaultBilling = !isDefaultBillingAddress && address.isDefaultBillingAddress();
                    boolean keepDefaultDelivery = !isDefaultDeliveryAddress && address.isDefaultDeliveryAddress();

                    JSONObject jsonObject = address.toJson(keepDefaultBilling, keepDefaultDelivery);

                    jsonArray.put(jsonObject);
                }
            }

            // Body layout: customer id and identifier from CustomerPreferences, the customer
            // object, and the combined addresses array.
            data.put("customerid", customerId);
            data.put("customeridentifier", customerIdentifier);
            data.put("customer", editCustomer.toJson());
            data.put("addresses", jsonArray);
        } catch (JSONException e) {
            app.helpers.CrashReporter.logException(e);
        }

        String content = data.toString();
        Pattern pattern = t6.w_2.d;
        // The body is sent as JSON with UTF-8 encoding.
        t6.C_2 requestBody = e2.h.a(content, d3.a_2.b("application/json; charset=utf-8"));

        // Stored in the field so b0 can cancel it.
        call = app.network.HttpClient.create(0, false).newCall(requestBody);

        // AddressCallback gets this fragment and the click's context to act on the result.
        call.q(new AddressCallback(this, context));
    }
}
