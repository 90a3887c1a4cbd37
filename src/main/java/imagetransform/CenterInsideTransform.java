/*
 * Wraps Glide's centre-inside scaling as a transformation whose identity is its fixed ID: the disk
 * cache key and the hash come from that string, and equality checks only the type, so every
 * instance is interchangeable for caching.
 */
package imagetransform;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Scales the image to fit inside the target view, centred (Glide's TransformationUtils.centerInside).
 */
public class CenterInsideTransform extends TransformationBase {
    private static final String ID = "imagetransform.CenterInsideTransform";

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.centerInside(pool, toTransform, outWidth, outHeight);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public boolean equals(Object o) {
        // Kept consistent with hashCode and the cache key; an instance of a subclass also counts
        // as equal.
        return o instanceof CenterInsideTransform;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }
}
