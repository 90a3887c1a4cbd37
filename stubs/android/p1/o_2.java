package p1;

/**
 * Stand-in under the obfuscated name of a QR-code library's logo option (the library is served by
 * no registry here): the default, no logo in the middle of the code.
 */
public class o_2
{
}
