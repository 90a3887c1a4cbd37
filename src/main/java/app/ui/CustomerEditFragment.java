/*
 * Shows an editable form of the customer fields configured for business editing, prefilled from
 * userData or from inputs saved earlier. W builds a FormFieldManager whose field groups tie a
 * customer-type field to every other field and add country-region links. d0 saves inputs, errors,
 * userData and isAttached, and V restores them, falling back to userData from the bundle in q. U
 * sets isAttached and Z clears it.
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
import java.util.HashMap;

import nl.garlatro.app.model.gson.startup.Settings.StartupField;
import nl.garlatro.app.model.gson.startup.Settings.StartupField.FieldType;

public class CustomerEditFragment extends m0.u_2 {

    public app.customer.CustomerInfo userData;
    public RelativeLayout contentLayout;
    public LinearLayout fieldsLayout;
    public nl.garlatro.app.utils.FormFieldManager formController;
    public ArrayList savedInputs;
    public ArrayList savedErrors;
    /**
     * True between U and Z, and carried across saved state by d0 and V.
     */
    public boolean isAttached;

    @Override // m0.u_2
    public final void U(Context context) {
        super.U(context);
        this.isAttached = true;
    }

    @Override // m0.u_2
    public final void V(Bundle bundle) {
        super.V(bundle);
        // Saved state wins; the bundle in q only supplies userData, and a missing bundle is an
        // error.
        if (bundle != null) {
            this.savedInputs = bundle.getStringArrayList("savedInputs");
            this.savedErrors = bundle.getStringArrayList("savedErrors");
            this.userData = (app.customer.CustomerInfo) bundle.getParcelable("userData");
            this.isAttached = bundle.getBoolean("isAttached");
            return;
        }
        Bundle bundle2 = this.q;
        if (bundle2 != null) {
            this.userData = (app.customer.CustomerInfo) bundle2.getParcelable("userData");
            return;
        }
        throw new IllegalArgumentException("getArguments() == null");
    }

    @Override // m0.u_2
    public final View W(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View inflate = layoutInflater.inflate(2131558494, viewGroup, false);
        this.contentLayout = (RelativeLayout) inflate.findViewById(2131362589);
        LinearLayout fieldsLayout2 = (LinearLayout) inflate.findViewById(2131362330);
        this.fieldsLayout = fieldsLayout2;
        Context context = layoutInflater.getContext();
        this.contentLayout.setBackgroundColor(nl.garlatro.app.utils.AppConfigUtils.getBackgroundColor(context));
        nl.garlatro.app.utils.FormFieldManager formFieldManager = this.formController;
        if (formFieldManager != null) {
            formFieldManager.clearFields();
        }
        nl.garlatro.app.utils.AdapterState adapterState = new nl.garlatro.app.utils.AdapterState();
        adapterState.container = this.fieldsLayout;
        adapterState.inflater = H();
        adapterState.context = layoutInflater.getContext();
        // Items, group map and prefill each resolve the edit-business layout separately, and
        // inputs are matched to fields by index, so all three must resolve to the same order.
        adapterState.items = nl.garlatro.app.utils.AppConfigUtils.resolveFields(config.AnalyticsTracker.getSettings().getCustomerFieldLayouts().getEditBusiness());
        ArrayList customerLayout = nl.garlatro.app.utils.AppConfigUtils.resolveFields(config.AnalyticsTracker.getSettings().getCustomerFieldLayouts().getEditBusiness());
        HashMap customFieldGroups = null;
        HashMap fieldGroups = new HashMap();
        HashMap countryFields = nl.garlatro.app.utils.FormFieldManager.buildCountryRegionMap(customerLayout);
        ArrayList dependentFields = new ArrayList();
        // Example: layout [name, type, vat] with type as CUSTOMERTYPE gives typeField 1 and
        // dependents [0, 2], so the map is {1: [0, 2]}; with several CUSTOMERTYPE fields the last
        // index wins and none of them count as dependents.
        int typeField = -1;
        // The customer type field controls the visibility of all other fields
        for (int i = 0; i < customerLayout.size(); ++i) {
            if (((StartupField) customerLayout.get(i)).getFieldType() == FieldType.CUSTOMERTYPE) {
                typeField = i;
            } else {
                dependentFields.add(Integer.valueOf(i));
            }
        }
        if (typeField != -1 && !dependentFields.isEmpty()) {
            fieldGroups.put(Integer.valueOf(typeField), dependentFields);
        }
        // putAll lets a country-region entry replace the customer-type entry when both use the
        // same index.
        if (countryFields != null) {
            fieldGroups.putAll(countryFields);
        }
        // An empty group map is passed on as null.
        if (!fieldGroups.isEmpty()) {
            customFieldGroups = fieldGroups;
        }
        adapterState.itemMap = customFieldGroups;
        adapterState.values = this.savedInputs;
        // Without saved inputs, defaults come from buildDefaultValues, and each field whose stored
        // code maps to a non-blank name is overwritten; with no userData or customer, the defaults
        // stay.
        if (this.savedInputs == null) {
            app.customer.CustomerInfo customerInfo = this.userData;
            ArrayList layout = nl.garlatro.app.utils.AppConfigUtils.resolveFields(config.AnalyticsTracker.getSettings().getCustomerFieldLayouts().getEditBusiness());
            ArrayList inputs = nl.garlatro.app.utils.FormFieldManager.buildDefaultValues(layout);
            if (!(customerInfo == null || customerInfo.getCustomer() == null)) {
                for(int i = 0; i < layout.size(); ++i) {
                    String fieldValue = (String) customerInfo.getCustomer().getParameters().get(((StartupField) layout.get(i)).getApiFieldName());
                    StartupField field = (StartupField) layout.get(i);
                    String namedValue = FieldType.getNameByCode(fieldValue, field.getFieldType());
                    if (namedValue != null && !namedValue.trim().isEmpty()) {
                        inputs.set(i, namedValue);
                    }
                }
            }
            adapterState.values = inputs;
        }
        // On a first build savedErrors is null.
        adapterState.fieldViews = this.savedErrors;
        adapterState.listener = new callbacks.ActionCallback(16,this);
        adapterState.dataSource = F();
        this.formController = new nl.garlatro.app.utils.FormFieldManager(adapterState);
        layoutInflater.getContext();
        return inflate;
    }

    @Override // m0.u_2
    public final void Z() {
        this.N = true;
        this.isAttached = false;
    }

    @Override // m0.u_2
    public final void d0(Bundle bundle) {
        nl.garlatro.app.utils.FormFieldManager formFieldManager = this.formController;
        ArrayList arrayList = null;
        // Null lists are saved when no form exists yet; V then leaves W to prefill from userData
        // again.
        bundle.putStringArrayList("savedInputs", formFieldManager == null ? null : formFieldManager.values);
        nl.garlatro.app.utils.FormFieldManager formFieldManager2 = this.formController;
        if (formFieldManager2 != null) {
            arrayList = formFieldManager2.errors;
        }
        bundle.putStringArrayList("savedErrors", arrayList);
        bundle.putParcelable("userData", this.userData);
        bundle.putBoolean("isAttached", this.isAttached);
    }
}
