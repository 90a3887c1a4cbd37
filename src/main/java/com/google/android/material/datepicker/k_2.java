package com.google.android.material.datepicker;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import app.ui.ItemSearchDialogFragment;

import nl.garlatro.app.model.gson.startup.Country;
import nl.garlatro.app.model.gson.startup.Settings;
import nl.garlatro.app.utils.CountryLookup;
import nl.garlatro.app.utils.HeaderViewHolder2;
import nl.garlatro.app.utils.WatchedFormField;
import nl.garlatro.app.utils.WatchedFormFieldHolder;

/**
 * An R8-merged View.OnClickListener under its obfuscated name (R8 put it in this package); the kind
 * picks what a click does. Kind 1: a header row of HeaderViewHolder2 hands its content to the row's
 * callback. Kind 2: a country or region field of FormFieldManager opens the searchable picker
 * (ItemSearchDialogFragment) with the shop's countries, or the regions of the country the form
 * holds; the pick becomes the field's value (RecyclerClickListener case 1).
 */
public final class k_2 implements View.OnClickListener
{
	private final int kind;
	private final Object target;

	public k_2(int kind, Object target)
	{
		this.kind = kind;
		this.target = target;
	}

	@Override
	public void onClick(View v)
	{
		switch (kind)
		{
			case 1:
				HeaderViewHolder2 holder = (HeaderViewHolder2) target;
				holder.clickListener.onItemSelected(holder.content);
				return;
			case 2:
				WatchedFormField field = (WatchedFormField) target;
				ArrayList items = new ArrayList<>();
				if (field.fieldModel.getFieldType() == Settings.StartupField.FieldType.COUNTRY)
				{
					items.addAll(config.AnalyticsTracker.getCountries());
				}
				else
				{
					Country country = CountryLookup.findCountryByName(field.callback.getPlaceholder(Settings.StartupField.FieldType.COUNTRY).trim());
					if (country != null && country.hasRegions())
					{
						items.addAll(country.getRegions());
					}
				}
				ItemSearchDialogFragment picker = new ItemSearchDialogFragment();
				Bundle arguments = new Bundle();
				arguments.putParcelableArrayList("itemsList", items);
				picker.setArguments(arguments);
				picker.searchFilter = new WatchedFormFieldHolder(field);
				picker.show(((AppCompatActivity) v.getContext()).getSupportFragmentManager(), ItemSearchDialogFragment.class.getSimpleName());
				return;
			default:
				throw new IllegalArgumentException("click kind " + kind);
		}
	}
}
