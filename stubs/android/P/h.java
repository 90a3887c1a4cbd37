package P;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;

import androidx.core.provider.FontsContractCompat;
import androidx.core.provider.FontsContractCompat.FontRequestCallback;

import java.util.List;
import java.util.concurrent.Executor;

/**
 * androidx FontRequestWorker under its obfuscated name: fetches a font from its provider on the
 * given executor and reports the typeface, or why there is none, to the callback.
 */
public final class h
{
	private h()
	{
	}

	/**
	 * requestFontAsync(context, requests, style, executor, callback): the first request is the one
	 * fetched; the app passes exactly one, in the normal style (0).
	 */
	public static void c(final Context context, final List requests, final int style, final Executor executor, final A0.w0_2 callback)
	{
		final d_2 request = (d_2) requests.get(0);
		executor.execute(new Runnable()
		{
			@Override
			public void run()
			{
				int reason;
				try
				{
					final FontsContractCompat.FontFamilyResult result = FontsContractCompat.fetchFonts(context, null, request.request);
					reason = failReason(result);
					if (reason == FontRequestCallback.RESULT_OK)
					{
						final Typeface typeface = FontsContractCompat.buildTypeface(context, null, result.getFonts());
						if (typeface != null)
						{
							callback.onTypefaceRetrieved(typeface);
							return;
						}
						reason = FontRequestCallback.FAIL_REASON_FONT_LOAD_ERROR;
					}
				}
				catch (PackageManager.NameNotFoundException e)
				{
					reason = FontRequestCallback.FAIL_REASON_PROVIDER_NOT_FOUND;
				}
				callback.onTypefaceRequestFailed(reason);
			}
		});
	}

	/** The callback's reason for a provider reply that holds no usable font, or RESULT_OK. */
	private static int failReason(FontsContractCompat.FontFamilyResult result)
	{
		if (result.getStatusCode() != FontsContractCompat.FontFamilyResult.STATUS_OK)
		{
			return result.getStatusCode() == FontsContractCompat.FontFamilyResult.STATUS_WRONG_CERTIFICATES
					? FontRequestCallback.FAIL_REASON_WRONG_CERTIFICATES
					: FontRequestCallback.FAIL_REASON_PROVIDER_NOT_FOUND;
		}
		final FontsContractCompat.FontInfo[] fonts = result.getFonts();
		if ((fonts == null) || (fonts.length == 0))
		{
			return FontRequestCallback.FAIL_REASON_FONT_NOT_FOUND;
		}
		for (final FontsContractCompat.FontInfo font : fonts)
		{
			final int code = font.getResultCode();
			if (code != FontRequestCallback.RESULT_OK)
			{
				return code < 0 ? FontRequestCallback.FAIL_REASON_FONT_LOAD_ERROR : code;
			}
		}
		return FontRequestCallback.RESULT_OK;
	}
}
