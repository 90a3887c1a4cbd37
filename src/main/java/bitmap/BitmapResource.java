package bitmap;

import android.graphics.Bitmap;

import bitmappool.BitmapWriter;
import engine.Resource;

/**
 * A decoded bitmap held for encoding, with the bitmap pool it belongs to.
 */
public final class BitmapResource implements Resource {

    /**
     * The pool the bitmap goes back to once it is no longer needed.
     */
    public final BitmapWriter pool;
    private final Bitmap bitmap;

    public BitmapResource(BitmapWriter pool, Bitmap bitmap) {
        this.pool = pool;
        this.bitmap = bitmap;
    }

    @Override
    public Object get() {
        return bitmap;
    }

}
