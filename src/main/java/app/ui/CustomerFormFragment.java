/*
 * Shows an editable customer form built from the edit field layouts in the startup settings and
 * keeps what the user typed across recreation. onCreate fills the state fields either from a saved
 * bundle or from the fragment arguments. onCreateView, which runs after onCreate, turns that state
 * into an AdapterState and hands it to a new FormFieldManager. onSaveInstanceState writes the
 * manager's values and errors back under the same keys that onCreate reads.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import app.customer.CustomerInfo;
import callbacks.ActionCallback;
import settings.AnalyticsTracker;
import fragment.FragmentBase;
import nl.garlatro.app.model.gson.startup.Settings;
import nl.garlatro.app.utils.AdapterState;
import nl.garlatro.app.utils.AppConfigUtils;
import nl.garlatro.app.utils.FormFieldManager;

public class CustomerFormFragment extends FragmentBase {
    public CustomerInfo userData;
    /**
     * When true, onCreateView validates the phone-number fields as soon as the form is built.
     */
    public boolean focusRequiredPhoneFields;
    public boolean isAttached;

    public RelativeLayout containerLayout;
    public LinearLayout fieldsLayout;
    public FormFieldManager formHelper;
    /**
     * Restored from the bundle. It is null on first creation, and that null makes onCreateView
     * prefill the inputs from userData.
     */
    public ArrayList savedInputs;
    public ArrayList savedErrors;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        isAttached = true;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state takes precedence over the arguments. The keys here must match those written
        // in onSaveInstanceState.
        if (savedInstanceState != null) {
            savedInputs = savedInstanceState.getStringArrayList("savedInputs");
            savedErrors = savedInstanceState.getStringArrayList("savedErrors");
            userData = savedInstanceState.getParcelable("userData");
            focusRequiredPhoneFields = savedInstanceState.getBoolean("focusRequiredPhoneFields");
            isAttached = savedInstanceState.getBoolean("isAttached");
        } else {
            Bundle extras = arguments;
            if (extras != null) {
                userData = extras.getParcelable("userData");
                focusRequiredPhoneFields = extras.getBoolean("focusRequiredPhoneFields");
            } else {
                // Creating this fragment for the first time without arguments fails at once
                // instead of leaving userData unset.
                throw new IllegalArgumentException("getArguments() == null");
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View view = layoutInflater.inflate(2131558495, viewGroup, false);
        containerLayout = (RelativeLayout) view.findViewById(2131362589);
        fieldsLayout = (LinearLayout) view.findViewById(2131362330);
        Context context = layoutInflater.getContext();
        containerLayout.setBackgroundColor(AppConfigUtils.getBackgroundColor(context));
        // When the view is recreated, the previous manager's fields are cleared before a new
        // manager replaces it.
        if (formHelper != null) {
            formHelper.clearFields();
        }
        AdapterState state = new AdapterState();
        state.container = fieldsLayout;
        state.inflater = getHostActivity().getLayoutInflater();
        state.context = layoutInflater.getContext();
        state.items = AppConfigUtils.toFieldList(AnalyticsTracker.getSettings().getCustomerFieldLayouts().getEdit());
        state.itemMap = FormFieldManager.buildCountryRegionMap(AppConfigUtils.toFieldList(AnalyticsTracker.getSettings().getCustomerFieldLayouts().getEdit()));
        // Without restored state, start from empty inputs prefilled with the customer's known values
        ArrayList inputs = savedInputs;
        if (inputs == null)
        {
            CustomerInfo customerInfo = userData;
            ArrayList arraylist = AppConfigUtils.toFieldList(AnalyticsTracker.getSettings().getCustomerFieldLayouts().getEdit());
            inputs = FormFieldManager.buildDefaultValues(arraylist);
            if (customerInfo != null && customerInfo.getCustomer() != null)
            {
                // Defaults and fields share one index, so inputs.set(i) targets the field at
                // position i. Each customer parameter is looked up by the field's API name and
                // converted to a name through the field type. A null or blank result, such as "
                // ", keeps the default.
                for (int i = 0; i < arraylist.size(); i++)
                {
                    String s = Settings.StartupField.FieldType.getNameByCode((String) customerInfo.getCustomer().getParameters().get(((nl.garlatro.app.model.gson.startup.Settings.StartupField)arraylist.get(i)).getApiFieldName()), ((nl.garlatro.app.model.gson.startup.Settings.StartupField)arraylist.get(i)).getFieldType());
                    if (s != null && !s.trim().isEmpty())
                    {
                        inputs.set(i, s);
                    }
                }

            }
        }
        state.values = inputs;
        // The restored errors list is handed to the manager through fieldViews.
        state.fieldViews = savedErrors;
        state.listener = new ActionCallback(18, this);
        state.dataSource = new m0.L_2(getHostFragmentManager());
        // Stored in formHelper so that onSaveInstanceState reads the live values and errors.
        FormFieldManager manager = formHelper = new FormFieldManager(state);
        // Validation runs only after the manager is built from the state.
        if (focusRequiredPhoneFields)
        {
            FieldTypeSet fieldTypes = new FieldTypeSet();
            fieldTypes.add(nl.garlatro.app.model.gson.startup.Settings.StartupField.FieldType.PHONENUMBER);
            manager.validateFields(fieldTypes);
        }
        layoutInflater.getContext();
        return view;
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        isAttached = false;
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        ArrayList arraylist = null;
        ArrayList arraylist1;
        // If no view was ever created, both lists are saved as null, so the next onCreate leaves
        // savedInputs null and the prefill runs again.
        if (formHelper == null) {
            arraylist1 = null;
        } else {
            arraylist1 = formHelper.values;
        }
        bundle.putStringArrayList("savedInputs", arraylist1);
        if (formHelper != null) {
            arraylist = formHelper.errors;
        }
        bundle.putStringArrayList("savedErrors", arraylist);
        bundle.putParcelable("userData", userData);
        bundle.putBoolean("focusRequiredPhoneFields", focusRequiredPhoneFields);
        bundle.putBoolean("isAttached", isAttached);
    }
}
