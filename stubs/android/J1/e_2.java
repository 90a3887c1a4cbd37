package J1;

/**
 * Stand-in under the obfuscated name of Play services' GoogleApiAvailability (not served by a registry):
 * static {@code d} is the shared instance.
 */
public class e_2 extends f_2
{
	public static final e_2 d = new e_2();
}
