/*
 * Rounds a bitmap's corners through Glide's TransformationUtils and gives Glide a cache identity
 * built from the fixed ID plus the radius, so transforms with equal radii share cached results.
 * equals, hashCode and updateDiskCacheKey must stay in step; any new field has to enter all three.
 */
package bitmap;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Rounds an image's corners (radius in pixels) the way Glide's RoundedCorners does, under the name
 * the option images use it by (Glide's own class is final).
 */
public class RoundedCornersTransform extends BitmapTransformation {
    /**
     * Changing this string changes both the hash and the disk cache key, so previously cached
     * results stop matching.
     */
    private static final String ID = "bitmap.RoundedCornersTransform";

    private final int roundingRadius;

    public RoundedCornersTransform(int roundingRadius) {
        this.roundingRadius = roundingRadius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The target width and height are ignored; the radius applies to the bitmap at its own
        // size.
        return TransformationUtils.roundedCorners(pool, toTransform, roundingRadius);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof RoundedCornersTransform && ((RoundedCornersTransform) other).roundingRadius == roundingRadius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + roundingRadius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(StandardCharsets.UTF_8));
        // The radius goes in as four big-endian bytes after the ID, so radius 8 adds 00 00 00 08
        // and each radius gets its own disk key.
        messageDigest.update(ByteBuffer.allocate(4).putInt(roundingRadius).array());
    }
}
