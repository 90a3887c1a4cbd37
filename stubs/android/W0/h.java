package W0;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

/** Stand-in under the obfuscated name of Glide's {@link CenterCrop}. */
public class h extends CenterCrop implements e_2
{
}
