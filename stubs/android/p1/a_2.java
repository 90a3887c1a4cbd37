package p1;

/**
 * Stand-in under the obfuscated name of a QR-code library's shape option (the library is served by
 * no registry here): the default, every module a plain square.
 */
public class a_2
{
}
