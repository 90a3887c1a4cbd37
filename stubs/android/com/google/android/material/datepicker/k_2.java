package com.google.android.material.datepicker;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import java.util.ArrayList;

import nl.garlatro.app.model.gson.startup.Country;
import nl.garlatro.app.model.gson.startup.Settings;
import nl.garlatro.app.utils.CountryLookup;
import nl.garlatro.app.utils.WatchedFormField;

/**
 * An R8-merged View.OnClickListener under its obfuscated name (R8 put it in this package); the kind
 * picks what a click does. Kind 1 (a header row of HeaderViewHolder2) and kind 2 (a country or region
 * field of FormFieldManager) are app lambdas; kind 1's body comes with its class once it builds.
 * Kind 2 offers the shop's countries, or the regions of the country the form holds, in a list
 * dialog; the pick becomes the field's value.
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
		if (kind == 2)
		{
			pickCountryOrRegion(v, (WatchedFormField) target);
			return;
		}
		throw new UnsupportedOperationException("click kind " + kind + " comes with " + target.getClass().getName());
	}

	/**
	 * A country field lists every country; a region field lists the regions of the country its
	 * form holds (none when that country has no regions).
	 */
	private static void pickCountryOrRegion(View v, final WatchedFormField field)
	{
		final ArrayList<String> names = new ArrayList<>();
		if (field.fieldModel.getFieldType() == Settings.StartupField.FieldType.COUNTRY)
		{
			for (Country country : config.AnalyticsTracker.getCountries())
			{
				names.add(country.getName());
			}
		}
		else
		{
			Country country = CountryLookup.findCountryByName(field.callback.getPlaceholder(Settings.StartupField.FieldType.COUNTRY).trim());
			if (country != null && country.hasRegions())
			{
				for (Country.Region region : country.getRegions())
				{
					names.add(region.getName());
				}
			}
		}
		new AlertDialog.Builder(v.getContext())
				.setTitle(field.fieldModel.getName())
				.setItems(names.toArray(new String[0]), new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						field.setValue(names.get(which), true);
						field.setError(null, true);
					}
				})
				.show();
	}
}
