/*
 * Shows an editable address form for one AddressType, pre-filled from the stored guest address and
 * kept across recreation. V takes the address type and next step from the saved bundle or from q.
 * W builds the form through a FormFieldManager from the guest-address-edit field layout. d0 writes
 * the manager's values and errors back so the next V and W can restore them. W casts host to
 * MainActivity, so it relies on U having set host first.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.HashMap;

import app.data.AnalyticsTracker;
import fonts.FontLoader;
import fonts.FontWeight;
import app.form.ActionCallback;
import app.host.AddressHost;
import app.menu.MenuHelper;

import nl.garlatro.R;
import nl.garlatro.app.activity.MainActivity;
import nl.garlatro.app.model.gson.startup.Settings;
import nl.garlatro.app.utils.ActionType;
import nl.garlatro.app.utils.AdapterState;
import nl.garlatro.app.utils.AppConfigUtils;
import nl.garlatro.app.utils.CustomerPreferences;
import nl.garlatro.app.utils.FormFieldManager;
import nl.garlatro.app.utils.StringResources;

public class AddressFragment extends m0.u_2 {
	/**
	 * Set in U from E() and cleared in Z; W calls methods on it as a MainActivity, so it must be
	 * non-null there.
	 */
	public AddressHost host;
	public AddressType addressType;
	/**
	 * Null on first creation, when W builds fresh values from the stored guest address; otherwise
	 * W reuses these as they are.
	 */
	public ArrayList savedInputs;
	public ArrayList savedErrors;
	public LinearLayout fieldsContainer;
	public ImageButton backButton;
	public TextView titleView;
	public TextView nextButton;
	public RelativeLayout rootLayout;
	public FormFieldManager formHelper;
	public ActionType nextStep;

	@Override
	public void U(final Context context) {
		super.U(context);

		// The host must implement AddressHost; otherwise the cast failure is reported to
		// Crashlytics and rethrown with a message naming the object and the interface.
		try{
			host = (AddressHost)E();
		}
		catch(final ClassCastException exception){
			FirebaseCrashlytics.getInstance().recordException(exception);
			throw new ClassCastException(E().toString() + " must implement " + AddressHost.class.getSimpleName());
		}

	}

	@Override
	public void V(final Bundle savedInstanceState) {

		super.V(savedInstanceState);

		// A saved bundle wins over q, so the address type and next step survive recreation; on
		// first creation q must be present.
		if (savedInstanceState != null) {
			this.savedInputs = savedInstanceState.getStringArrayList("savedInputs");
			this.savedErrors = savedInstanceState.getStringArrayList("savedErrors");
			this.addressType = (AddressType)savedInstanceState.getSerializable("addressType");
			this.nextStep = (ActionType)savedInstanceState.getSerializable("nextStep");

		} else {
			if (this.q == null)
				throw new IllegalArgumentException("getArguments() == null");

			this.addressType = (AddressType)this.q.getSerializable("addressType");
			this.nextStep = (ActionType) this.q.getSerializable("nextStep");
		}
	}

	@Override
	public View W(final LayoutInflater inflater, final ViewGroup container) {
		MainActivity activity = (MainActivity)host;
		MenuHelper.setMenuSpacing(activity, false, false, 1);
		activity.setSelectedItem(-1L, null);
		activity.setSelectedTab(null);
		View view = inflater.inflate(R.layout.fragment_address_v2, container, false);
		this.rootLayout = (RelativeLayout)view.findViewById(R.id.fragmentAddressRootLayout);
		this.backButton = (ImageButton)view.findViewById(R.id.backImageView);
		this.titleView = (TextView)view.findViewById(R.id.titleTextView);
		this.nextButton = (TextView)view.findViewById(R.id.headerActionTextView);
		M2.i progressView = (M2.i) view.findViewById(R.id.fragmentAddressProgressView);
		this.fieldsContainer  =(LinearLayout)view.findViewById(R.id.fragmentAddressFieldsLayout);
		final Context context =inflater.getContext();
		this.rootLayout.setBackgroundColor(AppConfigUtils.getBackgroundColor(context));

		this.backButton.setImageResource(R.drawable.button_back_v2);

		// A manager from an earlier view is cleared before a new one is built over the newly
		// inflated container.
		if (this.formHelper != null) this.formHelper.clearFields();

		AdapterState fields = new AdapterState();
		fields.container = this.fieldsContainer;
		fields.inflater =  this.H();
		fields.context = inflater.getContext();
		fields.items= AppConfigUtils.resolveCustomerFields(AnalyticsTracker.getInstance().getCustomerFieldLayouts().getGuestAddressEdit());

		fields.itemMap = FormFieldManager.buildCountryRegionMap(AppConfigUtils.resolveCustomerFields(AnalyticsTracker.getInstance().getCustomerFieldLayouts().getGuestAddressEdit()));

		ArrayList inputs = null;

		// Each field starts from its default and is overwritten by the stored guest value for its
		// API field name, converted by getNameByCode for its field type. A null or whitespace-only
		// result keeps the default. inputs must have an entry for every field index, or set
		// throws.
		if (savedInputs == null) {

			ArrayList customerFields = AppConfigUtils.resolveCustomerFields(AnalyticsTracker.getInstance().getCustomerFieldLayouts().getGuestAddressEdit());

			inputs = FormFieldManager.buildDefaultValues(customerFields);

			HashMap<String, String> parameters = CustomerPreferences.getGuestAddress(this.addressType).getParameters();

			for (int i=0; i < customerFields.size(); i++) {

				String value = Settings.StartupField.FieldType.getNameByCode(parameters.get((((Settings.StartupField) customerFields.get(i)).getApiFieldName())),
						((Settings.StartupField)customerFields.get(i)).getFieldType());

				if (value != null && !value.trim().isEmpty()) {
					inputs.set(i, value);
				}
			}

		}
		else {
			// Restored values are not merged with stored guest data, so edits made before
			// recreation win.
			inputs = savedInputs;
		}

		fields.values = inputs;
		fields.fieldViews = savedErrors;
		fields.listener = new ActionCallback(17, AddressFragment.this);
		fields.dataSource= AddressFragment.this.F();

		this.formHelper = new FormFieldManager(fields);


		// Only DELIVERY and BILLING set a title; any other type leaves the title as inflated.
		if (this.addressType == AddressType.DELIVERY) {
			titleView.setText(StringResources.getString(R.string.ship_to_btn));
		}
		else if (this.addressType == AddressType.BILLING) {
			this.titleView.setText(StringResources.getString(R.string.bill_to_btn));
		}

		this.nextButton.setText(StringResources.getString(R.string.details_next_btn));


		this.titleView.setTypeface(FontLoader.getTypeface(FontWeight.BOLD));
		this.nextButton.setTypeface(FontLoader.getTypeface(FontWeight.SEMI_BOLD));


		this.backButton.setOnClickListener(new NavigationClickListener(this));
		this.nextButton.setOnClickListener(new NavigationClickListener(this,  context));

		return view;
	}


	@Override
	public void Z() {
		N = true;
		this.host = null;
	}


	@Override
	public void d0(final Bundle outState) {
		// With no form manager, null lists are saved; V restores them as null, and W then treats
		// the next build as a first creation.
		outState.putStringArrayList("savedInputs", (this.formHelper == null ? null : this.formHelper.values));
		outState.putStringArrayList("savedErrors", (this.formHelper==null?null: this.formHelper.errors));
		outState.putSerializable("addressType", this.addressType);
		outState.putSerializable("nextStep", this.nextStep);
	}


}
