package app.cache;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * Glide's disk cache strategies under the names the account screen picks them by.
 */
public final class CacheStrategy {

    /** Both the downloaded original and the transformed image are kept on disk. */
    public static final DiskCacheStrategy ALL = DiskCacheStrategy.ALL;

    private CacheStrategy() {
    }
}
