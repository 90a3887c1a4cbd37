package f1;

/**
 * Stand-in under the obfuscated name of Glide's {@code RequestOptions}: a plain set of request options
 * whose obfuscated members {@link a_2} hands on to the real ones.
 */
public class f_2 extends a_2<f_2>
{
}
