package app.imagecache;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * Glide's disk cache strategies under the names the screens pick them by.
 */
public final class CacheStrategy {

    /** Glide's own default: remote images are cached as fetched, local ones as decoded. */
    public static final DiskCacheStrategy DEFAULT = DiskCacheStrategy.AUTOMATIC;

    private CacheStrategy() {
    }
}
