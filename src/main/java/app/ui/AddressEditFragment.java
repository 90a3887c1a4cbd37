/*
 * Shows a form for editing one of the customer's addresses and sends the edited address, together
 * with the customer's other addresses, in a single update request. V reads the customer, the
 * address, the other addresses, nextStep and the removal flag, either from saved state or from the
 * bundle in q. W then builds the views and a FormFieldManager from the configured address fields,
 * prefilled from inputs saved by d0 or from the address's own parameters. saveAddress relies on W
 * having run, since it reads formController, the checkboxes and both overlays, and b0 cancels
 * whatever call it left pending.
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

import app.customer.CustomerInfo.Address;
import app.customer.CustomerInfo.Customer;
import app.util.DialogBuilder;
import app.util.FavoriteIcons;
import fonts.FontLoader;
import fonts.FontWeight;
import app.helpers.CrashReporter;

import java.util.ArrayList;
import java.util.regex.Pattern;

import nl.garlatro.ApptonizeApplication;
import nl.garlatro.app.activity.MainActivity;
import nl.garlatro.app.model.gson.startup.Settings.AddressSettings.DefaultAddressMode;
import nl.garlatro.app.model.gson.startup.Settings.StartupField;
import nl.garlatro.app.utils.ActionType;
import nl.garlatro.app.utils.AdapterState;
import nl.garlatro.app.utils.AppConfigUtils;
import nl.garlatro.app.utils.CustomerPreferences;
import nl.garlatro.app.utils.FormFieldManager;
import nl.garlatro.app.utils.StringResources;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the views bound in W, the form state that d0 saves and V restores, and the handles of
 * in-flight work that b0 tears down.
 */
public class AddressEditFragment extends m0.u_2 {
    public host.HostListener listener;
    public CoordinatorLayout coordinatorLayout;
    public RelativeLayout contentLayout;
    public ImageButton backButton;
    public TextView titleView;
    public TextView confirmLabel;
    public M2.i loadingOverlay;
    public LinearLayout fieldsLayout;
    public LinearLayout checkboxLayout;
    public CheckBox billingCheckBox;
    public CheckBox deliveryCheckBox;
    public Button saveButton;
    public M2.i savingOverlay;
    public TextView removeAddressText;
    public FormFieldManager formController;
    /**
     * Inputs and errors restored by V; when savedInputs is null, W prefills the form from
     * addressToEdit instead.
     */
    public ArrayList savedInputs;
    public ArrayList savedErrors;
    public Customer customer;
    public Address addressToEdit;
    /**
     * The customer's other addresses; saveAddress sends each of them after the edited one, with
     * its default flags adjusted.
     */
    public ArrayList otherAddresses;
    public ActionType nextStep;
    public boolean allowRemoveAddress;
    public T2.h snackbar;
    /**
     * Set by saveAddress to the running update call so b0 can cancel it; b0 also cancels
     * pendingSave when it is non-null.
     */
    public Z6.d_2 pendingRequest;
    public Z6.d_2 pendingSave;
    public g.e_2 progressDialog;
    public g.e_2 pendingDialog=null;

    @Override
    public final void U(Context context) {
        super.U(context);

        // The object from E() must implement HostListener; on failure the exception is recorded to
        // Crashlytics and rethrown with a message naming the interface.
        try {
            listener = (host.HostListener)E();
        } catch (ClassCastException ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
            throw new ClassCastException(E().toString() + " must implement " + host.HostListener.class.getSimpleName());
        }
    }

    @Override
    public final void V(Bundle state) {
        super.V(state);

        // Non-null state means d0 saved earlier, so its values win over the bundle in q; only
        // saved state carries the form inputs and errors.
        if (state != null) {
            savedInputs = state.getStringArrayList("savedInputs");
            savedErrors = state.getStringArrayList("savedErrors");
            customer = (Customer)state.getParcelable("customer");
            addressToEdit = (Address)state.getParcelable("addressToEdit");
            otherAddresses = state.getParcelableArrayList("otherAddresses");
            nextStep = (ActionType)state.getSerializable("nextStep");
            allowRemoveAddress = state.getBoolean("allowRemoveAddress");
        } else {
            // Without saved state the values come from the bundle in q, under the same keys
            // newInstance writes, and a missing bundle is an error.
            Bundle bundle = this.q;
            if (bundle == null)
                throw new IllegalArgumentException("getArguments() == null");

            customer = (Customer)bundle.getParcelable("customer");
            addressToEdit = (Address)bundle.getParcelable("addressToEdit");
            otherAddresses = bundle.getParcelableArrayList("otherAddresses");
            nextStep = (ActionType)bundle.getSerializable("nextStep");
            allowRemoveAddress = bundle.getBoolean("allowRemoveAddress");
        }
    }

    @Override
    public final View W(LayoutInflater inflater, ViewGroup container) {
        // listener is cast to MainActivity, so a host that implements HostListener but is not a
        // MainActivity throws ClassCastException here; U must have set listener, since Z sets it
        // to null.
        MainActivity activity = (MainActivity)listener;
        CrashReporter.setToolbarOptions(activity, false, false, 1);
        activity.selectMenuItem(-1L, null);
        activity.setToolbarTitle(null);

        View view = inflater.inflate(2131558467, container, false);
        // The coordinator is looked up in the view tree of E(), not in the inflated layout;
        // saveAddress anchors its offline snackbar on it.
        coordinatorLayout = E().findViewById(2131362234);
        contentLayout = view.findViewById(2131362589);
        backButton = view.findViewById(2131362301);
        titleView = view.findViewById(2131362930);
        confirmLabel = view.findViewById(2131361863);
        loadingOverlay = view.findViewById(2131361861);
        fieldsLayout = view.findViewById(2131362330);
        checkboxLayout = view.findViewById(2131362059);
        billingCheckBox = view.findViewById(2131362057);
        deliveryCheckBox = view.findViewById(2131362058);
        saveButton = view.findViewById(2131362703);
        savingOverlay = view.findViewById(2131362706);
        removeAddressText = view.findViewById(2131362683);
        Context context= inflater.getContext();
        contentLayout.setBackgroundColor(AppConfigUtils.getBackgroundColor(context));
        backButton.setImageResource(FavoriteIcons.getBackIcon());

        // In NONE mode the boxes stay hidden but mirror the address's current flags, so
        // saveAddress sends those flags back unchanged. In every mode a box that starts checked is
        // made unclickable, so an existing default can't be unset here.
        if (AppConfigUtils.getDefaultAddressMode() == DefaultAddressMode.NONE) {
            checkboxLayout.setVisibility(View.GONE);
            billingCheckBox.setChecked(addressToEdit.isDefaultBillingAddress());
            billingCheckBox.setClickable(!addressToEdit.isDefaultBillingAddress());
            deliveryCheckBox.setChecked(addressToEdit.isDefaultDeliveryAddress());
            deliveryCheckBox.setClickable(!addressToEdit.isDefaultDeliveryAddress());
        } else if (AppConfigUtils.getDefaultAddressMode() == DefaultAddressMode.ONE) {
            checkboxLayout.setVisibility(View.VISIBLE);
            billingCheckBox.setVisibility(View.VISIBLE);
            deliveryCheckBox.setVisibility(View.GONE);
            billingCheckBox.setChecked(addressToEdit.isDefaultBillingAddress() && addressToEdit.isDefaultDeliveryAddress());
            billingCheckBox.setClickable( !(addressToEdit.isDefaultBillingAddress() || addressToEdit.isDefaultDeliveryAddress()) );
        } else if (AppConfigUtils.getDefaultAddressMode() == DefaultAddressMode.BOTH) {
            checkboxLayout.setVisibility(View.VISIBLE);
            billingCheckBox.setVisibility(View.VISIBLE);
            deliveryCheckBox.setVisibility(View.VISIBLE);
            billingCheckBox.setChecked((addressToEdit.isDefaultBillingAddress()));
            billingCheckBox.setClickable(!addressToEdit.isDefaultBillingAddress());
            deliveryCheckBox.setChecked(addressToEdit.isDefaultDeliveryAddress());
            deliveryCheckBox.setClickable(!addressToEdit.isDefaultDeliveryAddress());
        }

        // The remove link needs both the app-wide removal setting and the allowRemoveAddress
        // argument.
        if (AppConfigUtils.isAddressRemovalEnabled())
            removeAddressText.setVisibility(allowRemoveAddress ? View.VISIBLE : View.GONE);
        else
            removeAddressText.setVisibility(View.GONE);

        // A FormFieldManager from an earlier view is cleared before a new one is built for the new
        // fieldsLayout.
        if (formController != null)
            formController.clearFields();

        AdapterState forState = new AdapterState();
        forState.container = fieldsLayout;
        forState.inflater = H();
        forState.context = inflater.getContext();
        forState.items = AppConfigUtils.getAddressFields();
        // Country-region links come from a second getAddressFields() call, and inputs are matched
        // to fields by index, so that call must return the same order each time.
        forState.itemMap = FormFieldManager.buildCountryRegionMap(AppConfigUtils.getAddressFields());

        // Inputs are positional: entry i belongs to fields.get(i), so both must come from the same
        // getAddressFields() order. Stored codes are turned into display names. A null or blank
        // result keeps the entry from buildDefaultValues.
        if (savedInputs == null) {
            Address address = addressToEdit;
            ArrayList fields = AppConfigUtils.getAddressFields();
            forState.values = FormFieldManager.buildDefaultValues(fields);

            // Prefill the inputs with the display names of the address's current values
            for(int i = 0; i < fields.size(); ++i) {
                String fieldName = (String)address.getParameters().get(((StartupField)fields.get(i)).getApiFieldName());
                fieldName = StartupField.FieldType.getNameByCode(fieldName, ((StartupField)fields.get(i)).getFieldType());
                if (fieldName != null && !fieldName.trim().isEmpty())
                    forState.values.set(i, fieldName);
            }
        } else {
            forState.values = savedInputs;
        }

        // Restored errors are passed in as fieldViews; on a first build savedErrors is null.
        forState.fieldViews = savedErrors;
        forState.listener = new callbacks.ActionCallback(15,this);

        forState.dataSource = F();

        formController = new FormFieldManager(forState);

        Context context2= inflater.getContext();

        titleView.setText(StringResources.get(2131886266));
        confirmLabel.setText(StringResources.get(2131886778));
        // BOTH mode gives each box its own label; otherwise both get the same string, since at
        // most the billing box is shown.
        billingCheckBox.setText(AppConfigUtils.getDefaultAddressMode()==DefaultAddressMode.BOTH ? StringResources.get(2131886241):StringResources.get(2131886240));
        deliveryCheckBox.setText(AppConfigUtils.getDefaultAddressMode()==DefaultAddressMode.BOTH ? StringResources.get(2131886243):StringResources.get(2131886240));
        saveButton.setText(StringResources.get(2131886778));
        removeAddressText.setText(StringResources.get(2131886128));


       titleView.setTypeface(FontLoader.getTypeface(FontWeight.BOLD));

       confirmLabel.setTypeface(FontLoader.getTypeface(FontWeight.SEMI_BOLD));

       billingCheckBox.setTypeface(FontLoader.getTypeface(FontWeight.SEMI_BOLD));

       deliveryCheckBox.setTypeface(FontLoader.getTypeface(FontWeight.SEMI_BOLD));

       saveButton.setTypeface(FontLoader.getTypeface(FontWeight.REGULAR));

       removeAddressText.setTypeface(FontLoader.getTypeface(FontWeight.SEMI_BOLD));

        // The three AccountClickListener instances differ only in the index passed last: 0 for
        // confirmLabel, 1 for saveButton, 2 for removeAddressText.
        backButton.setOnClickListener(new app.home.rows.ClickAction(14,this));
        confirmLabel.setOnClickListener(
                new AccountClickListener(this,context2,0));
        saveButton.setOnClickListener(
                new AccountClickListener(this,context2,1));
        removeAddressText.setOnClickListener(
                new AccountClickListener(this,context2,2));

        return view;
    }

    @Override
    public final void Z() {
        N = true;
        // Dropping the reference here means W needs U to run again before it can cast listener.
        listener = null;
    }

    @Override
    public final void b0() {
        N = true;
        // Tears down everything that can outlive the view: the progress dialog, both pending
        // calls, the snackbar and pendingDialog.
        dismissDialog();

        if (pendingRequest != null)
            pendingRequest.cancel();

        if (pendingSave != null)
            pendingSave.cancel();

        if (snackbar != null)
            snackbar.a(3);

        if (pendingDialog != null && pendingDialog.isShowing())
            pendingDialog.dismiss();
    }

    @Override
    public final void d0(Bundle outState) {
        // With no formController yet, null lists are saved, and V then leaves W to rebuild the
        // inputs from addressToEdit.
        outState.putStringArrayList("savedInputs", formController == null ? null : formController.values);
        outState.putStringArrayList("savedErrors", formController == null ? null : formController.errors);
        outState.putParcelable("customer", customer);
        outState.putParcelable("addressToEdit", addressToEdit);
        outState.putParcelableArrayList("otherAddresses", otherAddresses);
        outState.putSerializable("nextStep", nextStep);
        outState.putBoolean("allowRemoveAddress", allowRemoveAddress);
    }

    public final void saveAddress(Context context) {
        // Nothing happens unless every field validates; when offline only a snackbar appears and
        // no request is sent.
        if (formController.validateFields(null)) {
            if (!ApptonizeApplication.connectivity.isConnected()) {
                snackbar = DialogBuilder.makeSnackbar(coordinatorLayout, StringResources.get(2131886746), -1);
                snackbar.g();
            } else {
                t6.C_2 requestBody;
                String customerId = CustomerPreferences.getCustomerId();
                String userKey = CustomerPreferences.getCustomerIdentifier();
                Customer customer = this.customer;
                JSONObject customerInput = formController.toJson();
                String addressId = addressToEdit.getId();
                boolean isDefaultBilling = billingCheckBox.isChecked();
                // The delivery flag comes from its own box in BOTH and NONE modes; in ONE mode the
                // single billing box sets both flags.
                boolean isDefaultDelivery = AppConfigUtils.getDefaultAddressMode() == DefaultAddressMode.BOTH || AppConfigUtils.getDefaultAddressMode() == DefaultAddressMode.NONE ? deliveryCheckBox.isChecked() : billingCheckBox.isChecked();
                ArrayList addresses = otherAddresses;

                // Each overlay is shown only if not already visible, hiding the label or clearing
                // the button text and disabling clicks while the request runs; resetSaveButton and
                // hideLoadingOverlay reverse this.
                if (loadingOverlay != null && loadingOverlay.getVisibility() != View.VISIBLE) {
                    confirmLabel.setVisibility(View.INVISIBLE);
                    confirmLabel.setClickable(false);
                    loadingOverlay.setVisibility(View.VISIBLE);
                }

                if (savingOverlay != null && savingOverlay.getVisibility() != View.VISIBLE) {
                    saveButton.setText("");
                    saveButton.setClickable(false);
                    savingOverlay.setVisibility(View.VISIBLE);
                }

                // The payload holds customerid, customeridentifier, the customer JSON and an
                // addresses array whose first entry is the edited address: the form fields plus id
                // and both default flags.
                JSONObject payload = new JSONObject();

                try {
                    JSONArray addressList = new JSONArray();
                    customerInput.put("id", addressId);
                    customerInput.put("isdefaultbilling", isDefaultBilling);
                    customerInput.put("isdefaultdelivery", isDefaultDelivery);
                    addressList.put(customerInput);
                    // A null or empty otherAddresses sends only the edited address.
                    if (addresses != null && !addresses.isEmpty()) {
                        for (Object obj : addresses) {
                            Address address = (Address) obj;

                            // Other addresses lose their default flags when the edited address takes them over
                            boolean defaultBilling = !isDefaultBilling && address.isDefaultBillingAddress();
                            boolean defaultDelivery = !isDefaultDelivery && address.isDefaultDeliveryAddress();

                            // Example: edited address sent with isdefaultbilling true, and address
                            // A was default billing, so A goes out with billing false; had the
                            // edited flag been false, A would keep its true.
                            addressList.put(address.toJson(defaultBilling, defaultDelivery));
                        }
                    }

                    payload.put("customerid", customerId);
                    payload.put("customeridentifier", userKey);
                    payload.put("customer", customer.toJson());
                    payload.put("addresses", addressList);
                } catch (JSONException ex) {
                    CrashReporter.log(ex);
                }

                String media = payload.toString();
                Pattern mediaTypePattern = t6.w_2.d;
                // The body is the payload's JSON text, sent with media type application/json in
                // UTF-8.
                requestBody = e2.h.a(media, d3.a_2.b("application/json; charset=utf-8"));
                Z6.d_2 method = app.network.HttpClient.create(0, false).updateAddresses(requestBody);
                // Kept so b0 can cancel it; the reply goes to an AddressLoadCallback holding this
                // fragment and the context.
                this.pendingRequest = method;
                method.q(new AddressLoadCallback(this, context));
            }
        }

    }

    public final void dismissDialog() {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    /**
     * Reverses the save-button part of saveAddress: hides savingOverlay, restores the label and
     * re-enables clicks; when the overlay is already gone a call changes nothing.
     */
    public static void resetSaveButton(AddressEditFragment fragment) {
        if (fragment.savingOverlay != null && fragment.savingOverlay.getVisibility() != View.GONE) {
            fragment.savingOverlay.setVisibility(View.GONE);
            fragment.saveButton.setText(StringResources.get(2131886778));
            fragment.saveButton.setClickable(true);
        }

    }

    /**
     * Reverses the confirm-label part of saveAddress in the same way, and likewise does nothing
     * once loadingOverlay is gone.
     */
    public static void hideLoadingOverlay(AddressEditFragment fragment) {
        if (fragment.loadingOverlay != null && fragment.loadingOverlay.getVisibility() != View.GONE) {
            fragment.loadingOverlay.setVisibility(View.GONE);
            fragment.confirmLabel.setVisibility(View.VISIBLE);
            fragment.confirmLabel.setClickable(true);
        }

    }

    /**
     * Writes the same five keys that V reads from the bundle in q when there is no saved state.
     */
    public static AddressEditFragment newInstance(Customer customer, Address addressToEdit, ArrayList otherAddresses, ActionType nextStep, boolean allowRemoveAddress) {
        AddressEditFragment fragment = new AddressEditFragment();
        Bundle args = new Bundle();
        args.putParcelable("customer", customer);
        args.putParcelable("addressToEdit", addressToEdit);
        args.putParcelableArrayList("otherAddresses", otherAddresses);
        args.putSerializable("nextStep", nextStep);
        args.putBoolean("allowRemoveAddress", allowRemoveAddress);
        fragment.o0(args);
        return fragment;
    }

    public static final int ZERO_VALUE = 0;


}
