package p1;

/**
 * Stand-in under the obfuscated name of a QR-code library's background option (the library is
 * served by no registry here): the default, a white background.
 */
public class i
{
	public final int color = 0xFFFFFFFF;
}
