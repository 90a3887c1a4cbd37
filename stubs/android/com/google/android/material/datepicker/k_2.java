package com.google.android.material.datepicker;

import android.view.View;

/**
 * An R8-merged View.OnClickListener under its obfuscated name (R8 put it in this package); the kind
 * picks what a click does. Kind 1 (a header row of HeaderViewHolder2) and kind 2 (a country or region
 * field of FormFieldManager) are app lambdas, whose bodies come with those classes once they build.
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
		throw new UnsupportedOperationException("click kind " + kind + " comes with " + target.getClass().getName());
	}
}
