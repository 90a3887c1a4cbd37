package app.image;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide's RequestOptions under the name the account screen builds its avatar options by.
 */
public class ImageOptions extends RequestOptions {

    /** {@link RequestOptions#diskCacheStrategy(DiskCacheStrategy)}. */
    public RequestOptions cacheStrategy(DiskCacheStrategy strategy) {
        return diskCacheStrategy(strategy);
    }
}
