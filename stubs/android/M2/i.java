package M2;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * Material CircularProgressIndicator under its obfuscated name, for the layouts that name it.
 */
public class i extends CircularProgressIndicator
{
	public i(Context context)
	{
		super(context);
	}

	public i(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public i(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
	}
}
