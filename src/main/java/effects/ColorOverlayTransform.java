/*
 * Glide calls transform to build the tinted bitmap, and uses equals, hashCode and the disk cache
 * key to decide whether an earlier result can be reused.
 */
package effects;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Lays a colour over an image, where the image is drawn (transparent corners stay transparent):
 * the variant picker dims the images of options that fit no variant this way.
 */
public class ColorOverlayTransform extends BitmapTransformation {
    private static final String ID = "effects.ColorOverlayTransform";

    private final int color;

    public ColorOverlayTransform(int color) {
        this.color = color;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The result keeps the source's own size, whatever outWidth and outHeight ask for.
        Bitmap result = pool.get(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(toTransform, 0, 0, null);
        Paint paint = new Paint();
        paint.setColor(color);
        // SRC_ATOP keeps the alpha already drawn, so the colour covers only the opaque pixels of
        // the image.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
        canvas.drawRect(0, 0, result.getWidth(), result.getHeight(), paint);
        return result;
    }

    @Override
    public boolean equals(Object other) {
        // Two overlays are equal exactly when their colours match, so each colour gets its own
        // memory-cache entry.
        return other instanceof ColorOverlayTransform && ((ColorOverlayTransform) other).color == color;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + color;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key is the class ID followed by the colour's four bytes, so results for different
        // colours never share a disk-cache file.
        messageDigest.update(ID.getBytes(StandardCharsets.UTF_8));
        messageDigest.update(ByteBuffer.allocate(4).putInt(color).array());
    }
}
