package l1;

/**
 * Stand-in under the obfuscated name of a QR-code library's text data (the library is served by
 * no registry here; the code is drawn with com.google.zxing, see {@link o1.a_2}): the text the
 * code holds.
 */
public class d_2
{
	public final String text;

	public d_2(String text)
	{
		this.text = text;
	}
}
