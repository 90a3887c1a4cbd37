package K;

import androidx.core.graphics.ColorUtils;

/**
 * androidx ColorUtils under its obfuscated name.
 */
public final class a_2
{
	private a_2()
	{
	}

	/** setAlphaComponent(int, int). */
	public static int d(int color, int alpha)
	{
		return ColorUtils.setAlphaComponent(color, alpha);
	}
}
