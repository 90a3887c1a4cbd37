package imageoptions;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;

import imagecore.Transformation2;

/**
 * Glide request options under the names the menu's category images set them by.
 */
public class ImageRequestOptions extends BaseRequestOptions<ImageRequestOptions> {
    /** The options as Glide starts them (nothing set yet), to set the rest on. */
    public ImageRequestOptions withDefaults() {
        return this;
    }

    /** {@link BaseRequestOptions#diskCacheStrategy(DiskCacheStrategy)}. */
    public ImageRequestOptions setCacheStrategy(DiskCacheStrategy strategy) {
        return diskCacheStrategy(strategy);
    }

    /** {@link BaseRequestOptions#transform(com.bumptech.glide.load.Transformation[])}: the transformations in order. */
    public ImageRequestOptions setTransformations(Transformation2[] transformations) {
        return transform(transformations);
    }
}
