package n1;

/**
 * Stand-in under the obfuscated name of a QR-code library's frame option (the library is served by
 * no registry here): the default quiet zone, the blank margin around the code, in modules.
 */
public class d_2
{
	public final int quietZone = 2;
}
