package L;

import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

/**
 * androidx TextViewCompat's auto-size helper under its obfuscated name.
 */
public final class a_2
{
	private a_2()
	{
	}

	/** setAutoSizeTextTypeWithDefaults(textView, AUTO_SIZE_TEXT_TYPE_NONE): turns auto-sizing off. */
	public static void e(TextView textView)
	{
		TextViewCompat.setAutoSizeTextTypeWithDefaults(textView, TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE);
	}
}
