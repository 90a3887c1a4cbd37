package A0;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * androidx LinearSmoothScroller under its obfuscated name.
 */
public class D_2 extends LinearSmoothScroller
{
	public D_2(Context context)
	{
		super(context);
	}
}
