package imagecache;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * The disk caching of the menu's category images: DEFAULT keeps the downloaded original on disk
 * (Glide's {@link DiskCacheStrategy#DATA}), as the other list images do.
 */
public final class CacheStrategy {
    public static final DiskCacheStrategy DEFAULT = DiskCacheStrategy.DATA;

    private CacheStrategy() {
    }
}
