package bitmap;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

/**
 * Glide's centre crop under the name the option images use it by.
 */
public class CenterCropTransform extends CenterCrop {
}
