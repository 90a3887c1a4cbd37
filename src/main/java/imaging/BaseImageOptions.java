package imaging;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide's request options with the names the header rows call them by: the app's defaults (no
 * cross-fade, the image just appears) and the disk cache strategy.
 */
public class BaseImageOptions extends RequestOptions {

    /** The app's default options: images show without animation. */
    public RequestOptions withDefaults() {
        return dontAnimate();
    }

    /** Caches the loaded images on disk as strategy says. */
    public RequestOptions withCacheStrategy(DiskCacheStrategy strategy) {
        return diskCacheStrategy(strategy);
    }
}
