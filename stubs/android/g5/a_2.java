package g5;

import jp.wasabeef.glide.transformations.ColorFilterTransformation;

/** Stand-in under the obfuscated name of glide-transformations' {@link ColorFilterTransformation}: tints the bitmap with one colour. */
public class a_2 extends ColorFilterTransformation
{
	public a_2(int color)
	{
		super(color);
	}
}
