package W0;

import com.bumptech.glide.load.resource.bitmap.FitCenter;

/** Stand-in under the obfuscated name of Glide's {@link FitCenter}. */
public class u_2 extends FitCenter implements e_2
{
}
