package W0;

/**
 * Stand-in under the obfuscated name of Glide's {@code BitmapTransformation}: the common type of the
 * bitmap transformations the code collects ({@link h}, {@link u_2}, {@link y_2}).
 */
public interface e_2 extends N0.m_2
{
}
