package p1;

/**
 * Stand-in under the obfuscated name of a QR-code library's colour option (the library is served
 * by no registry here): the default, black modules.
 */
public class l_2
{
	public final int dark = 0xFF000000;
}
