package A0;

import android.graphics.Typeface;

import androidx.core.provider.FontsContractCompat.FontRequestCallback;

import java.util.concurrent.Executor;

/**
 * An R8-merged class under its obfuscated name. The one kind the app makes, 22, is androidx's
 * font-request CallbackWithHandler: it hands the result of a font request to the app's callback on
 * the given executor.
 */
public final class w0_2 extends FontRequestCallback
{
	private final FontRequestCallback target;
	private final Executor executor;

	/** Kind 22 is the only one; the result goes to target, run on executor. */
	public w0_2(FontRequestCallback target, int kind, Executor executor)
	{
		this.target = target;
		this.executor = executor;
	}

	@Override
	public void onTypefaceRetrieved(final Typeface typeface)
	{
		executor.execute(new Runnable()
		{
			@Override
			public void run()
			{
				target.onTypefaceRetrieved(typeface);
			}
		});
	}

	@Override
	public void onTypefaceRequestFailed(final int reason)
	{
		executor.execute(new Runnable()
		{
			@Override
			public void run()
			{
				target.onTypefaceRequestFailed(reason);
			}
		});
	}
}
