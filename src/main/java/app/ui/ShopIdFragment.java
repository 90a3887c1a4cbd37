/*
 * A dialog screen where the user enters a shop id, marked with an error when the last id failed
 * validation. V takes that flag from saved state or q, W fills the views, pre-fills the stored id
 * and wires the editor and confirm actions, and d0 saves the flag. saveShopId stores the new id,
 * wiping customer preferences and the local database when the id changed. It then asks the splash
 * fragment to load startup data.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.listing.ItemClickListener;
import app.api.ApiConfig;
import fonts.FontLoader;
import fonts.FontWeight;

import nl.garlatro.R;
import nl.garlatro.app.utils.CustomerPreferences;
import nl.garlatro.app.utils.StringResources;

public class ShopIdFragment extends m0.m_2   {

	public Button confirmButton;

	public EditText shopIdInput;
	public TextView hintText;


	public TextView titleView;
	public TextView subtitleView;

	/**
	 * When true, W puts an error on the input and focuses it.
	 */
	public boolean isValidationFailed;
	/**
	 * saveShopId does nothing while this is null; its splash fragment is the one told to load
	 * startup data.
	 */
	public SplashDialogListener listener;

	public boolean backPressEnabled = false;
	@Override
	public void V(Bundle savedInstanceState) {
		super.V(savedInstanceState);

		// After recreation the flag comes from saved state; on first creation q must be present
		// and supply it.
		if (savedInstanceState != null) {
			isValidationFailed = savedInstanceState.getBoolean("isShopIdValidationFailed");
			backPressEnabled = false;
		}
		else {
			if (this.q == null) {
				throw new IllegalArgumentException("getArguments() == null");
			}

			isValidationFailed = this.q.getBoolean("isShopIdValidationFailed");
		}
	}

	@Override
	public View W( LayoutInflater inflater,  ViewGroup container) {

		final View view = inflater.inflate(R.layout.fragment_shop_id_v2, container, false);

		titleView = (TextView)view.findViewById(R.id.shopIDTitleTextview);
		subtitleView = (TextView)view.findViewById(R.id.shopIDSubtitleTextview);
		shopIdInput = (EditText)view.findViewById(R.id.shopIDEditText);
		confirmButton = (Button)view.findViewById(R.id.confirmButton);
		hintText = (TextView)view.findViewById(R.id.shopIDVisitWebsiteTextview);

		final Context context =inflater.getContext();

		confirmButton.setText(StringResources.getString(context, R.string.shop_id_confirm_btn));
		hintText.setText(StringResources.getString(context, R.string.shop_id_visit_website));
		titleView.setText(StringResources.getString(context, R.string.shop_id_title));
		subtitleView.setText(StringResources.getString(context, R.string.shop_id_subtitle));

		// The input starts with the last id stored under demo_shop_id.
		String shopID = CustomerPreferences.getString2("demo_shop_id","");
		shopIdInput.setText(shopID);

		if (isValidationFailed) {
			shopIdInput.setError(StringResources.getString(context, R.string.custom_error_retailer_id));
			shopIdInput.requestFocus();
		}

		titleView.setTypeface(FontLoader.getTypeface(FontWeight.BOLD));
		subtitleView.setTypeface(FontLoader.getTypeface(FontWeight.SEMI_BOLD));
		shopIdInput.setTypeface(FontLoader.getTypeface(FontWeight.REGULAR));
		confirmButton.setTypeface(FontLoader.getTypeface(FontWeight.REGULAR));
		hintText.setTypeface(FontLoader.getTypeface(FontWeight.REGULAR));


		// Editor actions go to a SearchActionListener with code 2, and confirm taps to an
		// ItemClickListener with code 17.
		shopIdInput.setOnEditorActionListener(new SearchActionListener(this, context, 2));



		confirmButton.setOnClickListener(new ItemClickListener(this, 17,context));

		return view;
	}

	@Override
	public void d0(Bundle outState) {
		super.d0(outState);
		outState.putBoolean("isShopIdValidationFailed", isValidationFailed);
	}


	@Override
	public Dialog v0(Bundle savedInstanceState) {
		Dialog dialog = new ExitConfirmDialog(this, E(), m0_3, 3);

		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		return dialog;
	}

	public final void saveShopId(final Context context, final String shopID) {

		if (listener != null) {

			// The comparison ignores case, so changing only the letter case keeps preferences and
			// data. For example, stored ABC and new abc skip the reset.
			final String oldShopId = CustomerPreferences.getString2("demo_shop_id","");
			//if not equal -> reset user info

			if (!oldShopId.equalsIgnoreCase(shopID)) {
				CustomerPreferences.clearPreferences();
				//clear all data tables
				context.deleteDatabase("enterprise_db");
			}


			// The id is stored and given to ApiConfig before loadStartupData runs with the splash
			// fragment's own forceReloadApp flag.
			CustomerPreferences.setString("demo_shop_id", shopID);

			ApiConfig.setShopId(shopID);
			SplashFragment hostFragment = listener.splash;
			hostFragment.loadStartupData(hostFragment.forceReloadApp);

			t0(false, false);

		}

	}

}
