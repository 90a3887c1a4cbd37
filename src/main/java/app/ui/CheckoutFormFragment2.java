/*
 * Builds and keeps a checkout form whose fields are the configured register fields merged with the
 * business fields. V restores savedInputs, savedErrors, selectedNavDrawerId and nextStep from a
 * saved bundle; on first creation it reads only the id and step from q. d0 writes the same keys
 * back. W inflates the layout, builds the field list and the links between fields, and hands them
 * to a new FormFieldManager, whose values and errors later feed d0. U requires the parent F to be
 * a NavigationTabsFragment, and b0 cancels any pending call.
 */
package app.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.actions.ActionCallback;
import fonts.FontLoader;
import fonts.FontWeight;
import app.listing.ItemClickListener;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import nl.garlatro.app.R;
import nl.garlatro.app.model.gson.startup.Settings.StartupField;
import nl.garlatro.app.utils.ActionType;
import nl.garlatro.app.utils.AdapterState;
import nl.garlatro.app.utils.AppConfigUtils;
import nl.garlatro.app.utils.FormFieldManager;
import nl.garlatro.app.utils.StringResources;

import java.util.ArrayList;
import java.util.HashMap;

public class CheckoutFormFragment2 extends m0.u_2 {

    /**
     * Restored field values, handed to the FormFieldManager in W; stays null on first creation.
     */
    public ArrayList savedInputs;
    public ActionType nextStep;
    public ArrayList savedErrors;
    public CoordinatorLayout coordinatorLayout;
    public FormFieldManager formHelper;
    public Button submitButton;
    public LinearLayout contentLayout;
    public long selectedNavDrawerId;
    public RelativeLayout rootLayout;
    public M2.i loadingView;
    public NavigationTabsFragment listener;
    public T2.h requestManager;
    public Z6.d_2 pendingCall;

    @Override
    public final void U(Context context) {
        super.U(context);
        // With no parent F, the listener stays as it was. A parent of any other type is recorded,
        // then rethrown with a readable message.
        m0.u_2 fragmentParent = this.F;
        if (fragmentParent != null) {
            try {
                listener = (NavigationTabsFragment) fragmentParent;
            } catch (ClassCastException e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                StringBuilder sb = new StringBuilder();
                sb.append(fragmentParent.toString());
                sb.append(" must implement ");
                sb.append(NavigationTabsFragment.class.getSimpleName());
                throw new ClassCastException(sb.toString());
            }
        }
    }

    @Override
    public final void V(Bundle savedInstanceState) {
        super.V(savedInstanceState);
        // The saved bundle wins over q, and only the bundle restores the typed inputs and errors.
        // q yields just the id and the next step, and getLong gives 0 when the key is absent.
        if (savedInstanceState != null) {
            savedInputs = savedInstanceState.getStringArrayList("savedInputs");
            savedErrors = savedInstanceState.getStringArrayList("savedErrors");
            selectedNavDrawerId = savedInstanceState.getLong("selectedNavDrawerId");
            nextStep = (ActionType) savedInstanceState.getSerializable("nextStep");
        } else if (q == null) {
            throw new IllegalArgumentException("getArguments() == null");
        } else {
            selectedNavDrawerId = q.getLong("selectedNavDrawerId");
            nextStep = (ActionType) q.getSerializable("nextStep");
        }
    }

    @Override
    public final void b0() {
        N = true;
        // The pending call and requestManager are each touched only when set, so this also runs
        // cleanly before W or before any request.
        Z6.d_2 apiCall = pendingCall;
        if (apiCall != null) {
            apiCall.cancel();
        }
        T2.g_2 snackbar = requestManager;
        if (snackbar != null) {
            snackbar.a(3);
        }
    }

    @Override
    public final void Z() {
        N = true;
        listener = null;
    }

    @Override
    public final void d0(Bundle outState) {
        FormFieldManager mgr = formHelper;
        // With no FormFieldManager yet, null lists are saved, and V later restores null.
        outState.putStringArrayList("savedInputs", mgr == null ? null : mgr.values);

        FormFieldManager mgr2 = formHelper;
        outState.putStringArrayList("savedErrors", mgr2 == null ? null : mgr2.errors);

        outState.putLong("selectedNavDrawerId", selectedNavDrawerId);
        outState.putSerializable("nextStep", nextStep);
    }

    /**
     * Resets the button label to continue_to_payment and makes the button clickable again, but
     * only when the loader exists and is not already gone.
     */
    public static void hideLoading(CheckoutFormFragment2 fragment) {
        View progress = fragment.loadingView;
        if (progress != null && progress.getVisibility() != View.GONE) {
            fragment.loadingView.setVisibility(View.GONE);
            fragment.submitButton.setText(StringResources.getString(R.string.continue_to_payment));
            fragment.submitButton.setClickable(true);
        }
    }

    public static final int DEFAULT_STEP = 0;

    // Puts the secondary fields right after the customer-type field, or at the end if there is none.
    public static ArrayList mergeFieldLists(ArrayList primaryFields, ArrayList secondaryFields) {
        // Example: primary [A, CT, B], with CT the customer type, and secondary [X, Y]. This gives
        // [A, CT, B], then X and Y inserted at index 2, so [A, CT, X, Y, B]. Only the first
        // customer-type field counts, and an empty primary list yields just the secondary fields.
        ArrayList combined = new ArrayList();
        for (int i = 0; i < primaryFields.size(); i++) {
            if (((StartupField) primaryFields.get(i)).getFieldType() == StartupField.FieldType.CUSTOMERTYPE) {
                combined.addAll(primaryFields);
                i++;
                combined.addAll(i, secondaryFields);
                return combined;
            }
        }
        combined.addAll(primaryFields);
        combined.addAll(secondaryFields);
        return combined;
    }

    @Override
    public final View W(LayoutInflater inflater, ViewGroup container) {
        View root = inflater.inflate(R.layout.fragment_checkout_form, container, false);
        // The coordinator is found through E(), not inside the inflated root.
        coordinatorLayout = (CoordinatorLayout) E().findViewById(R.id.drawerLayout);
        rootLayout = root.findViewById(R.id.root);
        contentLayout = root.findViewById(R.id.fields);
        submitButton = root.findViewById(R.id.submit);
        loadingView = root.findViewById(R.id.progressBar);

        Context context = inflater.getContext();
        rootLayout.setBackgroundColor(AppConfigUtils.getBackgroundColor(context));

        // Fields from an earlier manager are cleared before a new one is built over the same
        // container.
        FormFieldManager mgr = formHelper;
        if (mgr != null) {
            mgr.clearFields();
        }

        AdapterState state = new AdapterState();
        state.container = contentLayout;
        state.inflater = H();
        state.context = inflater.getContext();

        ArrayList regFields = AppConfigUtils.getRegisterFields();
        ArrayList bizFields = AppConfigUtils.getRegisterBusinessFields();
        ArrayList merged = mergeFieldLists(regFields, bizFields);
        state.items = merged;

        HashMap itemMap = null;
        // The merged list is built a second time from fresh config reads. The positions in the
        // link map index into this copy, which lines up with state.items as long as both reads
        // return the same lists.
        ArrayList regFields2 = AppConfigUtils.getRegisterFields();
        ArrayList bizFields2 = AppConfigUtils.getRegisterBusinessFields();
        ArrayList merged2 = mergeFieldLists(regFields2, bizFields2);
        HashMap linkedMap = new HashMap();
        HashMap countryRegionMap = FormFieldManager.buildCountryRegionMap(merged2);

        // Maps the customer-type field to the positions of the business fields
        if (!bizFields2.isEmpty()) {
            ArrayList customerTypePositions = new ArrayList();
            int customerTypeIndex = -1;
            // Example: merged [A, CT, X, Y, B] with business fields X and Y gives
            // customerTypeIndex 1 and positions [2, 3], stored as 1 -> [2, 3].
            for (int i = 0; i < merged2.size(); i++) {
                if (((StartupField) merged2.get(i)).getFieldType() == StartupField.FieldType.CUSTOMERTYPE) {
                    customerTypeIndex = i;
                } else {
                    for (StartupField bizField : (ArrayList<StartupField>) bizFields2) {
                        if (((StartupField) merged2.get(i)).getApiFieldName() == bizField.getApiFieldName()) {
                            customerTypePositions.add(i);
                        }
                    }
                }
            }
            // The entry is added only when both a customer-type field and at least one business
            // position were found.
            if (customerTypeIndex != -1 && !customerTypePositions.isEmpty()) {
                linkedMap.put(customerTypeIndex, customerTypePositions);
            }
        }

        // Country-region links are merged in afterwards and replace any entry with the same key.
        if (countryRegionMap != null) {
            linkedMap.putAll(countryRegionMap);
        }

        // With no links at all, itemMap stays null rather than an empty map.
        if (!linkedMap.isEmpty()) {
            itemMap = linkedMap;
        }

        state.itemMap = itemMap;
        state.values = savedInputs;
        state.fieldViews = savedErrors;
        state.listener = new ActionCallback(19, this);
        state.dataSource = F();

        formHelper = new FormFieldManager(state);

        Context btnContext = inflater.getContext();

        submitButton.setText(StringResources.getString(R.string.continue_to_payment));
        Typeface regularFont = FontLoader.load(FontWeight.REGULAR);
        submitButton.setTypeface(regularFont);
        submitButton.setOnClickListener(new ItemClickListener(this, 14, btnContext));

        return root;
    }
}
