package M2;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.progressindicator.LinearProgressIndicator;

/**
 * Material LinearProgressIndicator under its obfuscated name, for the layouts that name it.
 */
public class v_2 extends LinearProgressIndicator
{
	public v_2(Context context)
	{
		super(context);
	}

	public v_2(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public v_2(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
	}
}
